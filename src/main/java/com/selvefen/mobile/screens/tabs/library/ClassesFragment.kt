/*
 * Shows one library list in a Groupie grid, chosen by the navigation argument type: saved classes,
 * favorites, class schedule, class history, programs, collections, teachers or downloads. Each
 * reload clears the adapter, resets the view model's loaded-item counters, sets the captions, and
 * observes that type's LiveData with a matching handler. Handlers switch the loader, write a
 * counted title and append cards, or add one empty-state card when nothing has been loaded at all.
 * Scrolling advances the page in the view model's paging params, and a filter change resets it to
 * page one; later emissions append to the list. The schedule list first asks for calendar access,
 * then takes class ids from calendar event locations and fetches those classes.
 */
package com.selvefen.mobile.screens.tabs.library

import android.Manifest
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.lifecycle.observe
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvefen.mobile.R
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.managers.NetworkConnectivityManager
import com.selvefen.mobile.core.models.server.Class
import com.selvefen.mobile.core.models.server.Collection
import com.selvefen.mobile.core.models.server.CollectionsResponse
import com.selvefen.mobile.core.models.server.CreateCollectionResponse
import com.selvefen.mobile.core.models.server.ProgramsResponse
import com.selvefen.mobile.core.models.server.SavedClassResponse
import com.selvefen.mobile.core.models.server.TeachersResponse
import com.selvefen.mobile.core.models.server.UserProgramsResponse
import com.selvefen.mobile.core.remote.Event
import com.selvefen.mobile.core.remote.Status
import com.selvefen.mobile.core.utilities.filterOfflineOnly
import com.selvefen.mobile.core.utilities.navigate
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.core.utilities.toDate
import com.selvefen.mobile.screens.tabs.forYou.forYouMain.items.CollectionCardItem
import com.selvefen.mobile.screens.tabs.forYou.more.MoreBottomDialogFragment
import com.selvefen.mobile.screens.tabs.forYou.teacherScreen.items.ProgramCardItem
import com.selvefen.mobile.screens.tabs.search.searchFilter.SearchFilterContainerFragment
import com.selvefen.mobile.screens.tabs.search.searchFilter.SearchFilterVM
import com.selvefen.mobile.user.screens.decoration.InfiniteScrollListener
import com.selvefen.mobile.utilities.addFragmentLossIfNotExist
import com.selvefen.mobile.utilities.buildDecorationWithInsets
import com.selvefen.mobile.utilities.loader
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import pub.devrel.easypermissions.EasyPermissions
import org.koin.android.ext.android.inject

/**
 * Implements the EasyPermissions callbacks so that the calendar request made for the schedule list
 * reports back to this fragment.
 */
class ClassesFragment : Fragment(R.layout.fragment_library_classes_container),
    EasyPermissions.PermissionCallbacks {

    /**
     * The value passed in the navigation arguments picks the title, the filters, the data source,
     * the result handler and the span size for the screen.
     */
    enum class TYPE {
        CLASSES, FAVORITES, CLASS_SCHEDULE, CLASS_HISTORY, PROGRAMS, COLLECTIONS, TEACHERS, DOWNLOADS
    }

    /**
     * Injected through Koin, so its lifetime is set by the Koin module rather than by this
     * fragment; it holds the paging params, filters and loaded-item counters that the handlers
     * rely on.
     */
    val vm: ClassesFragmentVM by inject()
    /**
     * Activity-scoped, so a collection written here stays readable by the collection screens that
     * are opened next.
     */
    val sharedViewModel: SharedCollectionsVM by activityViewModels()
    val prefs: Prefs by inject()
    val networkConnectivityManager: NetworkConnectivityManager by inject()

    /**
     * Rebuilt on every view creation, because each new RecyclerView needs its own layout manager.
     */
    private lateinit var groupLayoutManager: GridLayoutManager
    private lateinit var groupAdapter: GroupAdapter<GroupieViewHolder>
    val args: ClassesFragmentArgs by navArgs()

    /**
     * Gives both the adapter's span count and the span value passed to each card, so both come
     * from the same rule.
     */
    fun spanSize() =
        when (args.type) {
            // Teachers always use two spans. Every other type uses two on a tablet and one on a
            // phone, e.g. a phone showing favorites gets 1.
            TYPE.TEACHERS -> 2
            else -> if (resources.getBoolean(R.bool.isTablet)) 2 else 1
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Navigates up in the controller of the library navigation host found in the activity, not
        // in this fragment's own controller.
        view.findViewById<ImageView>(R.id.backButton).setDebouncedClickListener {
            Navigation.findNavController(requireActivity(), R.id.menu__library).navigateUp()
        }

        // Registers reload as the callback of the more dialog, so the list is rebuilt from page
        // one when that dialog reports back.
        MoreBottomDialogFragment.moreDialogListener(this) { reload() }

        // When the view model says the adapter was already set up, the existing adapter and its
        // items are kept; otherwise a new one is built and given the span count.
        val hasAdapterBeenSetup = vm.hasAdapterBeenSetup
        if (!hasAdapterBeenSetup) {
            groupAdapter = GroupAdapter()
            // Scroll position is restored only once the adapter holds items, so a list that is
            // still loading does not lose its saved position.
            groupAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY)
            groupAdapter.spanCount = spanSize()
        }

        // The grid takes its column count from the adapter, and the adapter's span size lookup
        // lets each card decide how many columns it fills.
        groupLayoutManager = GridLayoutManager(requireContext(), groupAdapter.spanCount)
        groupLayoutManager.spanSizeLookup = groupAdapter.spanSizeLookup

        val currentRecyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        currentRecyclerView.layoutManager = groupLayoutManager
        currentRecyclerView.adapter = groupAdapter

        // Adds item spacing of 8 horizontally and 20 above and below through the project helper.
        currentRecyclerView.buildDecorationWithInsets(
            smallestHorizontalInset = 8, biggestHorizontalInset = 8, top = 20, bottom = 20
        )

        // scrollListener is lazy, so it is created here, after groupLayoutManager was assigned
        // above. Touching it before that assignment would hit the uninitialized lateinit. A later
        // view of the same fragment hands it that view's new layout manager.
        scrollListener.setLinearLayoutManager(groupLayoutManager)
        currentRecyclerView.addOnScrollListener(scrollListener)

        // Set only after the adapter has been attached, so the reuse branch above is taken only
        // when a fully set-up adapter exists.
        vm.hasAdapterBeenSetup = true

        val plusButton = requireView().findViewById<ImageView>(R.id.plusButton)
        plusButton.setDebouncedClickListener {
            // The button acts only while this fragment is the current destination. Navigation
            // throws for an action that does not start at the current destination, so a second
            // quick tap after leaving is ignored.
            if (findNavController().currentDestination?.id == R.id.classesFragment) {
                val navigation =
                    ClassesFragmentDirections.classesFragmentToAddToNewCollection(null)
                findNavController().navigate(navigation)
            }
        }

        // Obtain response fucntion for create collection
        setFragmentResultListener("create_new_collection_response") { _, bundle ->
            val response =
                bundle.getParcelable<CreateCollectionResponse>("create_new_collection_response")
            val collection: Collection? = response?.collection
            val classes = collection?.classes
            // The new collection is opened right away only when the result carries a collection
            // whose class list is non-null and empty. A created collection that already holds
            // classes, or a missing response, leaves the user on this list.
            if (response != null && collection != null && classes != null && classes.isEmpty()) {
                gotoCollection(collection)
            }
        }

        // Filters start empty on every view creation, so filters from an earlier view are not
        // applied before the filter fragment reports its own.
        vm.filters = ""
        // Runs before reload, so the offline-check preference already matches the list type when
        // loading starts.
        updateOfflineState()
        // Triggers the first load for the chosen type.
        reload()
    }

    /**
     * Only the downloads list disables the offline check; every other type re-enables it, so
     * moving from downloads to another list turns the check back on.
     */
    private fun updateOfflineState() {
        if (args.type == TYPE.DOWNLOADS) {
            prefs.updateOfflineCheckDisabled(true)
        } else
            prefs.updateOfflineCheckDisabled(false)
    }

    /**
     * Clearing the adapter and resetting the loaded counters first lets the handlers treat the
     * first emission as an empty list, which their empty-state check depends on.
     */
    private fun reload() {
        // Every reload starts from an empty adapter, so cards from the previous load are never
        // mixed with the new ones.
        groupAdapter.clear()
        vm.resetItemsLoaded()

        when (args.type) {
            TYPE.CLASSES -> {
                // The search filter fragment is added only for a logged-in user; otherwise the
                // filter area is hidden the same way as for the types without filters.
                if (vm.prefs.isLoggedIn()) {
                    addSearchFilterFragment(SearchFilterVM.FilterType.MYCLASSES)
                } else {
                    hideUneccessaryFilters()
                }
                requireView().findViewById<TextView>(R.id.titleCaption)
                    .setText(R.string.search_result_filter_classes)
                updateTitle(getString(R.string.library_screens_saved_classes))
                // Each fetch result is observed with the view's lifecycle owner, so the handler
                // stops receiving events once the view is destroyed.
                vm.fetchSavedClasses().observe(viewLifecycleOwner, classHandler)
            }

            TYPE.FAVORITES -> {
                if (vm.prefs.isLoggedIn()) {
                    addSearchFilterFragment(SearchFilterVM.FilterType.FAVORITES)
                } else {
                    hideUneccessaryFilters()
                }

                requireView().findViewById<TextView>(R.id.titleCaption)
                    .setText(R.string.library_screen_favorites_title)
                updateTitle(getString(R.string.library_screen_favorites_subtitle))
                vm.fetchFavorites().observe(viewLifecycleOwner, favoritesHandler)
            }
            TYPE.CLASS_HISTORY -> {
                hideUneccessaryFilters()
                requireView().findViewById<TextView>(R.id.titleCaption)
                    .setText(R.string.library_screen_class_history_title)
                updateTitle(getString(R.string.library_screen_class_history_subtitle))

                vm.fetchClassHistory().observe(viewLifecycleOwner, historyHandler)

            }
            // No data is fetched here. The list is filled only after the calendar permission is
            // granted, when the permission callback loads the classes.
            TYPE.CLASS_SCHEDULE -> {
                hideUneccessaryFilters()
                requireView().findViewById<TextView>(R.id.titleCaption)
                    .setText(R.string.library_screen_class_schedule)
                updateTitle(getString(R.string.library_screen_class_schedule))

                var permissions = "Please allow calendar data"
                // Request code 101 comes back through onRequestPermissionsResult. When the
                // permission is already held, EasyPermissions reports it as granted right away,
                // which goes straight to the schedule load.
                EasyPermissions.requestPermissions(
                    this,
                    permissions,
                    101,
                    Manifest.permission.READ_CALENDAR,
                );
            }
            TYPE.PROGRAMS -> {
                hideUneccessaryFilters()
                requireView().findViewById<TextView>(R.id.titleCaption)
                    .setText(R.string.library_screen_programs)
                updateTitle(getString(R.string.library_screen_programs))
                vm.fetchUserPrograms().observe(viewLifecycleOwner, userProgramHandler)
            }
            // Only the collections list shows the plus button, which opens the screen for creating
            // a new collection.
            TYPE.COLLECTIONS -> {
                hideUneccessaryFilters()

                requireView().findViewById<ImageView>(R.id.plusButton).visibility = View.VISIBLE

                requireView().findViewById<TextView>(R.id.titleCaption)
                    .setText(R.string.library_screen_collections)
                updateTitle(getString(R.string.library_screen_collections))
                vm.fetchCollections().observe(viewLifecycleOwner, collectionHandler)
            }
            TYPE.TEACHERS -> {
                hideUneccessaryFilters()

                requireView().findViewById<TextView>(R.id.titleCaption)
                    .setText(R.string.library_screen_teachers)
                updateTitle(getString(R.string.library_screen_teachers))
                vm.fetchTeachers().observe(viewLifecycleOwner, teachersHandler)
            }
            TYPE.DOWNLOADS -> {
                hideUneccessaryFilters()

                requireView().findViewById<TextView>(R.id.titleCaption)
                    .setText(R.string.library_screen_downloads)
                updateTitle(getString(R.string.library_screen_downloads))
                // Downloads are loaded with a context, unlike the other lists that are fetched
                // through the view model alone.
                vm.loadDownloads(requireContext()).observe(viewLifecycleOwner, downloadsHandler)
            }
        }

    }


    /**
     * Built on first use so that it captures the layout manager that exists at that moment.
     */
    val scrollListener: InfiniteScrollListener by lazy {
        object : InfiniteScrollListener(groupLayoutManager) {
            /**
             * Each call moves the shared paging params one page forward. Nothing happens while the
             * paging params hold no value.
             */
            override fun onLoadMore(currentPage: Int): Int {
                // Requests the next page of the current list
                vm.pagingParams.value?.let {
                    // A missing page counts as page 1, so null becomes 2 and page 3 becomes 4.
                    vm.pagingParams.value = it.copy(page = (it.page ?: 1) + 1)
                }
                // The page number the listener passed in is handed back unchanged; the page that
                // is actually requested lives only in the view model.
                return currentPage
            }
        }
    }

    /**
     * Handles favorites pages. On success the loader is hidden and, if the view model accepts the
     * page counts, the title shows the total record count and the page's cards are appended.
     */
    val favoritesHandler: (Event<SavedClassResponse>) -> Unit =
        { event ->
            when (event.status) {
                Status.SUCCESS -> {
                    loader(false)
                    // Empty only when this page has no classes and nothing is shown yet. For
                    // example, 0 classes on the first page gives the empty card, while 0 classes
                    // on a later page with 20 cards shown adds nothing.
                    var isEmpty = event.data?.classes?.isEmpty() == true && groupAdapter.itemCount == 0
                    // Receives the server's total and this page's size. Title and cards are
                    // applied only when it returns true, so the counting rule kept in the view
                    // model decides whether a page is used.
                    if (vm.updateItemsLoaded(
                            event.data?.meta?.totalRecords,
                            event.data?.classes?.size
                        )
                    ) {
                        updateTitle(
                            getString(R.string.library_screen_favorites_subtitle),
                            event.data?.meta?.totalRecords
                        )
                        // The empty state also detaches the scroll listener, so scrolling past the
                        // empty card requests no further pages for this view.
                        if (isEmpty) {
                            requireView().findViewById<RecyclerView>(R.id.recyclerView)
                                .removeOnScrollListener(scrollListener)
                            groupAdapter.add(
                                EmptyClassesItem(
                                    R.drawable.ic_empty_favorites_iphone,
                                    R.string.library_empty_favorites,
                                    R.string.library_empty_favorites_description,
                                    R.string.library_find_a_class
                                ) {
                                    goToSearchTab()
                                }
                            )
                        } else {
                            // Null entries are dropped, and each remaining saved class becomes a
                            // card that shares the fragment's scope, navigation controller,
                            // preferences and class lookup.
                            event.data?.classes?.filterNotNull()?.forEach {
                                groupAdapter.add(
                                    SavedClassItem(
                                        lifecycleScope,
                                        findNavController(),
                                        prefs,
                                        vm.classById(),
                                        it,
                                        spanSize(),
                                        networkConnectivityManager
                                    ) {
                                        // Tapping a card opens the details of the class wrapped in
                                        // that saved entry.
                                        openClassDetails(it.`class`)
                                    }
                                )
                            }
                        }
                    }
                }
                Status.ERROR -> loader(false)
                Status.LOADING -> loader(true)
            }
        }

    /**
     * Works the same way as the favorites handler, for saved classes, with its own title and
     * empty-state texts.
     */
    val classHandler: (Event<SavedClassResponse>) -> Unit =
        { event ->
            when (event.status) {
                Status.SUCCESS -> {
                    loader(false)

                    // The same empty rule as for favorites: the page has no classes and the
                    // adapter holds no items yet.
                    var isEmpty = event.data?.classes?.isEmpty() == true && groupAdapter.itemCount == 0
                    if (vm.updateItemsLoaded(
                            event.data?.meta?.totalRecords,
                            event.data?.classes?.size
                        )
                    ) {
                        updateTitle(
                            getString(R.string.library_screens_saved_classes),
                            event.data?.meta?.totalRecords
                        )

                        if (isEmpty) {
                            requireView().findViewById<RecyclerView>(R.id.recyclerView)
                                .removeOnScrollListener(scrollListener)
                            groupAdapter.add(
                                EmptyClassesItem(
                                    R.drawable.ic_empty_classes_iphone,
                                    R.string.library_empty_classes,
                                    R.string.library_empty_classes_description,
                                    R.string.library_find_a_class
                                ) {
                                    goToSearchTab()
                                }
                            )
                        } else {
                            event.data?.classes?.filterNotNull()?.forEach {
                                groupAdapter.add(
                                    SavedClassItem(
                                        lifecycleScope,
                                        findNavController(),
                                        prefs,
                                        vm.classById(),
                                        it,
                                        spanSize(),
                                        networkConnectivityManager

                                    ) {
                                        openClassDetails(it.`class`)
                                    }
                                )

                            }
                        }
                    }

                }
                Status.ERROR -> {
                    loader(false)
                }
                Status.LOADING -> {
                    loader(true)
                }
            }
        }

    /**
     * Used only for the calendar-based schedule list. It does not consult the view model's item
     * counters, so every success event is applied as a whole.
     */
    val scheduleHandler: (Event<SavedClassResponse>) -> Unit = { event ->
        when (event.status) {
            Status.SUCCESS -> {
                loader(false)
                val isEmpty =
                    event.data?.classes?.isEmpty() == true && groupAdapter.itemCount == 0
                // The count in the title is the size of the delivered list and not a server total,
                // because these classes come from calendar ids and not from a paged request.
                updateTitle(
                    getString(R.string.library_screen_class_schedule),
                    event.data?.classes?.size
                )
                if (isEmpty) {
                    requireView().findViewById<RecyclerView>(R.id.recyclerView)
                        .removeOnScrollListener(scrollListener)
                    groupAdapter.add(
                        EmptyClassesItem(
                            R.drawable.ic_empty_classes_iphone,
                            R.string.library_empty_scheduled,
                            R.string.library_empty_scheduled_description,
                            R.string.library_find_a_class
                        ) {
                            goToSearchTab()
                        }
                    )
                } else {
                    event.data?.classes?.filterNotNull()?.forEach {
                        groupAdapter.add(
                            SavedClassItem(
                                lifecycleScope,
                                findNavController(),
                                prefs,
                                vm.classById(),
                                it,
                                spanSize(),
                                networkConnectivityManager
                            ) {
                                openClassDetails(it.`class`)
                            }
                        )
                    }
                }

            }
            Status.ERROR -> {
                loader(false)
            }
            Status.LOADING -> {
                loader(true)
            }
        }
    }

    /**
     * Class history follows the favorites pattern: totals come from the response meta, and pages
     * are appended only when the view model accepts them.
     */
    val historyHandler: (Event<SavedClassResponse>) -> Unit = { event ->
        when (event.status) {
            Status.SUCCESS -> {
                loader(false)

                // Decided before the page is counted, so it reflects whether anything was on
                // screen before this page arrived.
                val isEmpty = event.data?.classes?.isEmpty() == true && groupAdapter.itemCount == 0
                if (vm.updateItemsLoaded(
                        event.data?.meta?.totalRecords,
                        event.data?.classes?.size
                    )
                ) {
                    updateTitle(
                        getString(R.string.library_screen_class_history_subtitle),
                        event.data?.meta?.totalRecords
                    )

                    if (isEmpty) {
                        requireView().findViewById<RecyclerView>(R.id.recyclerView)
                            .removeOnScrollListener(scrollListener)
                        groupAdapter.add(
                            EmptyClassesItem(
                                R.drawable.ic_empty_classes_iphone,
                                R.string.library_empty_history,
                                R.string.library_empty_history_description,
                                R.string.library_find_a_class
                            ) {
                                goToSearchTab()
                            }
                        )
                    } else {
                        event.data?.classes?.filterNotNull()?.forEach {
                            groupAdapter.add(
                                SavedClassItem(
                                    lifecycleScope,
                                    findNavController(),
                                    prefs,
                                    vm.classById(),
                                    it,
                                    spanSize(),
                                    networkConnectivityManager
                                ) {
                                    openClassDetails(it.`class`)
                                }
                            )
                        }
                    }
                }
            }
            Status.ERROR -> {
                loader(false)
            }
            Status.LOADING -> {
                loader(true)
            }
        }
    }

    /**
     * Teachers are not gated by the loaded-item counters. Each success event appends all of its
     * teachers, and the title shows this event's count.
     */
    val teachersHandler: (Event<TeachersResponse>) -> Unit = { event ->
        when (event.status) {
            Status.SUCCESS -> {
                loader(false)

                // Empty only when the response holds no entries and the adapter holds no items
                // yet.
                val isEmpty = event.data?.teachers?.isEmpty() == true && groupAdapter.itemCount == 0

                updateTitle(
                    getString(R.string.library_screen_teachers),
                    event.data?.teachers?.size
                )
                if (isEmpty) {
                    requireView().findViewById<RecyclerView>(R.id.recyclerView)
                        .removeOnScrollListener(scrollListener)
                    groupAdapter.add(
                        EmptyClassesItem(
                            R.drawable.ic_empty_teacher_iphone,
                            R.string.library_empty_teacher,
                            R.string.library_empty_teacher_description,
                            R.string.library_empty_teachers_find
                        ) {
                            goToSearchTab()
                        }
                    )

                } else {
                    // Entries that are null, or whose teacher is null, are dropped, so the number
                    // of cards can be lower than the count in the title.
                    event.data?.teachers?.mapNotNull { it?.teacher }?.forEach {
                        groupAdapter.add(
                            TeacherItem(
                                findNavController(),
                                it,
                                spanSize()
                            )
                        )
                    }
                }
            }
            Status.ERROR -> {
                loader(false)
            }
            Status.LOADING -> {
                loader(true)
            }
        }
    }

    /**
     * Collections use the same counting gate as favorites; the empty card opens collection
     * creation instead of the search tab.
     */
    val collectionHandler: (Event<CollectionsResponse>) -> Unit =
        { event ->
            when (event.status) {
                Status.SUCCESS -> {
                    loader(false)

                    // An empty first page shows the create-collection card; an empty later page
                    // adds nothing.
                    val isEmpty = event.data?.collections?.isEmpty() == true && groupAdapter.itemCount == 0

                    if (vm.updateItemsLoaded(
                            event.data?.meta?.totalRecords,
                            event.data?.collections?.size
                        )
                    ) {
                        updateTitle(
                            getString(R.string.library_screen_collections),
                            event.data?.meta?.totalRecords
                        )

                        if (isEmpty) {
                            requireView().findViewById<RecyclerView>(R.id.recyclerView)
                                .removeOnScrollListener(scrollListener)
                            groupAdapter.add(
                                EmptyClassesItem(
                                    R.drawable.ic_empty_collections_iphone,
                                    R.string.library_empty_collection,
                                    R.string.library_empty_collection_description,
                                    R.string.library_empty_collection_create
                                ) {
                                    findNavController().navigate(
                                        ClassesFragmentDirections.classesFragmentToAddToNewCollection(null)
                                    )
                                }
                            )
                        } else {
                            // Each collection card and its tap handler use the collection inside
                            // the entry, so tapping opens that collection through the shared view
                            // model.
                            event.data?.collections?.filterNotNull()?.forEach { collectionItem ->
                                groupAdapter.add(
                                    CollectionsItem(
                                        findNavController(),
                                        prefs,
                                        collectionItem.collection!!,
                                        spanSize()
                                    ) {
                                        // Goes through the same path as a newly created
                                        // collection, so the destination is picked by creator
                                        // type.
                                        gotoCollection(collectionItem.collection!!)
                                    }
                                )
                            }
                        }
                    }

                }
                Status.ERROR -> {
                    loader(false)
                }
                Status.LOADING -> {
                    loader(true)
                }
            }
        }

    /**
     * Takes its total from the response meta, like the other paged handlers; each program card
     * opens program details for that program.
     */
    val programHandler: (Event<ProgramsResponse>) -> Unit = { event ->
        when (event.status) {
            Status.SUCCESS -> {
                loader(false)

                val isEmpty = event.data?.programs?.isEmpty() == true && groupAdapter.itemCount == 0

                if (vm.updateItemsLoaded(
                        event.data?.meta?.totalRecords,
                        event.data?.programs?.size
                    )
                ) {
                    updateTitle(getString(R.string.library_screen_programs), event.data?.meta?.totalRecords)

                    if (isEmpty) {
                        requireView().findViewById<RecyclerView>(R.id.recyclerView)
                            .removeOnScrollListener(scrollListener)
                        groupAdapter.add(
                            EmptyClassesItem(
                                R.drawable.ic_empty_programs_iphone,
                                R.string.library_empty_program,
                                R.string.library_empty_program_description,
                                R.string.library_empty_program_find
                            ) {
                                goToSearchTab()
                            }
                        )
                    } else {
                        event.data?.programs?.filterNotNull()?.forEach {
                            groupAdapter.add(
                                ProgramCardItem(it, spanSize()) {
                                    navigate(ClassesFragmentDirections.classesFragmentToProgramDetails(it, null))
                                }
                            )
                        }
                    }
                }

            }
            Status.ERROR -> {
                loader(false)
            }
            Status.LOADING -> {
                loader(true)
            }
        }
    }

    /**
     * Works like the program handler, but the total comes from the response's total field, and
     * each entry wraps its program in a nested field.
     */
    val userProgramHandler: (Event<UserProgramsResponse>) -> Unit = { event ->
        when (event.status) {
            Status.SUCCESS -> {
                loader(false)

                val isEmpty = event.data?.programs?.isEmpty() == true && groupAdapter.itemCount == 0

                // The response total feeds both the counting gate and the title, e.g. a total of
                // 12 shows 12 even when the first page holds 10.
                if (vm.updateItemsLoaded(event.data?.total, event.data?.programs?.size)) {
                    updateTitle(getString(R.string.library_screen_programs), event.data?.total)

                    if (isEmpty) {
                        requireView().findViewById<RecyclerView>(R.id.recyclerView)
                            .removeOnScrollListener(scrollListener)
                        groupAdapter.add(
                            EmptyClassesItem(
                                R.drawable.ic_empty_programs_iphone,
                                R.string.library_empty_program,
                                R.string.library_empty_program_description,
                                R.string.library_empty_program_find
                            ) {
                                goToSearchTab()
                            }
                        )
                    } else {
                        event.data?.programs?.filterNotNull()?.forEach {
                            // Entries without a nested program are skipped, so they add no card.
                            it.program?.let {
                                groupAdapter.add(
                                    ProgramCardItem(it, spanSize()) {
                                        navigate(ClassesFragmentDirections.classesFragmentToProgramDetails(it, null))
                                    }
                                )
                            }
                        }
                    }
                }

            }
            Status.ERROR -> {
                loader(false)
            }
            Status.LOADING -> {
                loader(true)
            }
        }
    }

    /**
     * Downloads combine downloaded classes with downloaded collections from the view model;
     * collections are always appended after the class cards.
     */
    val downloadsHandler: (Event<SavedClassResponse>) -> Unit = { event ->
        when (event.status) {
            Status.SUCCESS -> {
                loader(false)

                // Read once per event and used both for the empty check and for the collection
                // cards below.
                val downloadCollections = vm.getCollections()
                // The empty card appears only when there are no classes, no items on screen and no
                // downloaded collections, so a single downloaded collection is enough to hide it.
                val isEmpty = event.data?.classes?.isEmpty() == true && (groupAdapter.itemCount == 0) && downloadCollections.isNullOrEmpty()
                // The title counts classes only, e.g. 3 classes and 2 collections show 3.
                updateTitle(getString(R.string.library_screen_downloads), event.data?.classes?.size)
                if (isEmpty) {
                    requireView().findViewById<RecyclerView>(R.id.recyclerView)
                        .removeOnScrollListener(scrollListener)
                    groupAdapter.add(
                        EmptyClassesItem(
                            R.drawable.ic_empty_classes_iphone,
                            R.string.library_empty_downloads,
                            R.string.library_empty_downloads_description,
                            R.string.library_find_a_class
                        ) {
                            goToSearchTab()
                        }
                    )
                }else {
                    event.data?.classes?.filterNotNull()?.forEach {
                        groupAdapter.add(
                            SavedClassItem(
                                lifecycleScope,
                                findNavController(),
                                prefs,
                                vm.classById(),
                                it,
                                spanSize(),
                                networkConnectivityManager
                            ) {
                                openClassDetails(it.`class`)
                            }
                        )
                    }
                }
                // When the empty card was added this list is null or empty, so no collection cards
                // follow it.
                downloadCollections?.forEach {
                    groupAdapter.add(
                        CollectionCardItem(
                            it
                        ) {
                            // card clicked
                            gotoCollection(it)
                        })
                }
            }
            Status.ERROR -> {
                loader(false)
            }
            Status.LOADING -> {
                loader(true)
            }
        }
    }

    /**
     * The class's downloaded flag is set from the current list type before navigating, so the
     * details screen receives it already marked for the downloads list and unmarked for all
     * others.
     */
    private fun openClassDetails(it: Class) {
        it.isDownloaded = args.type == TYPE.DOWNLOADS
        navigate(
            ClassesFragmentDirections.actionSavedClassesFragmentToClassesNavGraph(it)
        )
    }

    /**
     * Switches tabs by selecting the search item in the activity's bottom navigation. If the
     * activity or the view is gone, nothing happens.
     */
    private fun goToSearchTab() {
        activity?.findViewById<BottomNavigationView>(R.id.fragment_main__bottom_navigation)
            ?.selectedItemId = R.id.search_nav_graph
    }

    /**
     * Fills the counted title resource with the caption and the count; when no count is given, 0
     * is used.
     */
    private fun updateTitle(title: String, totalNumberOfItems: Int? = 0) {
        requireView().findViewById<TextView>(R.id.titleView)?.text =
            getString(R.string.library_number_of_items_title, title, totalNumberOfItems)
    }

    /**
     * Hides the filter container in two places: in the motion layout's start constraint set,
     * through its visibility mode, and on the view itself. MotionLayout applies visibility from
     * its constraint sets, so changing only the view would not be enough.
     */
    private fun hideUneccessaryFilters() {
        val searchFilterView = requireView().findViewById<MotionLayout>(R.id.classes_motion_layout)
            .findViewById<View>(R.id.fragment_filter_container)
        requireView().findViewById<MotionLayout>(R.id.classes_motion_layout)
            .getConstraintSet(R.id.start)
            .getConstraint(searchFilterView.id).propertySet.mVisibilityMode = 1
        searchFilterView.visibility = View.GONE
    }

    /**
     * Adds the filter fragment for the given filter type into the filter container through the
     * project helper, without allowing state loss.
     */
    private fun addSearchFilterFragment(filterType: SearchFilterVM.FilterType) {
        // On every filter change the callback clears the cards, resets the counters, stores the
        // new filter string and sets the page back to 1. The list is then rebuilt from the first
        // page with the new filter.
        val searchFilterFragment = SearchFilterContainerFragment.newInstance(filterType) { filterString ->
            groupAdapter.clear()
            vm.resetItemsLoaded()
            vm.filters = filterString
            // Written as a copy, just as onLoadMore advances the page; while the paging params
            // hold no value it stays null.
            vm.pagingParams.value = vm.pagingParams.value?.copy(page = 1)
        }
        childFragmentManager.addFragmentLossIfNotExist(
            R.id.fragment_filter_container, searchFilterFragment, false
        )
    }
    /**
     * Passes the system result on to EasyPermissions, which then calls the granted or denied
     * callback below.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Runs after the calendar permission is granted, either from a fresh dialog or at once when it
     * was already held. It shows the loader, collects class ids from the calendar and observes the
     * resulting schedule list.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        println("Calendar permission granted")
        loader(true)
        // The calendar is read synchronously here, and the ids are turned into strings for the
        // fetch call.
        var classIds = readCalendarEvent(requireView().context)
        // The fetched classes become one success event. Two passes then replace its class list.
        // The first keeps only what filterOfflineOnly returns, treating a null list as empty. The
        // second drops nulls and sorts by start time, earliest first.
        vm.fetchClasses(classIds.map { it.toString() }).map(ClassResponsesToSavedClassResponse()::apply)
            .map(SavedClassResponseToSuccessEvent()::apply).map { event ->
            event.copy(data = event.data?.let { data ->
                data.copy(classes = filterOfflineOnly(
                    data.classes?.toList() ?: listOf(),
                    requireContext()
                ))
            })
        }.map { event ->
            event.copy(data = event.data?.let { data ->
                data.copy(classes = data.classes?.filterNotNull()?.sortedBy {
                    // Sorting uses each class's start time as converted by toDate.
                    toDate(
                        it.starting_at
                    )
                }?.toMutableList())
            })
        }.observe(viewLifecycleOwner, scheduleHandler)
    }

    /**
     * Only logs the denial. No data is requested, so the schedule list stays empty.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        println("Calendar permission denied")
    }

    /**
     * Queries the calendar provider's events table for seven columns and returns every class id it
     * finds, in cursor order, including repeats.
     */
    fun readCalendarEvent(context: Context): ArrayList<Int> {
        // No selection, arguments or sort order are given, so events from all calendars are
        // returned in the provider's default order.
        val cursor: Cursor? = context.contentResolver
            .query(
                Uri.parse("content://com.android.calendar/events"), arrayOf<String>(
                    "calendar_id",
                    "title",
                    "description",
                    "dtstart",
                    "dtend",
                    "eventTimezone",
                    "eventLocation"
                ), null, null, null
            )
        val bla: Cursor = cursor!!
        var result = ArrayList<Int>()
        // Walks every row. An event whose location is missing, or does not start with the
        // class-link prefix, adds nothing.
        while (bla.moveToNext()) {
            // The event location holds the class link, the class id follows the prefix
            val id: String? = bla.getString(6)
            // Column 6 is the event location, the seventh column in the projection above.
            if (id != null && id.startsWith("https://www.studio.example/class/")) {
                // The class id is the path segment after the link prefix, so ".../class/123" and
                // ".../class/123/" give 123. A remainder that is no integer is skipped.
                val classId = id.replace("https://www.studio.example/class/", "").substringBefore("/").toIntOrNull()
                // An id found in two events is added twice, so the fetch receives it twice.
                classId?.let { result.add(it) }
            }
        }
        // An empty list is returned when no event matches.
        return result
    }

    /**
     * Routes a collection to the screen for its creator type after storing it in the shared view
     * model.
     */
    private fun gotoCollection(collection: Collection) {
        // The collection is handed over through the activity-scoped shared view model before
        // navigating, set at once: the destination reads it as soon as its view is created.
        sharedViewModel.collection.value = collection
        // Creator types are compared ignoring case. A collection whose creator or creator type is
        // null, or matches neither literal, is still stored, but no navigation happens.
        if (collection.creator?.creatorType?.equals("Glo", true) == true) {
            findNavController().navigate(
                ClassesFragmentDirections.collectionsToGloCollection()
            )
        } else if (collection.creator?.creatorType?.equals("user", true) == true) {
            findNavController().navigate(
                ClassesFragmentDirections.collectionsToUserCollection(
                )
            )
        }
    }


}
