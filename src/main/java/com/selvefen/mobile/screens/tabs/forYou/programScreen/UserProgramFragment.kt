/*
 * Renders an enrolled program's screen. The header shows the first teacher's avatar, the program
 * title, a subtitle in mixed fonts and a progress bar, and below it is a grid of class cards
 * grouped into Groupie sections. The UserProgramResponse and the quit callback are set only
 * through newInstance. onViewCreated reads them once, sorts the program's classes by week and adds
 * sections to a single GroupAdapter in display order: "Now up", "Coming up", then either one
 * section per scheduled week or a single class list. The quit button sends the program id to the
 * view model and calls the stored callback when a result arrives.
 */
package com.selvefen.mobile.screens.tabs.forYou.programScreen

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TypefaceSpan
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.selvefen.mobile.R
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.models.server.FullProrgamResponse
import com.selvefen.mobile.core.models.server.FullUserProgram
import com.selvefen.mobile.core.models.server.UserProgramResponse
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.screens.tabs.forYou.forYouMain.items.ClassCardItem
import com.selvefen.mobile.screens.tabs.forYou.more.MoreBottomDialogFragment
import com.selvefen.mobile.utilities.buildDecorationWithInsets
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section
import org.koin.android.ext.android.inject
import kotlin.math.ceil

class UserProgramFragment : Fragment(R.layout.fragment_program_enrolled) {
    /**
     * Every view filled in onViewCreated reads from this. The quit button also reads it again to
     * get the program id at the moment of the click.
     */
    private lateinit var userProgramResponse: UserProgramResponse
    private lateinit var groupAdapter: GroupAdapter<GroupieViewHolder>
    private lateinit var groupLayoutManager: GridLayoutManager

    /**
     * Supplies the classById value passed to each ClassCardItem, and the quit request whose
     * observed result triggers reloadAfterQuit.
     */
    val vm: UserProgramFragmentVM by inject()
    private val prefs: Prefs by inject()
    /**
     * This is assigned only in newInstance, in the same step as userProgramResponse. So once the
     * isInitialized check in onViewCreated passes, this callback is set as well.
     */
    private lateinit var reloadAfterQuit: () -> Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        MoreBottomDialogFragment.moreDialogListener(this) { }

        groupAdapter = GroupAdapter()

        // Tablets get two columns of cards and other devices get one. The same 2-or-1 value is
        // passed to every ClassCardItem below.
        if (resources.getBoolean(R.bool.isTablet)) {
            groupAdapter.spanCount = 2
        } else {
            groupAdapter.spanCount = 1
        }

        groupLayoutManager = GridLayoutManager(requireContext(), groupAdapter.spanCount)
        // Hands span decisions to Groupie, which asks each item for its span size against the
        // adapter's spanCount. This lets an item cover one column or both.
        groupLayoutManager.spanSizeLookup = groupAdapter.spanSizeLookup

        val recycler = requireView().findViewById<RecyclerView>(R.id.classesRecyclerView)

        recycler.layoutManager = groupLayoutManager
        recycler.adapter = groupAdapter

        recycler.buildDecorationWithInsets(
            16,
            16,
            32,
            32
        )

        // The response and the quit callback are set only through newInstance, not from arguments,
        // so a recreated fragment leaves the container, for ProgramFragment's new load to fill.
        if (!::userProgramResponse.isInitialized) {
            parentFragmentManager.beginTransaction().remove(this).commit()
            return
        }

        // program holds the user-side fields read here (status, classesCompleted,
        // userProgramClasses, id). program1 holds the program's own fields (name, teachers,
        // schedule counts, styles, level). Either one may be null, so every later read is
        // null-guarded.
        val program = userProgramResponse.program
        val program1 = program?.program

        // Only the first teacher's avatar is shown, and it is cropped to a circle.
        Glide.with(view)
            .load(program1?.teachers?.firstOrNull()?.avatarImage ?: "")
            .circleCrop()
            .into(requireView().findViewById<ImageView>(R.id.teacherIcon))

        requireView().findViewById<TextView>(R.id.programTitleLabel).text = program1?.name

        customizeTextViews(program1)

        calculateProgressPercent(userProgramResponse.program)

        // Null entries are dropped and the classes are ordered by week, with a missing week
        // counting as 0. sortedBy is stable, so classes within one week keep the server's order.
        // The week sections below slice this list by position, so they depend on this ordering.
        val classList = program?.userProgramClasses?.filterNotNull()?.sortedBy {
            it.programClass?.weekNumber ?: 0
        }

        val sectionList = ArrayList<UserProgramFragmentVM.UserProgramSection>()

        if (classList != null) {
            var upcomingSource = classList.toList()
            // Every class with status "next" gets its own "Now up:" section, added to the adapter
            // right away so it sits above everything else. If several classes match, each adds a
            // section, and the last one decides where "Coming up" starts.
            for (classItem in classList) {
                if (classItem.status == "next") {
                    val nextClassSection = Section().apply {
                        setHeader(ProgramWeekHeaderItem(0, false, "Now up:"))
                    }

                    // The card is added only when the class object is present, but the section and
                    // its header are added to the adapter either way.
                    classItem.programClass?.`class`?.let {
                        nextClassSection.add(
                            ClassCardItem(
                                findNavController(),
                                prefs,
                                lifecycleScope,
                                vm.classById(),
                                it,
                                if (resources.getBoolean(R.bool.isTablet)) 2 else 1,
                                enableMatchParentWidth = true,
                            )
                        )
                    }

                    sectionList.add(
                        UserProgramFragmentVM.UserProgramSection(
                            true,
                            false,
                            1,
                            listOf(classItem),
                        )
                    )
                    groupAdapter.add(nextClassSection)

                    val nextClassIndex = classList.indexOf(classItem)
                    // drop keeps the element at nextClassIndex, so the "next" class is also the
                    // first card under "Coming up". For example, ten classes with "next" at index
                    // 4 leave indices 4 to 9 here, and indices 4, 5 and 6 are shown.
                    upcomingSource = classList.drop(nextClassIndex)
                }
            }

            // "Coming up" shows at most three classes in week order, starting from the "next"
            // class when there is one.
            val upcomingClassList = if (upcomingSource.size >= 3) {
                upcomingSource.take(3)
            } else {
                upcomingSource.take(upcomingSource.size)
            }


            // An empty class list skips the "Coming up" section entirely. Week sections behave
            // differently: they keep their headers even when they have no cards.
            if (upcomingClassList.isNotEmpty()) {
                val upcomingSection = Section().apply {
                    setHeader(ProgramWeekHeaderItem(0, false, "Coming up:"))
                }

                for (classItem in upcomingClassList) {
                    classItem.programClass?.`class`?.let {
                        upcomingSection.add(
                            ClassCardItem(
                                findNavController(),
                                prefs,
                                lifecycleScope,
                                vm.classById(),
                                it,
                                if (resources.getBoolean(R.bool.isTablet)) 2 else 1,
                                enableMatchParentWidth = true,
                            )
                        )
                    }
                }

                sectionList.add(
                    UserProgramFragmentVM.UserProgramSection(
                        false,
                        true,
                        1,
                        upcomingClassList,
                    )
                )
                groupAdapter.add(upcomingSection)
            }

            // A null hasSchedule counts as no schedule and takes the single-list branch.
            if (program1?.hasSchedule == true) {
                // Missing counts become 0. Zero weeks means the loop below never runs, so neither
                // the big header nor any week section is added. Zero classes per week gives each
                // week a header with no cards.
                val classesPerWeek = program1.numClassesPerWeek ?: 0
                val totalWeeks = program1.numWeeks ?: 0

                for (week in 1..totalWeeks) {
                    val weekSection = Section().apply {
                        setHeader(ProgramWeekHeaderItem(week))
                    }

                    // Each week takes the next classesPerWeek entries by position, not by
                    // weekNumber. With 3 per week, week 2 drops 3 entries and takes indices 3, 4
                    // and 5. Classes beyond numWeeks times classesPerWeek appear in no week
                    // section.
                    for (classItem in classList.drop((week - 1) * classesPerWeek).take(classesPerWeek)) {
                        classItem.programClass?.`class`?.let {
                            weekSection.add(
                                ClassCardItem(
                                    findNavController(),
                                    prefs,
                                    lifecycleScope,
                                    vm.classById(),
                                    it,
                                    if (resources.getBoolean(R.bool.isTablet)) 2 else 1,
                                    enableMatchParentWidth = true,
                                )
                            )
                        }
                    }

                    // The big header is added once, just before the week 1 section, so it sits
                    // between the "Now up"/"Coming up" sections and the week list.
                    if (week == 1) groupAdapter.add(UserProgramBigHeaderItem())

                    sectionList.add(
                        UserProgramFragmentVM.UserProgramSection(
                            false,
                            false,
                            week,
                            classList,
                        )
                    )
                    groupAdapter.add(weekSection)
                }
            } else {
                // Without a schedule, every class goes into one section under a "Class List"
                // header, still in week order.
                val classSection = Section().apply {
                    setHeader(ProgramWeekHeaderItem(2, false, "Class List"))
                }

                for (classItem in classList.filterNotNull()) {
                    classItem.programClass?.`class`?.let {
                        classSection.add(
                            ClassCardItem(
                                findNavController(),
                                prefs,
                                lifecycleScope,
                                vm.classById(),
                                it,
                                if (resources.getBoolean(R.bool.isTablet)) 2 else 1,
                                enableMatchParentWidth = true,
                            )
                        )
                    }
                }

                groupAdapter.add(UserProgramBigHeaderItem())

                sectionList.add(
                    UserProgramFragmentVM.UserProgramSection(
                        false,
                        false,
                        3,
                        classList,
                    )
                )
                groupAdapter.add(classSection)
            }

            // This listener is set only when the class list exists. Taps on headers are ignored,
            // and a tap on a card opens the classes graph with that card's classe value.
            groupAdapter.setOnItemClickListener { item, _ ->
                if (item is ClassCardItem) {
                    findNavController().navigate(
                        ProgramFragmentDirections
                            .programFragmentToClassesNavGraph(
                                item.classe
                            )
                    )
                }
            }
        }

        val quitButton = requireView().findViewById<TextView>(R.id.quitButton)
        quitButton.setDebouncedClickListener {
            // Nothing happens when the program id is null. Each tap starts a new request and a new
            // observer tied to the view's lifecycle, and reloadAfterQuit runs for every value that
            // observer receives.
            userProgramResponse.program?.id?.let {
                vm.quitFromUserProgram(it)
                    .observe(viewLifecycleOwner) { reloadAfterQuit() }
            }
        }
    }

    /**
     * First resets the bar to a 0 to 100 scale at 0, so an earlier value does not linger when a
     * count is missing. A "finished" status takes priority over the counts. Otherwise the
     * percentage is classesCompleted divided by the number of non-null user classes.
     */
    fun calculateProgressPercent(program: FullUserProgram.Program?) {
        requireView().findViewById<ProgressBar>(R.id.programProgressBar).max = 100
        requireView().findViewById<ProgressBar>(R.id.programProgressBar).progress = 0

        if (program?.status == "finished") {
            showAsComplete()
        } else {
            // A null count returns early, leaving the label untouched and the bar at the 0 set
            // above.
            val completedClasses = program?.classesCompleted?.toInt() ?: return
            val totalClasses = program.userProgramClasses?.filterNotNull()?.size ?: return

            val percentComplete = (completedClasses.toFloat() / totalClasses.toFloat()) * 100
            // Rounding goes upward, so any progress shows at least 1%: 1 of 3 gives 33.33 and
            // shows 34, and 1 of 200 gives 0.5 and shows 1. Because the division is on floats, 0
            // of 0 gives NaN instead of throwing, and toInt turns NaN into 0.
            val percentCompleteRounded = ceil(percentComplete).toInt()

            requireView().findViewById<TextView>(R.id.completePercent).text = "$percentCompleteRounded% complete"
            requireView().findViewById<ProgressBar>(R.id.programProgressBar).progress = percentCompleteRounded
        }
    }

    /**
     * Used for a "finished" status no matter what the counts say. It also tints the bar green, a
     * tint that the percentage path never sets or clears.
     */
    fun showAsComplete() {
        requireView().findViewById<ProgressBar>(R.id.programProgressBar).progress = 100
        requireView().findViewById<ProgressBar>(R.id.programProgressBar).progressTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.green))
        requireView().findViewById<TextView>(R.id.completePercent).text = "100% complete"
    }

    /**
     * Builds a two-line subtitle: style and teacher on the first line, level and duration range on
     * the second. Bold and regular fonts are applied by character offsets. Any missing part
     * becomes empty text rather than null.
     */
    fun customizeTextViews(program: FullProrgamResponse.Program?) {
        val programStyle = program?.styles?.firstOrNull()?.name ?: ""

        val firstName = program?.teachers?.firstOrNull()?.firstName ?: ""
        val lastName = program?.teachers?.firstOrNull()?.lastName ?: ""
        val teacher = "$firstName $lastName"

        // Durations are sorted as numbers before being turned into text, so 9 comes before 45. The
        // first and last entries then give the shortest and longest class length.
        val sortedClasses = program?.programClasses?.mapNotNull {
            it?.`class`
        }?.sortedBy {
            it.duration
        }?.map {
            it.duration.toString()
        }

        val shortest = sortedClasses?.firstOrNull() ?: ""
        val longest = sortedClasses?.lastOrNull() ?: ""

        // With durations 15, 30 and 45, this reads "<level name> • Between 15 - 45 mins".
        val level = (program?.programLevel?.name ?: "") + " \u2022 Between $shortest - $longest mins"

        val fullText = "$programStyle with $teacher\n$level"

        val styleFont = Typeface.create(
            ResourcesCompat.getFont(requireContext(), R.font.graphik_bold),
            Typeface.BOLD
        )

        val teacherFont = Typeface.create(
            ResourcesCompat.getFont(requireContext(), R.font.graphik_regular),
            Typeface.NORMAL
        )

        val spannableText = SpannableString(fullText)

        // Use TypefaceSpan to set different fonts for each part of the string
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // TypefaceSpan with a Typeface argument exists only from API 28, so older devices show
            // the text without spans, in the view's own font. The offsets follow fullText. With
            // style "Yoga" (length 4) and teacher "A B" (length 3): 0 to 4 is "Yoga" in bold, 5 to
            // 10 is "with " in regular, 10 to 13 is "A B" in bold, index 13 is the line break, and
            // 14 to the end is the level line in regular. Changing the fullText template means
            // changing these offsets too.
            spannableText.setSpan(TypefaceSpan(styleFont), 0, programStyle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableText.setSpan(TypefaceSpan(teacherFont), programStyle.length+1, programStyle.length+6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableText.setSpan(TypefaceSpan(styleFont), programStyle.length+6, programStyle.length+6+teacher.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableText.setSpan(TypefaceSpan(teacherFont), programStyle.length+6+teacher.length+1, fullText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        requireView().findViewById<TextView>(R.id.programSubtitleLabel).text = spannableText
    }

    companion object {
        /**
         * This is the only place the response and the quit callback are set. A fragment created
         * any other way removes itself in onViewCreated.
         */
        fun newInstance(
            userProgramResponse: UserProgramResponse,
            reloadAfterQuit: () -> Unit
        ): UserProgramFragment {
            return UserProgramFragment().apply {
                this.userProgramResponse = userProgramResponse
                this.reloadAfterQuit = reloadAfterQuit
            }
        }
    }
}
