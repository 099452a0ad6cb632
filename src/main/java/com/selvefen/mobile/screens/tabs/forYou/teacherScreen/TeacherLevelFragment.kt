/*
 * Shows a teacher, level or style page as a grid of Groupie sections, one each for the back
 * button, the header, programs and classes. onCreate copies the navigation arguments into the
 * injected view model and starts loading. onViewCreated builds the adapter the first time (the
 * view model's hasAdapterBeenSetup flag guards this) and reuses it on later view creations. It
 * then links scrolling to class paging and registers observers that fill the sections as each
 * LiveData result arrives. Page counters and loaded totals live in the view model, so each page is
 * added only once even when LiveData delivers its last value again.
 */
package com.selvefen.mobile.screens.tabs.forYou.teacherScreen

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selvefen.mobile.R
import com.selvefen.mobile.activities.LocalPlayerActivity
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.loggers.AdjustLogger
import com.selvefen.mobile.core.loggers.mixpanel.MixPanelLogger
import com.selvefen.mobile.core.managers.NetworkConnectivityManager
import com.selvefen.mobile.core.models.domain.BioVideo
import com.selvefen.mobile.core.models.server.Teacher
import com.selvefen.mobile.core.models.server.TeacherResponse
import com.selvefen.mobile.core.models.server.TeachersResponse
import com.selvefen.mobile.core.remote.Status
import com.selvefen.mobile.screens.tabs.forYou.collectionDetails.ClassListItem
import com.selvefen.mobile.screens.tabs.forYou.lessonDetails.items.BackItem
import com.selvefen.mobile.screens.tabs.forYou.more.MoreBottomDialogFragment
import com.selvefen.mobile.screens.tabs.forYou.teacherScreen.items.BigLevelDescriptionItem
import com.selvefen.mobile.screens.tabs.forYou.teacherScreen.items.BigTeacherDescriptionItem
import com.selvefen.mobile.screens.tabs.forYou.teacherScreen.items.ProgramCardItem
import com.selvefen.mobile.screens.tabs.forYou.teacherScreen.items.ShowMoreItem
import com.selvefen.mobile.screens.tabs.forYou.teacherScreen.items.TeacherStylesDetailsItem
import com.selvefen.mobile.screens.tabs.forYou.teacherScreen.items.TitleItem
import com.selvefen.mobile.screens.tabs.forYou.teacherScreen.items.TitleViewAllItem
import com.selvefen.mobile.user.screens.ColumnGroup
import com.selvefen.mobile.user.screens.decoration.InfiniteScrollListener
import com.selvefen.mobile.utilities.loader
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section
import org.koin.android.ext.android.inject
import java.io.Serializable

class TeacherLevelFragment : Fragment(R.layout.list_layout) {

    /**
     * Navigation arguments: mode, classe and teacher feed the view model in onCreate and are also
     * the fallback data when a request fails.
     */
    val args: TeacherLevelFragmentArgs by navArgs()

    /**
     * The view model holds every result LiveData, the paging counters and the hasAdapterBeenSetup
     * flag that this fragment reads and writes.
     */
    val vm: TeacherFragmentVM by inject()
    val prefs: Prefs by inject()
    val mixPanelLogger: MixPanelLogger by inject()
    val adjustLogger: AdjustLogger by inject()
    val networkConnectivityManager: NetworkConnectivityManager by inject()

    /**
     * Created once, on the first view creation; its top-level groups are Sections at the positions
     * given by Order.
     */
    private lateinit var groupAdapter: GroupAdapter<GroupieViewHolder>
    private lateinit var groupLayoutManager: GridLayoutManager

    /**
     * Serializable so a Mode can travel as a navigation argument, as it does when passed on to the
     * programs list screen.
     */
    enum class Mode : Serializable {
        TEACHER, LEVEL, STYLE
    }

    /**
     * Each ordinal is the index of a top-level section; initAdapter adds one Section per constant
     * in this order, so reordering the constants reorders the page.
     */
    enum class Order {
        BACK, HEADER, PROGRAMS, CLASSES
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments must be in the view model before startLoad runs, since loading reads them.
        vm.mode.value = args.mode
        vm.classe.value = args.classe
        vm.teacher.value = args.teacher
        vm.startLoad()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registers for results from the more bottom dialog with a handler that does nothing.
        MoreBottomDialogFragment.moreDialogListener(this) {}

        // Pull-to-refresh is switched off; content changes only through the observers.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isEnabled = false

        // First view creation only: PREVENT_WHEN_EMPTY holds back restoring the scroll position
        // until the adapter has items.
        if (!vm.hasAdapterBeenSetup) {
            groupAdapter = GroupAdapter()
            groupAdapter.stateRestorationPolicy =
                RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
            // Two columns; each item reports through spanSizeLookup whether it takes one or both.
            groupAdapter.spanCount = 2
        }
        // The layout manager is made anew for each view, because a layout manager belongs to one
        // RecyclerView, but it keeps the adapter's span lookup.
        groupLayoutManager =
            GridLayoutManager(requireContext(), groupAdapter.spanCount).apply {
                spanSizeLookup = groupAdapter.spanSizeLookup
            }
        // Sections must exist before the observers below cast getTopLevelGroup results to Section.
        if (!vm.hasAdapterBeenSetup) {
            initAdapter()
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            this.layoutManager = groupLayoutManager
            adapter = groupAdapter
            // The listener passes a page number when the list nears its end; that page is
            // requested from the view model's class paging and returned unchanged.
            addOnScrollListener(object : InfiniteScrollListener(groupLayoutManager) {
                override fun onLoadMore(currentPage: Int): Int {
                    vm.getNextPageOfClassesData(currentPage)
                    return currentPage
                }
            })
        }
        // Guarded by the flag so a recreated view does not add a second back item to the reused
        // section.
        if (!vm.hasAdapterBeenSetup)
            (groupAdapter.getTopLevelGroup(Order.BACK.ordinal) as Section).apply {
                add(BackItem(this@TeacherLevelFragment))
            }
        // Passed to every program and class item: 2 on tablets, 1 otherwise.
        val spanSize = if (resources.getBoolean(R.bool.isTablet)) 2 else 1
        // Set before the observers run, so the next view creation reuses the adapter and sections.
        vm.hasAdapterBeenSetup = true
        setupTeachersObserver()
        setupTeacherObserver()
        setupLevelObserver()
        setupProgramsObserver(spanSize)
        setupClassesObserver(spanSize)
        setupFollowObserver()
    }

    /**
     * Teachers list: on success the header is rebuilt from the current single-teacher result so it
     * now gets the list; on error it falls back to the teacher argument or the first teacher of
     * the class argument.
     */
    private fun setupTeachersObserver() {
        vm.teachersResult.observe(viewLifecycleOwner, Observer {
            when (it.status) {
                Status.SUCCESS -> {
                    loader(false)
                    vm.teacherResult.value?.data?.let { showTeacher(it) }
                }
                Status.ERROR -> {
                    loader(false)
                    showTeacher(
                        TeacherResponse(args.teacher ?: args.classe?.teachers?.firstOrNull())
                    )
                }
                Status.LOADING -> loader(true)
                else -> {}
            }
        })
    }

    /**
     * Single teacher: on success it sets teachersLoad, then draws the header. The header is drawn
     * again once teachersResult arrives with the list.
     */
    private fun setupTeacherObserver() {
        vm.teacherResult.observe(viewLifecycleOwner, Observer {
            when (it.status) {
                Status.SUCCESS -> {
                    vm.teachersLoad.value = Unit
                    loader(false)
                    it.data?.let { showTeacher(it) }
                }
                Status.ERROR -> {
                    loader(false)
                    showTeacher(
                        TeacherResponse(args.teacher ?: args.classe?.teachers?.firstOrNull())
                    )
                }
                Status.LOADING -> loader(true)
                else -> {}
            }
        })
    }

    /**
     * Both success and error set the header from args.classe.level, so this mode needs a classe
     * argument with a non-null level, or the !! throws. LOADING only hides the loader.
     */
    private fun setupLevelObserver() {
        vm.levelResult.observe(viewLifecycleOwner, Observer {
            when (it.status) {
                Status.SUCCESS -> {
                    loader(false)
                    if (it.data != null) (groupAdapter.getTopLevelGroup(Order.HEADER.ordinal) as Section).apply {
                        setHeader(BigLevelDescriptionItem(findNavController(), args.classe?.level!!))
                    }
                }
                Status.ERROR -> {
                    (groupAdapter.getTopLevelGroup(Order.HEADER.ordinal) as Section).apply {
                        setHeader(BigLevelDescriptionItem(findNavController(), args.classe?.level!!))
                    }
                    loader(false)
                }
                Status.LOADING -> loader(false)
                else -> {}
            }
        })
    }

    /**
     * Program paging with a footer button for more pages and a header linking to the full list.
     */
    private fun setupProgramsObserver(spanSize: Int) {
        vm.programsResult.observe(viewLifecycleOwner, Observer {
            when (it.status) {
                Status.SUCCESS -> {
                    /**
                     * In case were request have already been performed we are not continuing
                     */
                    if (vm.programsParams.value != null && vm.lastPageLoaded == vm.programsParams.value?.page) return@Observer
                    // Example: after page 1 is handled, lastPageLoaded is 1; if the view is
                    // recreated and LiveData delivers page 1 again, the guard above returns and
                    // nothing is duplicated.
                    vm.lastPageLoaded = vm.programsParams.value?.page ?: 0
                    (groupAdapter.getTopLevelGroup(Order.PROGRAMS.ordinal) as Section).apply {
                        val totalRecordsOfPrograms = it.data?.meta?.totalRecords ?: 0
                        val numberOfProgramsLoaded = it.data?.programs?.size ?: 0
                        // Example: totalRecords 10, first page of 6 brings the total to 6, so the
                        // show-more footer appears; a next page of 4 reaches 10 and the footer is
                        // removed.
                        vm.totalNumberOfProgramsLoaded += numberOfProgramsLoaded
                        if (vm.totalNumberOfProgramsLoaded < totalRecordsOfPrograms) {
                            setFooter(ShowMoreItem {
                                vm.getNextPageOfProgramData(totalRecordsOfPrograms)
                            })
                        } else removeFooter()
                        it.data?.programs?.filterNotNull()?.forEach { program ->
                            val loadedPrograms = groups.map { it as ProgramCardItem }.map { it.program }
                            val totalRecords = it.data!!.meta?.totalRecords
                            // The header is set again for each program, but it is the same item
                            // each time, so the result is one header.
                            setHeader(
                                TitleViewAllItem(
                                    text = "${totalRecords?.toString()} programs",
                                    viewAllClick = {
                                        vm.mode.value?.let { mode ->
                                            findNavController().navigate(
                                                TeacherLevelFragmentDirections.teacherFragmentToProgramsAllFragment(
                                                    mode,
                                                    args.classe,
                                                    args.teacher
                                                )
                                            )
                                        }
                                    }
                                ))
                            // Adds a program only while the section holds fewer items than the
                            // server total. Example: total 5 with 5 shown, so the program is
                            // skipped and the footer is removed.
                            if (loadedPrograms.size < (totalRecords ?: 0)) {
                                add(ProgramCardItem(program, spanSize, ::openProgramDetails))
                            } else removeFooter()
                        }
                    }
                }
                // Errors only hide the loader; items already shown stay.
                Status.ERROR -> {
                    loader(false)
                }
                else -> {}
            }
        })
    }

    private fun setupClassesObserver(spanSize: Int) {
        vm.classesResult.observe(viewLifecycleOwner, Observer {
            when (it.status) {
                Status.SUCCESS -> {
                    // The server total is stored before the repeat-page guard, so it stays current
                    // even when a repeated page is skipped.
                    vm.totalNumberOfClasses = it.data?.meta?.totalRecords ?: 0
                    /**
                     * In case were request have already been performed we are not continuing
                     */
                    if (vm.classesParams.value != null && vm.lastClassesPageLoaded == vm.classesParams.value?.page) return@Observer
                    vm.lastClassesPageLoaded = vm.classesParams.value?.page ?: 0
                    // Counted only after the guard, so a repeated page does not inflate the loaded
                    // total.
                    vm.totalNumberOfClassesLoaded += it.data?.classes?.size ?: 0
                    (groupAdapter.getTopLevelGroup(Order.CLASSES.ordinal) as Section).apply {
                        // The title shows the teacher's classCount from the teacher result, or
                        // else from the first teacher of the class in the view model.
                        it.data?.classes?.filterNotNull()?.forEach { classe ->
                            setHeader(
                                TitleItem(
                                    text =
                                    "${vm.teacherResult.value?.data?.teacher?.classCount ?: vm.classe.value?.teachers?.firstOrNull()?.classCount} classes"
                                )
                            )
                            // Keeps the section and its title hidden while it has no classes.
                            setHideWhenEmpty(true)
                            add(
                                ClassListItem(
                                    findNavController(),
                                    prefs,
                                    classe,
                                    spanSize,
                                    mixPanelLogger,
                                    adjustLogger,
                                    networkConnectivityManager
                                )
                            )
                        }
                    }
                }
                Status.ERROR -> {
                    loader(false)
                }
                else -> {}
            }
        })
    }

    /**
     * A successful follow or unfollow reloads the teachers list, which redraws the header with the
     * new list.
     */
    private fun setupFollowObserver() {
        vm.followResult.observe(viewLifecycleOwner, Observer {
            when (it.status) {
                Status.SUCCESS -> vm.teachersLoad.value = Unit
                else -> {}
            }
        })
    }

    /**
     * Does nothing for a null response or one with no teacher; otherwise it replaces the header
     * section's content.
     */
    private fun showTeacher(it: TeacherResponse?) {
        val follow: (p: Pair<Teacher, TeachersResponse.FavoritedTeacher?>) -> Unit = vm::followClick
        // Plays the 1080p URL if present, otherwise the 720p one, otherwise nothing.
        val video: (video: BioVideo?) -> Unit = {
            it?.`1080p`?.let { url ->
                LocalPlayerActivity.start(requireActivity(), url)
            } ?: it?.`720p`?.let { url ->
                LocalPlayerActivity.start(requireActivity(), url)
            }
        }
        it?.teacher?.let { teacher ->
            (groupAdapter.getTopLevelGroup(Order.HEADER.ordinal) as Section).apply {
                // Clearing first lets repeated calls, one per teacher and one per teachers result,
                // replace the styles group instead of stacking copies.
                clear()
                setHeader(
                    BigTeacherDescriptionItem(
                        findNavController(),
                        teacher,
                        vm.teachersResult.value?.data?.teachers,
                        follow,
                        video
                    )
                )
                add(
                    Section(TitleItem(text = "${teacher.styles?.size ?: 0} styles")).apply {
                        // A teacher without styles gets an empty column.
                        add(
                            ColumnGroup(teacher.styles?.map { style ->
                                TeacherStylesDetailsItem(style) { clickedStyle ->
                                    clickedStyle?.let {
                                        // Opens the details screen for the style that was clicked;
                                        // a null style does nothing.
                                        findNavController()
                                            .navigate(
                                                TeacherLevelFragmentDirections
                                                    .teacherFragmentToStyleDetails(it)
                                            )
                                    }
                                }
                            }.orEmpty())
                        )
                    }
                )
            }
        }
    }

    /**
     * Adds one empty Section per Order constant at its ordinal, giving BACK 0, HEADER 1, PROGRAMS
     * 2, CLASSES 3.
     */
    private fun initAdapter() {
        groupAdapter.apply {
            Order.values().forEach { e -> add(e.ordinal, Section()) }
        }
    }

    /**
     * Passed as a method reference to each ProgramCardItem; it opens program details with null as
     * the second argument.
     */
    internal fun openProgramDetails(programId: String) {
        findNavController()
            .navigate(
                TeacherLevelFragmentDirections
                    .teacherFragmentToProgramDetails(programId, null)
            )
    }
}
