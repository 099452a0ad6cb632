/*
 * Shows one style's detail screen as a single grid list built from six stacked sections: a back
 * row, the style header, a search row, then programs, teachers and classes. The fragment keeps the
 * adapter, while the view model holds the data, the page counters and a flag that makes the
 * one-time setup run only on the first view creation. Each result observer appends items from a
 * successful page to its section and skips a page it has already handled. Programs and teachers
 * page through a "show more" footer, and classes page through infinite scroll.
 */
package com.selvefen.mobile.screens.tabs.forYou.teacherScreen

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selvefen.mobile.R
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.loggers.AdjustLogger
import com.selvefen.mobile.core.loggers.mixpanel.MixPanelLogger
import com.selvefen.mobile.core.managers.NetworkConnectivityManager
import com.selvefen.mobile.core.models.server.Style
import com.selvefen.mobile.core.remote.Status
import com.selvefen.mobile.screens.tabs.forYou.collectionDetails.ClassListItem
import com.selvefen.mobile.screens.tabs.forYou.lessonDetails.items.BackItem
import com.selvefen.mobile.screens.tabs.forYou.more.MoreBottomDialogFragment
import com.selvefen.mobile.screens.tabs.forYou.teacherScreen.items.ProgramCardItem
import com.selvefen.mobile.screens.tabs.forYou.teacherScreen.items.ShowMoreItem
import com.selvefen.mobile.screens.tabs.forYou.teacherScreen.items.StyleDescriptionItem
import com.selvefen.mobile.screens.tabs.forYou.teacherScreen.items.TitleItem
import com.selvefen.mobile.screens.tabs.forYou.teacherScreen.items.TitleViewAllItem
import com.selvefen.mobile.screens.tabs.library.TeacherItem
import com.selvefen.mobile.user.screens.decoration.InfiniteScrollListener
import com.selvefen.mobile.utilities.loader
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section
import org.koin.android.ext.android.inject

class StyleDetailsFragment : Fragment(R.layout.list_layout) {

    /**
     * Each entry's ordinal is the index of its top-level section in the adapter, so the order of
     * entries is the order on screen, and every getTopLevelGroup cast depends on initAdapter
     * having added a Section for each entry.
     */
    enum class Order{
        BACK,
        HEADER,
        SEARCH,
        PROGRAMS,
        TEACHERS,
        CLASSES
    }
    /**
     * Created only while vm.hasAdapterBeenSetup is false; on later view creations the existing
     * instance is reused.
     */
    private lateinit var groupAdapter: GroupAdapter<GroupieViewHolder>
    private lateinit var groupLayoutManager: GridLayoutManager

    val args by navArgs<StyleDetailsFragmentArgs>()
    val vm by inject<StyleDetailsFragmentVM>()

    val prefs by inject<Prefs>()
    val mixPanelLogger by inject<MixPanelLogger>()
    val adjustLogger by inject<AdjustLogger>()
    val networkConnectivityManager by inject<NetworkConnectivityManager>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is already in the view model when the observers are
        // registered in onViewCreated.
        vm.style.value = args.style
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MoreBottomDialogFragment.moreDialogListener(this) {}

        // The shared list layout contains a pull-to-refresh container; this screen switches it off
        // and clears any spinner.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isEnabled = false

        if(!vm.hasAdapterBeenSetup){
            groupAdapter = GroupAdapter<GroupieViewHolder>().apply {
                // PREVENT_WHEN_EMPTY holds back scroll-state restoration until the adapter has
                // items. A span count of 2 gives a two-column grid, in which each item chooses its
                // own span.
                stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
            }.apply {  setSpanCount(2)  }
        }

        // A new layout manager is needed for each new RecyclerView. It reads item spans from the
        // adapter's spanSizeLookup.
        groupLayoutManager = GridLayoutManager(requireContext(), groupAdapter.spanCount).apply {
            spanSizeLookup = groupAdapter.spanSizeLookup
        }

        if(!vm.hasAdapterBeenSetup) initAdapter()
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = groupLayoutManager
            adapter = groupAdapter
            addOnScrollListener(object : InfiniteScrollListener(groupLayoutManager) {
                // Only the classes list pages by scrolling; the page number is passed to the view
                // model and returned unchanged.
                override fun onLoadMore(currentPage: Int): Int {
                    vm.getNextPageOfClassesData(currentPage)
                    return currentPage
                }
            })
        }

        // The back row, the style observer and the search row are added only once, because the
        // sections persist across view recreation.
        if(!vm.hasAdapterBeenSetup){
            //Back
            (groupAdapter
                .getTopLevelGroup(Order.BACK.ordinal) as Section)
                .add(BackItem(this))
            // Style
            vm.style.observe(viewLifecycleOwner){
                showStyle(it)
            }
            // Search
            (groupAdapter
                .getTopLevelGroup(Order.SEARCH.ordinal) as Section)
                .add(SearchItem(this){
                    vm.searchString(it)
                    // After a new search, the three result sections are emptied so the new pages
                    // replace the old rows instead of adding to them.
                    listOf(Order.TEACHERS, Order.PROGRAMS, Order.CLASSES)
                        .map { order -> groupAdapter.getTopLevelGroup(order.ordinal) as Section }
                        .forEach { it.clear() }
                })
        }

        // On tablets, program and class items take span 2 (a full row of the 2-column grid); on
        // other devices they take span 1.
        val spanSize = resources.getBoolean(R.bool.isTablet).let { if(it) 2 else 1 }
        // Set after the one-time work. The three observers below are still registered on every
        // view creation because they are bound to viewLifecycleOwner.
        vm.hasAdapterBeenSetup = true


        setupProgramsObserver(spanSize)

        setupTeachersObserver()

        setupClassesObserver(spanSize)
    }

    private fun setupProgramsObserver(spanSize: Int) {
        //Observers
        vm.programsResult.observe(viewLifecycleOwner) {
            when(it.status){
                Status.SUCCESS -> {
                    // LiveData re-delivers its latest value to a new observer, so a page that was
                    // already added would be appended again without this check.
                    if(vm.programsParams.value != null && vm.lastProgramPageLoaded == vm.programsParams.value?.page ) return@observe
                    vm.lastProgramPageLoaded = vm.programsParams.value?.page ?: 0

                    val section = groupAdapter.getTopLevelGroup(Order.PROGRAMS.ordinal) as Section

                    // SHOW MORE
                    val totalRecords = it.data?.meta?.totalRecords ?: 0
                    // Running total across pages. For example, with 25 records and pages of 10,
                    // the footer stays after 10 and 20, and is removed once the total reaches 25.
                    vm.totalNumberOfProgramsLoaded+= it.data?.programs?.size ?: 0

                    if(vm.totalNumberOfProgramsLoaded < totalRecords){

                        // The footer's callback passes the server total to the view model so it
                        // can request the next page.
                        section.setFooter(ShowMoreItem{  vm.getNextPageOfProgramData(totalRecords) })
                    } else {
                        section.removeFooter()
                    }
                    // LIST
                    it.data?.programs?.filterNotNull()?.forEach { program ->

                        val list = section.groups.map { group -> (group as ProgramCardItem).program}

                        // The header is reset for each item with the same text. Its "view all"
                        // action navigates only when the classes result holds at least one class,
                        // and it passes that first class.
                        section.setHeader(TitleViewAllItem("${it.data!!.meta?.totalRecords?.toString()} programs"){
                            vm.classesResult.value?.data?.classes?.firstOrNull()?.let{
                                findNavController().navigate(StyleDetailsFragmentDirections.styleFragmentToProgramsAllFragment(TeacherLevelFragment.Mode.STYLE, it, null))
                            }
                        })
                        // Stops adding once the section already holds as many cards as the server
                        // total; for example, 3 cards with a total of 3 take the else branch.
                        if(list.size < (it.data!!.meta?.totalRecords ?: 0) ) {
                            section.add(ProgramCardItem(program, spanSize ){
                                openProgramDetails(it)
                            })
                        } else {
                            section.removeFooter()
                        }
                    }

                }
                Status.ERROR -> {
                    loader(this, false)
                }
                else -> {}
            }
        }
    }

    private fun setupTeachersObserver() {
        //Observers
        vm.teachersResult.observe(viewLifecycleOwner) {
            when(it.status){
                Status.SUCCESS -> {
                    // Same re-delivery check as for programs, keyed on the teacher page number.
                    if(vm.teachersParams.value != null && vm.lastTeacherPageLoaded == vm.teachersParams.value?.page ) return@observe
                    vm.lastTeacherPageLoaded = vm.teachersParams.value?.page ?: 0

                    val section = groupAdapter.getTopLevelGroup(Order.TEACHERS.ordinal) as Section

                    // SHOW MORE
                    val totalRecords = it.data?.meta?.totalRecords ?: 0
                    vm.totalNumberOfTeachersLoaded+= it.data?.teachers?.size ?: 0

                    if(vm.totalNumberOfTeachersLoaded < totalRecords){

                        section.setFooter(ShowMoreItem{  vm.getNextPageOfTeacherData(totalRecords) })
                    } else {
                        section.removeFooter()
                    }
                    // LIST
                    it.data?.teachers?.filterNotNull()?.forEach { teacher ->

                        val list = section.groups.map { group -> (group as TeacherItem).teacher}

                        section.setHeader(TitleItem("${it.data!!.meta?.totalRecords?.toString()} teachers"))
                        if(list.size < (it.data!!.meta?.totalRecords ?: 0) ) {
                            // Teacher cards always use span 2, whatever the device.
                            section.add(TeacherItem(findNavController(), teacher, 2))
                        } else {
                            section.removeFooter()
                        }

                    }

                }
                Status.ERROR -> {
                    loader(this, false)

                }
                else -> {}
            }
        }
    }

    private fun setupClassesObserver(spanSize: Int){
        //Observers
        vm.classesResult.observe(viewLifecycleOwner) {
            when(it.status){
                Status.SUCCESS -> {
                    // Updated before the page check, so the stored total also refreshes when a
                    // value is re-delivered.
                    vm.totalNumberOfClasses = it.data?.meta?.totalRecords ?: 0

                    if(vm.classesParams.value != null && vm.lastClassesPageLoaded == vm.classesParams.value?.page ) return@observe
                    vm.lastClassesPageLoaded = vm.classesParams.value?.page ?: 0

                    vm.totalNumberOfClassesLoaded+= it.data?.classes?.size ?: 0

                    val section = groupAdapter.getTopLevelGroup(Order.CLASSES.ordinal) as Section

                    // LIST
                    it.data?.classes?.filterNotNull()?.forEach { classe ->

                        val list = section.groups.map { group -> (group as ClassListItem).classe}
                        // When the response has no total, the first teacher's class count is used
                        // as the limit; if both are missing, the header shows "null" and, because
                        // the limit becomes 0, no row is added.
                        val totalRecords = it.data?.meta?.totalRecords ?: classe.teachers?.firstOrNull()?.classCount

                        section.setHeader(TitleItem("${totalRecords.toString()} classes"))
                        if(list.size < (totalRecords ?: 0) ) {
                            section.add(ClassListItem(findNavController(), prefs, classe, spanSize, mixPanelLogger, adjustLogger, networkConnectivityManager))
                        } else {
                            section.removeFooter()
                        }
                        // Hides the classes section, including its header, while it has no rows.
                        section.isHideWhenEmpty = true

                    }

                }
                Status.ERROR -> {
                    // On failure, loader is called with false and no rows change.
                    loader(this, false)
                }
                else -> {}
            }
        }
    }

    private fun showStyle(style: Style) {
        (groupAdapter.getTopLevelGroup(Order.HEADER.ordinal) as Section).run {
            // Only the child rows are removed. The style itself sits in the section header, which
            // each new style value replaces.
            clear()
            setHeader(StyleDescriptionItem(style))
        }
    }

    private fun initAdapter() {
        Order.values().forEach {
            // Adds one empty Section per Order entry at that entry's ordinal.
            this.groupAdapter.add(it.ordinal, Section())
        }
    }

    fun openProgramDetails(programId: String){
        // Opens program details for the given id, with null as the second navigation argument.
        findNavController().navigate(StyleDetailsFragmentDirections.styleFragmentToProgramDetails(programId, null))
    }

}
