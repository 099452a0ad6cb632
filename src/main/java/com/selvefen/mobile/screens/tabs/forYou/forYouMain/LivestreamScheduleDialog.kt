/*
 * A dialog that shows a strip of seven days under a month title, with prev and next buttons, and
 * lists the livestreams passed in through its navigation arguments whose start time falls on the
 * chosen day. `cal` is the shared month cursor. The buttons move it one month at a time, between
 * the current month and about six months ahead, and then call `setUpCalendar`. That method
 * rebuilds the day strip and its adapter, then calls `showForDate`. `showForDate` filters the
 * argument list to one day and hands the result to `showLiveList`, which refills a single
 * `GroupAdapter` that is reused across calls.
 */
package com.selvefen.mobile.screens.tabs.forYou.forYouMain

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.selvefen.mobile.R
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.models.domain.LivestreamEx
import com.selvefen.mobile.databinding.LiveScheduleDialogBinding
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section
import org.koin.android.ext.android.inject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.text.ParseException

class LivestreamScheduleDialog : DialogFragment() {
    private lateinit var binding: LiveScheduleDialogBinding
    private val prefs: Prefs by inject()
    private val vm : LiveCardItemVM by inject()
    val args: LivestreamScheduleDialogArgs by navArgs()

    /**
     * The upper limit for forward navigation. It is moved six months past construction time in
     * `onViewCreated`.
     */
    private val lastDayInCalendar: Calendar = Calendar.getInstance(Locale.ENGLISH)
    /**Global Instance variables */
    private val sdf: SimpleDateFormat = SimpleDateFormat("MMMM yyyy", Locale.ENGLISH)
    /**
     * The month cursor read by `setUpCalendar`. When months are added, `Calendar` keeps its day of
     * month and time, clamping the day when needed, e.g. the 31st plus one month becomes the 30th
     * or 28th.
     */
    private val cal: Calendar = Calendar.getInstance(Locale.ENGLISH)
    private val currentDate: Calendar = Calendar.getInstance(Locale.ENGLISH)
    /**
     * Read once when the fragment is created, so they stay fixed while the dialog is open.
     */
    private val currentDay = currentDate[Calendar.DATE]
    private val currentMonth = currentDate[Calendar.MONTH]
    private val currentYear = currentDate[Calendar.YEAR]
    /**
     * Overwritten by `setUpCalendar` on every rebuild; `showForDate` also resets `selectedDay`.
     */
    private var selectedDay: Int = currentDay
    private var selectedMonth = currentMonth
    private var selectedYear = currentYear


    /**
     * The 'Z' is matched as literal text, and times are read as UTC.
     */
    val parseSdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // `binding` must be assigned here before `showLiveList` reads it.
        binding = LiveScheduleDialogBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The window is resized in `onStart` because the dialog window exists by then; it takes
        // the full width and wraps its height.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(requireView().findViewById(R.id.calendar_recycler_view))
        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener { dismiss() }

        // Next only advances while `cal` is still before this point, which allows at most six
        // forward steps.
        lastDayInCalendar.add(Calendar.MONTH, 6)
        setUpCalendar()

        val prevButton = requireView().findViewById<Button>(R.id.calendar_prev_button)
        prevButton.setOnClickListener(View.OnClickListener {

            // Back moves only while the cursor is later than now, so it never goes below the
            // current month.
            if (cal.after(currentDate)) {
                cal.add(Calendar.MONTH, -1)

                // In the current month, calling with no argument sets the selection back to today
                // and passes a null `changeMonth` to `CalendarAdapter`.
                if (cal[Calendar.MONTH] == currentMonth && cal[Calendar.YEAR] == currentYear)
                    setUpCalendar()
                else
                    setUpCalendar(changeMonth = cal)
            }
        })

        val nextButton = requireView().findViewById<Button>(R.id.calendar_next_button)
        nextButton.setOnClickListener(View.OnClickListener {
            if (cal.before(lastDayInCalendar)) {
                cal.add(Calendar.MONTH, 1)
                setUpCalendar(changeMonth = cal)
            }
        })
    }

    /**
     * The seven days currently shown. It is rebuilt in place on every `setUpCalendar` call, so the
     * click listener always indexes the latest strip.
     */
    private val dates = ArrayList<Date>()
    /**
     * Refreshes the month title, fills `dates`, installs a new horizontal `CalendarAdapter`,
     * scrolls toward the selected day and loads the first day's livestreams. A non-null
     * `changeMonth` means the selection starts on the 1st of that month.
     */
    private fun setUpCalendar(changeMonth: Calendar? = null) {
        val currentMonthView = requireView().findViewById<TextView>(R.id.txt_current_month)
        currentMonthView.text = sdf.format(cal.time)

        // Working on a clone lets the day loop advance without moving `cal`.
        val monthCalendar = cal.clone() as Calendar

        // For the Gregorian calendar the actual minimum day of month is 1.
        selectedDay = changeMonth?.getActualMinimum(Calendar.DAY_OF_MONTH) ?: currentDay
        selectedMonth = changeMonth?.get(Calendar.MONTH) ?: currentMonth
        selectedYear = changeMonth?.get(Calendar.YEAR) ?: currentYear
        if (changeMonth != null) monthCalendar.set(Calendar.DAY_OF_MONTH, selectedDay)

        dates.clear()
        var position = 0
        // The strip always holds exactly seven consecutive days starting from cal's own day of
        // month, or from the 1st after a month change, e.g. cal on the 20th gives the 20th to the
        // 26th. If no day matches selectedDay,
        // position stays 0.
        while (dates.size < 7) {
            // Records the strip index of the selected day. For example, `cal` on the 20th with
            // today the 20th gives position 0.
            if (monthCalendar[Calendar.DATE] == selectedDay)
                position = dates.size

            dates.add(monthCalendar.time)
            monthCalendar.add(Calendar.DAY_OF_MONTH, 1)
        }

        val layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.calendar_recycler_view).layoutManager = layoutManager
        val adapter = CalendarAdapter(requireActivity(), dates, currentDate, changeMonth)
        requireView().findViewById<RecyclerView>(R.id.calendar_recycler_view).adapter = adapter

        when {
            // Scrolls back three items to bring the selected day nearer the middle. For example,
            // position 5 scrolls to index 2.
            position > 2 -> requireView().findViewById<RecyclerView>(R.id.calendar_recycler_view).scrollToPosition(position - 3)
            7 - position < 2 -> requireView().findViewById<RecyclerView>(R.id.calendar_recycler_view).scrollToPosition(position)
            else -> requireView().findViewById<RecyclerView>(R.id.calendar_recycler_view).scrollToPosition(position)
        }

        // Re-registered on each new adapter; a tap filters the list to the tapped date.
        adapter.setOnItemClickListener(object : CalendarAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                val date = dates[position]
                showForDate(date)
            }
        })
        showForDate(dates[0]) // Display initial data of first date
    }

    /**
     * Also updates `selectedDay` to the day of `filterDate`.
     */
    private fun showForDate(filterDate: Date) {
        val calendarFilter = Calendar.getInstance()
        calendarFilter.time = filterDate
        selectedDay = calendarFilter.get(Calendar.DATE)

        // Both bounds are exclusive. Entries that are null or whose start time cannot be read are
        // left out. A null or empty
        // result shows the no-classes text.
        showLiveList(args.lives?.livestreams?.filter {
            // Day bounds use the device's default time zone, while start times are parsed as UTC.
            // A start near midnight UTC can therefore count toward a neighbouring local day.
            val startOfDay = getStartOfDay(filterDate)
            val endOfDay = filterDate.getEndOfDay()
            val calendar = Calendar.getInstance()
            val parsed = it?.livestream?.dateLive?.let { d ->
                try { parseSdf.parse(d) } catch (e: ParseException) { null }
            } ?: return@filter false
            calendar.time = parsed
            calendar.time.after(startOfDay) && calendar.time.before(endOfDay)
        } ?.filterNotNull()
        )
    }

    private fun showLiveList(selectedLives: List<LivestreamEx>?) {
        val adapter = when (binding.rvLives.adapter) {
            // The adapter, grid layout and divider are created only on the first call. Later calls
            // reuse the existing adapter, so the divider is added once.
            null -> GroupAdapter<GroupieViewHolder>().apply groupAdapter@{
                spanCount = 1
                binding.rvLives.layoutManager = GridLayoutManager(requireContext(), spanCount).apply {
                    // Takes span sizes from the Groupie adapter so that the items control their
                    // own width in the grid.
                    spanSizeLookup = this@groupAdapter.spanSizeLookup
                }
                binding.rvLives.adapter = this
                val divider = DividerItemDecoration(binding.rvLives.context, DividerItemDecoration.VERTICAL)
                binding.rvLives.addItemDecoration(divider)
            }

            else -> binding.rvLives.adapter as GroupAdapter<GroupieViewHolder>
        }

        // Removes the previous day's cards, so only the current filter result is shown.
        adapter.clear()
        val section = Section().apply {
            isHideWhenEmpty = true
        }

        // Each card gets the shared preferences, lifecycle scope and nav controller, plus the
        // values from `vm.liveStreamById()`, `vm.subscribe()` and `vm.unsubscribe()`, which are
        // called again for each card.
        val items = selectedLives?.map { liveEx ->
            LiveCardItemDialog(
                prefs,
                lifecycleScope,
                findNavController(),
                liveEx,
                vm.liveStreamById(),
                vm.subscribe(),
                vm.unsubscribe()
            )
        }

        items?.forEach {
            adapter.add(it)
        }

        adapter.add(section)

        // Both a missing livestream argument (null) and an empty filter result count as empty. In
        // either case the no-classes text replaces the list.
        val empty = selectedLives.isNullOrEmpty()

        binding.tvNoClasses.visibility = when(empty) {
            true -> View.VISIBLE
            else -> View.GONE
        }
        binding.rvLives.visibility = when(empty) {
            true -> View.GONE
            else -> View.VISIBLE
        }
    }

    private fun getStartOfDay(date: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // `set` with these six fields leaves the millisecond field unchanged from the input date.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0)
        return calendar.time
    }

    private fun Date.getEndOfDay(): Date {
        val calendar = Calendar.getInstance()
        calendar.time = this
        // Only the hour, minute and second are moved to 23:59:59; the milliseconds of the input
        // date are kept.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 23, 59, 59)
        return calendar.time
    }
}
