/*
 * Renders one program's detail screen: cover, teacher and trailer images, title, a styled
 * subtitle, counts, description and a grid of class cards. The program data and the enroll
 * callback are plain fields that newInstance sets before the view exists, and onViewCreated reads
 * them once to fill every view. Class cards are grouped into one section per week when the program
 * has a schedule, or into a single list otherwise. Tapping "practice on my own time" enrolls
 * through the view model and hands the returned user program to reloadAfterEnroll. The schedule
 * button passes the program id and classes per week to the schedule screen.
 */
package com.selvefen.mobile.screens.tabs.forYou.programScreen

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TypefaceSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.bumptech.glide.Glide
import com.selvefen.mobile.R
import com.selvefen.mobile.activities.LocalPlayerActivity
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.loggers.mixpanel.MixPanelLogger
import com.selvefen.mobile.core.models.server.FullProrgamResponse
import com.selvefen.mobile.core.models.server.UserProgramResponse
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.screens.tabs.forYou.forYouMain.items.ClassCardItem
import com.selvefen.mobile.screens.tabs.forYou.more.MoreBottomDialogFragment
import com.selvefen.mobile.utilities.buildDecorationWithInsets
import com.selvefen.mobile.utilities.PositionedCropTransformation
import com.google.android.material.button.MaterialButton
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section

import org.koin.android.ext.android.inject

/**
 * Must be built through newInstance; a bare constructor leaves fullProgramResponse unset, and
 * onViewCreated then removes the fragment.
 */
class GeneralProgramFragment : Fragment(R.layout.fragment_program_general) {


    companion object {
        fun newInstance(
            fullProgramResponse: FullProrgamResponse,
            reloadAfterEnroll: (UserProgramResponse) -> Unit
        ): GeneralProgramFragment =
            GeneralProgramFragment().apply {
                // The values are assigned as fields rather than put in the arguments Bundle, so
                // they live only as long as this instance.
                this.fullProgramResponse = fullProgramResponse
                this.reloadAfterEnroll = reloadAfterEnroll
            }
    }

    /**
     * Checked with isInitialized before each read, since it is lateinit and may never have been
     * set.
     */
    private lateinit var fullProgramResponse: FullProrgamResponse

    private lateinit var groupAdapter: GroupAdapter<GroupieViewHolder>
    private lateinit var groupLayoutManager: GridLayoutManager
    val vm: GeneralProgramFragmentVM
        by inject()
    private val prefs: Prefs by inject()

    private val mixPanelLogger: MixPanelLogger
        by inject()

    /**
     * Public and not checked before use; it is only called from the practiceOnMyOwnTime observer,
     * which is registered after the initialization check has passed.
     */
    lateinit var reloadAfterEnroll: (UserProgramResponse) -> Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The response and the enroll callback are set only through newInstance, so a fragment
        // that the system recreates leaves the container, for ProgramFragment's new load to fill.
        if (!this::fullProgramResponse.isInitialized) {
            // The commit runs later, so the return is what keeps the rest of this method from
            // reading the unset lateinit field.
            parentFragmentManager.beginTransaction().remove(this).commit()
            return
        }
        groupAdapter = GroupAdapter<GroupieViewHolder>().apply {
            // Two columns on tablets and one on phones; the same value is passed again to each
            // ClassCardItem below.
            spanCount = if (resources.getBoolean(R.bool.isTablet)) 2 else 1
        }
        groupLayoutManager = GridLayoutManager(requireContext(), groupAdapter.spanCount).apply {
            // Lets each Groupie item decide how many of the grid's columns it occupies.
            spanSizeLookup = groupAdapter.spanSizeLookup
        }
        requireView().findViewById<RecyclerView>(R.id.classesRecyclerView).apply {
            layoutManager = groupLayoutManager
            adapter = groupAdapter
            buildDecorationWithInsets(16, 16, 32, 32)
        }
        val imReadyToGoButton = requireView().findViewById<MaterialButton>(R.id.imReadyToGoButton)

        imReadyToGoButton.setDebouncedClickListener {
            val scrollView = requireView().findViewById<NestedScrollView>(R.id.programScrollView)
            // Scrolls the program view to its end first; the analytics event is logged only when a
            // program is present.
            scrollView.fullScroll(NestedScrollView.FOCUS_DOWN)
            if (this::fullProgramResponse.isInitialized) {
                fullProgramResponse.program?.let { mixPanelLogger.programLogger.logIAmReadyToGoCTAEvent(it) }
            }
        }

        // A response without a program gives every view below empty or placeholder content.
        val currentProgram =
            if(this::fullProgramResponse.isInitialized)
                fullProgramResponse.program else null

        // One running spinner is shared as the placeholder by all three Glide loads below.
        val circularProgressDrawable =
            CircularProgressDrawable(requireView().findViewById<ImageView>(R.id.ivBackground).context)
                .apply {
                    strokeWidth = 5f
                    centerRadius = 30f
                    start()
                }

        Glide.with(view)
            .load(currentProgram?.assets?.card ?: "")
            .placeholder(circularProgressDrawable)
            .transform(
                PositionedCropTransformation(
                    view.context,
                    1f,
                    0.5f
                )
            )
            .into(requireView().findViewById<ImageView>(R.id.backgroundImage))


        Glide.with(view)
            .load(currentProgram?.teachers?.firstOrNull()?.avatarImage ?: "")
            .placeholder(circularProgressDrawable)
            .circleCrop()
            .into(requireView().findViewById<ImageView>(R.id.teacherIcon))

        requireView().findViewById<TextView>(R.id.programTitleLabel).text = currentProgram?.name

        customizeTextViews(currentProgram)

        requireView().findViewById<TextView>(R.id.tvClassesCount).text =
            currentProgram?.totalClasses?.toString()

        requireView().findViewById<TextView>(R.id.tvWeeksCount).text =
            currentProgram?.numWeeks?.toString()

        requireView().findViewById<TextView>(R.id.programDescription).text =
            currentProgram?.description


        requireView().findViewById<ConstraintLayout>(R.id.thumbnail).setDebouncedClickListener {
            // Prefers the 1080p trailer and falls back to 720p; with neither, the tap does
            // nothing.
            val url = currentProgram?.assets?.trailer?.`1080p` ?: currentProgram?.assets?.trailer?.`720p`
            url?.let {
                LocalPlayerActivity.start(requireActivity(), url)
            }
        }

        Glide.with(view)
            .load(currentProgram?.assets?.videoPoster ?: "")
            .placeholder(circularProgressDrawable)
            .transform(
                PositionedCropTransformation(
                    view.context,
                    0f,
                    0.5f
                )
            )
            .into(requireView().findViewById<ImageView>(R.id.ivBackground))

        // A null hasSchedule counts as false and takes the single-list branch.
        if (currentProgram?.hasSchedule ?: false) {
            // One section per week, built from the sorted program classes
            val numClassesPerWeek = currentProgram?.numClassesPerWeek ?: 0
            val totalWeeks = currentProgram?.numWeeks ?: 0

            // Null entries and classes with a null weekNumber sort first, so they fill the start
            // of week 1's slice; filterNotNull later drops only the null entries, which can leave
            // week 1 short.
            val sortedClasses = currentProgram?.programClasses?.sortedBy { it?.weekNumber }

            // Week n takes the n-th run of numClassesPerWeek classes of the sorted list
            val classesByWeek = mutableListOf<GeneralProgramFragmentVM.WeekSection>()

            // A totalWeeks of 0 makes 1..0 an empty range, so no sections are added.
            for (weekNum in 1..totalWeeks) {
                sortedClasses?.let {
                    // Example: 3 classes per week and 2 weeks give week 1 sorted indices 0–2 and
                    // week 2 indices 3–5. Classes past weeks × per-week are never shown, and a
                    // per-week count of 0 makes every week empty.
                    val weekClasses =
                        it.drop((weekNum - 1) * numClassesPerWeek).take(numClassesPerWeek).filterNotNull()
                    classesByWeek.add(GeneralProgramFragmentVM.WeekSection(weekNum, weekClasses))
                }
            }

            classesByWeek.forEach {

                val section = Section()
                section.setHeader(ProgramWeekHeaderItem(it.weekNumber))
                // Entries whose class is null are skipped, so a week section can hold fewer cards
                // than numClassesPerWeek.
                it.programClasses.mapNotNull { it.`class` }.forEach { clas ->
                    val spanCount = if(resources.getBoolean(R.bool.isTablet)) 2 else 1
                    section.add(ClassCardItem(findNavController(), prefs, lifecycleScope, vm.classById(),clas, spanCount, true))

                }
                // Sections are appended in week order, which is the order they appear in the list.
                groupAdapter.add(section)
            }
        } else {
            val weeksCount = requireView().findViewById<TextView>(R.id.tvWeeksCount)
            // Replaces the week count written earlier from numWeeks, because an unscheduled
            // program has no meaningful week count.
            weeksCount.text = "--"

            val section = Section()
            section.setHeader(ProgramWeekHeaderItem(0, false, "Class List"))
            // map is used only for its side effect. Cards keep the server order of programClasses,
            // since this branch does no sorting.
            currentProgram?.programClasses?.mapNotNull { it?.`class` }?.map { clas ->
                val spanCount = if(resources.getBoolean(R.bool.isTablet)) 2 else 1
                 section.add(ClassCardItem(findNavController(), prefs, lifecycleScope, vm.classById(),clas, spanCount, true))
            }
            groupAdapter.add(section)
            val button = requireView().findViewById<MaterialButton>(R.id.setMyScheduleButton)
            // Hidden because scheduling needs a scheduled program; its click listener is still
            // attached further down.
            button.visibility = View.GONE
        }


        // Only class cards navigate; taps on headers or other items are ignored.
        groupAdapter.setOnItemClickListener { item, _ ->
            if (item is ClassCardItem) {
                findNavController().navigate(ProgramFragmentDirections.programFragmentToClassesNavGraph(item.classe))
            }
        }


        val practiceOnMyOwnTime: TextView = requireView().findViewById(R.id.practiceOnMyOwnTime)
        practiceOnMyOwnTime.setDebouncedClickListener {
            // Each tap starts a new enroll request and observes it with the view's lifecycle.
            // getContentIfNotHandled lets a given event reach reloadAfterEnroll only once.
            currentProgram?.id?.let { id ->
                vm.addToUserPrograms(id).observe(viewLifecycleOwner) { event ->
                    event.getContentIfNotHandled()?.let { reloadAfterEnroll(it) }
                }
            }
        }
        val setMySchedule: MaterialButton = requireView().findViewById(R.id.setMyScheduleButton)
        setMySchedule.setDebouncedClickListener {
            // Both the id and numClassesPerWeek must be present, or the tap does nothing.
            currentProgram?.id?.let { id ->
                currentProgram?.numClassesPerWeek?.let { numClassesPerWeek ->
                    findNavController().navigate(
                        ProgramFragmentDirections.generalProgramToSchedule(id, numClassesPerWeek)
                    )
                }
            }
        }

        // Registers for results from the "more" dialog; nothing needs doing here when it returns.
        MoreBottomDialogFragment.moreDialogListener(
            this,
            onReturnFromDialog = {}
        )
    }

    /**
     * Builds the two-line subtitle "<style> with <teacher>\n<level> • Between <min> - <max> mins"
     * and the props line. Each missing value becomes empty text, so a program without teachers
     * gets a single-space teacher name.
     */
    fun customizeTextViews(program: FullProrgamResponse.Program?) {
        val styles = program?.styles?.firstOrNull()?.name ?: ""
        val firstName = program?.teachers?.firstOrNull()?.firstName ?: ""
        val lastName =  program?.teachers?.firstOrNull()?.lastName ?: ""
        val teacherName = "$firstName $lastName"
        // Durations are sorted as numbers before they are turned into strings, so 5 comes before
        // 45. A string sort would put "45" first and swap min and max.
        val durations =
            program?.programClasses?.mapNotNull { it?.`class` }?.sortedBy { it.duration }
                ?.map {
                    it.duration.toString()
                }
        val prorgramMinDuration = durations?.firstOrNull() ?: ""
        val programMaxDuration = durations?.lastOrNull() ?: ""
        val skillLevel = program?.programLevel?.name ?: ""
        // Example: level "Beginner" gives "Beginner • Between 10 - 45 mins"; with no level, the
        // line starts at "Between".
        val separator = if (skillLevel.isEmpty()) "" else " • "

        val leyendText =
            "$styles with $teacherName\n$skillLevel${separator}Between $prorgramMinDuration - $programMaxDuration mins"


        val boldFont = Typeface.create(ResourcesCompat.getFont(requireContext(), R.font.graphik_bold), Typeface.BOLD)
        val regularFont = Typeface.create(ResourcesCompat.getFont(requireContext(), R.font.graphik_regular), Typeface.NORMAL)
        val spannable = SpannableString(leyendText)

        // TypefaceSpan(Typeface) exists only from API 28; on older devices the text keeps the
        // TextView's own font.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Apply custom fonts
            spannable.setSpan(TypefaceSpan(boldFont), 0, styles.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The offsets follow the template. With a 4-character style and a 7-character teacher
            // name: bold 0–4, regular 5–10 ("with "), bold 10–17 for the name, then regular from
            // 18 to the end, which skips the newline at 17. The space after the style, at index 4,
            // has no span.
            spannable.setSpan(
                TypefaceSpan(regularFont),
                styles.length + 1,
                styles.length + 6,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                TypefaceSpan(boldFont),
                (styles.length + 6),
                (styles.length + 6 + teacherName.length),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                TypefaceSpan(regularFont),
                (styles.length + 6 + teacherName.length + 1),
                leyendText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

        }
        requireView().findViewById<TextView>(R.id.programSubtitleLabel).text = spannable

        val isEmptyProps = program?.props.isNullOrEmpty()

        // A null or empty props list hides the view instead of showing a bare "Props:" label.
        if (!isEmptyProps) {
            val props = "Props: ${
                program?.props?.joinToString(separator = ", ") { it.capitalizeFirstLetterOnly() }
                    ?: ""
            }"
            val spannableProps = SpannableString(props)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // "Props: " is 7 characters, so the label is regular and the joined list after it
                // is bold.
                spannableProps.setSpan(
                    TypefaceSpan(regularFont),
                    0,
                    7,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableProps.setSpan(
                    TypefaceSpan(boldFont),
                    7,
                    props.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            requireView().findViewById<TextView>(R.id.props).text = spannableProps
        } else
            requireView().findViewById<TextView>(R.id.props).visibility = View.GONE

    }


}
