/*
 * Builds the For You screen as a two-column grid whose top level holds one empty Groupie Section
 * per Order value; initAdapter creates these sections and later code fills them by index.
 * Observers of the view model's LiveData fill the sections: live streams for registered and
 * unregistered users go into LIVES, shelves into CLASSES and the current goal into GOALS, while a
 * collection lookup drives navigation to collection details. load rebuilds the trial, header and,
 * when asked, filter sections, then asks the view model to reload classes and live streams; swipe
 * refresh, auth and sign-in broadcasts and the online event all call it. Carousel taps log and
 * navigate, and the launching intent's deep link is handed to the view model once.
 */
package com.selvefen.mobile.screens.tabs.forYou.forYouMain

import android.Manifest
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.selvefen.mobile.App
import com.selvefen.mobile.R
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.loggers.AdjustLogger
import com.selvefen.mobile.core.loggers.mixpanel.MixPanelLogger
import com.selvefen.mobile.core.loggers.mixpanel.PageViewedLogger
import com.selvefen.mobile.core.managers.EventBroadcastManager
import com.selvefen.mobile.core.models.domain.BroadcastEvent
import com.selvefen.mobile.core.models.domain.LivestreamEx
import com.selvefen.mobile.core.models.domain.sendEvent
import com.selvefen.mobile.core.models.server.Collection
import com.selvefen.mobile.core.models.server.Livestream
import com.selvefen.mobile.core.models.server.LivestreamsResponse
import com.selvefen.mobile.core.models.server.ShelvesResponse.Shelve
import com.selvefen.mobile.core.remote.Status
import com.selvefen.mobile.core.utilities.dpToPx
import com.selvefen.mobile.core.utilities.navigate
import com.selvefen.mobile.core.utilities.registerReceiver
import com.selvefen.mobile.managers.DeepLinkManager
import com.selvefen.mobile.managers.InAppDeepLinkProcessor
import com.selvefen.mobile.screens.auth.SignInOptions
import com.selvefen.mobile.screens.tabs.forYou.forYouMain.items.AnnouncementCardItem
import com.selvefen.mobile.screens.tabs.forYou.forYouMain.items.ClassCardItem
import com.selvefen.mobile.screens.tabs.forYou.forYouMain.items.CollectionCardItem
import com.selvefen.mobile.screens.tabs.forYou.forYouMain.items.ForYouHeaderItem
import com.selvefen.mobile.screens.tabs.forYou.forYouMain.items.ForYouLiveHeaderItem
import com.selvefen.mobile.screens.tabs.forYou.forYouMain.items.GoalItem
import com.selvefen.mobile.screens.tabs.forYou.forYouMain.items.LiveCardItem
import com.selvefen.mobile.screens.tabs.forYou.forYouMain.items.PathCardItem
import com.selvefen.mobile.screens.tabs.forYou.forYouMain.items.SetGoalItem
import com.selvefen.mobile.screens.tabs.forYou.forYouMain.items.StartTrialItem
import com.selvefen.mobile.screens.tabs.forYou.forYouMain.items.TimerFilterItem
import com.selvefen.mobile.screens.tabs.forYou.forYouMain.items.TitleLoginItem
import com.selvefen.mobile.screens.tabs.forYou.more.MoreBottomDialogFragment
import com.selvefen.mobile.screens.tabs.forYou.teacherScreen.items.TitleItem
import com.selvefen.mobile.screens.tabs.library.SharedCollectionsVM
import com.selvefen.mobile.user.screens.CarouselGroup
import com.selvefen.mobile.user.screens.decoration.CarouselItemDecoration
import com.selvefen.mobile.user.screens.item.CardItem
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.OnItemLongClickListener
import com.xwray.groupie.Section

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filter

import org.koin.android.ext.android.inject

import pub.devrel.easypermissions.EasyPermissions

import timber.log.Timber

internal const val INSET_TYPE_KEY = "inset_type"
internal const val INSET = "inset"

class ClassesDashboardFragment  :  Fragment(R.layout.list_layout),  EasyPermissions.PermissionCallbacks,  InAppDeepLinkProcessor {
    /**
     * Each value's ordinal is the index of its top-level section. The declaration order is
     * therefore the on-screen order, and initAdapter gives any new value its own section.
     */
    enum class Order {HEADER,  LIVES,  FILTERS, TRIAL, PATHES, CLASSES, GOALS }

    private val prefs: Prefs by inject()
    private val mixPanelLogger: MixPanelLogger by inject()
    private val adjustLogger: AdjustLogger by inject()
    private val eventBroadcastManager: EventBroadcastManager by inject()
    private val deepLinkManager: DeepLinkManager by inject()
    internal val vm : ClassesDashboardFragmentVM by inject()
    /**
     * Lazy because requireContext and resources work only once the fragment is attached. Both
     * values feed every CarouselItemDecoration.
     */
    private val white by lazy { ContextCompat.getColor(requireContext(),  R.color.lightSand) }
    private val betweenPadding by lazy { resources.getDimensionPixelSize(R.dimen.padding_standard) }
    /**
     * Activity-scoped, so a collection posted here outlives this fragment. It is set just before
     * each navigation to collection details.
     */
    val sharedViewModel: SharedCollectionsVM by activityViewModels()

    private lateinit var groupAdapter : GroupAdapter<GroupieViewHolder>
    private lateinit var groupLayoutManager : GridLayoutManager
    private var broadcastListener: Disposable? = null
    /**
     * An instance field, so it survives view recreation but starts false again in a new fragment
     * instance.
     */
    private var notificationPermissionRequested = false
    /**
     * Stays false until intent data has actually been handed over, so a view created without a
     * data URI checks the intent again next time.
     */
    private var deepLinkProcessed = false

    /**
     * Attached to every carousel, not to the top-level adapter. A tap that arrives after
     * navigation has already left this destination is dropped, so a double tap cannot navigate
     * twice from another screen.
     */
    private val onItemClickListener = OnItemClickListener { item, _ ->
        if (findNavController().currentDestination?.id != R.id.classDashboardFragment)  return@OnItemClickListener
        when(item){
            is CardItem -> {
                if (!TextUtils.isEmpty(item.text)) {
                    Toast.makeText(requireContext(), item.text, Toast.LENGTH_SHORT).show()
                }
            }

            is ClassCardItem ->{
                mixPanelLogger.classLogger.logClassClickedEvent(item.classe, shelveGroup = item.shelveGroup, shelveId = item.shelveId)
                adjustLogger.logClassClicked(item.classe)
                findNavController().navigate(ClassesDashboardFragmentDirections.forYouToLessonDetails(item.classe))
            }

            is StartTrialItem -> {}

            is CollectionCardItem -> {
                // Logged-in users do not navigate here. The collection and its id are stored on
                // the view model, and the observer in setupCollectionByIdObserver navigates once
                // userCollectionLoadById emits while that id is set; a card with a null id does
                // nothing.
                if (prefs.isLoggedIn()){
                    item.collection.id?.also {
                        vm.selectedColleciton = item.collection
                        vm.userCollectionId = it }
                }
                else navigateToCollectionDetails(item.collection)
            }

            is PathCardItem -> { findNavController().navigate(ClassesDashboardFragmentDirections.forYouToPathDetails(item.path)) }
            else -> {}
        }
    }

    /**
     * Consumes the long click by returning true only when a toast was shown for a CardItem with
     * non-blank text; every other item is reported as unhandled.
     */
    private val onItemLongClickListener = OnItemLongClickListener { item, _ ->
        return@OnItemLongClickListener when(item){
            is CardItem -> {
                if (!item.text.isNullOrBlank()) {
                    Toast.makeText(requireContext(), "Long clicked: ${item.text}", Toast.LENGTH_SHORT).show()
                    true
                }
                else false
            }

            else -> false
        }
    }

    override fun onViewCreated(view : View,  savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        groupAdapter = GroupAdapter<GroupieViewHolder>().apply {
            setOnItemLongClickListener(onItemLongClickListener)
            spanCount = 2
        }

        // Two spans. The grid uses the adapter's spanSizeLookup, so each Groupie item decides
        // whether it fills one column or both.
        groupLayoutManager = GridLayoutManager(requireContext(), groupAdapter.spanCount).apply {
            spanSizeLookup = groupAdapter.spanSizeLookup
        }

        view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = groupLayoutManager
            adapter = groupAdapter
        }

        // A pull forces a reload; the forYou observer stops the spinner again on SUCCESS or ERROR.
        view.findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setOnRefreshListener { load(true) }
        // An auth change reloads the whole screen with force, unlike the on_signin broadcast
        // below, which reloads without it.
        registerReceiver(BroadcastEvent.auth_changed) { load(true)}

        // Must run before any observer fires, because getSectionByOrder casts the top-level group
        // at each ordinal and fails if the sections are missing.
        initAdapter()

        // Both live stream observers write the LIVES section, so whichever delivers SUCCESS last
        // replaces what the other put there. Errors and loading states leave the section
        // unchanged.
        vm.livesReg().observe(viewLifecycleOwner) {
            when(it.status){
                Status.SUCCESS -> { populateLives(it.data) }
                Status.ERROR -> {  }
                Status.LOADING -> {  }
                else -> {}
            }
        }

        vm.livesUnReg().observe(viewLifecycleOwner){
            when(it.status){
                Status.SUCCESS ->  {
                    // Wraps each plain Livestream in a LivestreamEx with no subscribed value,
                    // which makeLiveCarousel treats as false.
                    populateLives(LivestreamsResponse(livestreams = it.data?.livestreams?. map { LivestreamEx(livestream = it) }))
                }
                Status.ERROR -> {  }
                Status.LOADING -> {  }
                else -> {}
            }
        }

        vm.forYou().observe(viewLifecycleOwner) {

            val reasoningMessage =  requireContext().getString(R.string.push_notification_reason_message)
            // Runs on the first forYou emission only, whatever its status. Request code 101 comes back
            // through onRequestPermissionsResult.
            if (!notificationPermissionRequested) {
                notificationPermissionRequested = true
                EasyPermissions.requestPermissions(this@ClassesDashboardFragment, reasoningMessage, 101, Manifest.permission.POST_NOTIFICATIONS)
            }

            when (it.status) {
                Status.SUCCESS -> {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
                    // The shelf response is cached in prefs only for the unfiltered feed, meaning
                    // no filters or exactly basicFeatures, so a duration filter never overwrites
                    // the cache.
                    if (vm.filters.value.isNullOrEmpty() || vm.filters.value == ClassesDashboardFragmentVM.basicFeatures)
                        prefs.saveShelveResponse(it.data)
                    // Null shelves and null entries are dropped; an empty list just clears the
                    // CLASSES section.
                    populateClasses(it.data?.shelves?.filterNotNull() ?: emptyList())
                }

                Status.ERROR -> {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
                    if(Timber.treeCount() > 0) Timber.e("${it.error}")
                }

                Status.LOADING -> {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = true
                }
            }
        }

        // Goals are shown only to logged-in users; while logged out, a SUCCESS leaves the GOALS
        // section as it was.
        vm.goals().observe(viewLifecycleOwner){
            when(it.status){
                Status.SUCCESS -> {
                    if (vm.isLoggedIn()){
                        // Takes the first goal whose status is "current". If there is none, the
                        // section offers SetGoalItem, which calls the set-goal action with null;
                        // an existing goal is passed to that same action instead.
                        val goal = it.data?.goals?.filter { it.status == "current" }?.firstOrNull()
                        val section = Section(TitleItem("   Your weekly goal")).apply {
                            setHideWhenEmpty(true)
                            add(goal?.run { Section(
                                GoalItem(this){
                                    findNavController().navigate(ClassesDashboardFragmentDirections.actionClassDashboardFragmentToSetGoalFragment(this))
                                }
                            )} ?: SetGoalItem{ navigate(ClassesDashboardFragmentDirections.actionClassDashboardFragmentToSetGoalFragment(null)) } )
                        }

                        getSectionByOrder(Order.GOALS).apply {
                            clear()
                            add(section)
                        }
                    }
                }

                Status.ERROR -> { }

                Status.LOADING -> {}
            }
        }

        setupCollectionByIdObserver()
        // A sign-in broadcast reloads without force.
        registerReceiver(BroadcastEvent.on_signin) { load()}
        MoreBottomDialogFragment.moreDialogListener(this){}
        // The first load of this view resets filters, which builds the duration filter item for
        // logged-in users; later loads keep the existing filter item.
        load(resetFilters = true)

        // Runs after the observers and the first load are set up, and handles the data URI of the
        // launching intent on this fragment's first view creation only.
        processDeeplink()
    }

    override fun onResume() {
        super.onResume()
        // Tablets that have finished onboarding may rotate freely; in every other case the
        // activity keeps the orientation it already requested.
        if (resources.getBoolean(R.bool.isTablet) && prefs.isOnboardPassed()) activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        mixPanelLogger.pageViewedLogger.logPageViewed(PageViewedLogger.Page.ForYou)
        adjustLogger.logPageViewed(AdjustLogger.Page.ForYou)
    }

    override fun onStart() {
        super.onStart()
        // Broadcast events are consumed only between onStart and onStop: each onStart makes a new
        // subscription and each onStop disposes it.
        registerReceiver()
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this fragment for request code 101.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        println("Notifications permission granted")
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        println("Notifications permission denied")
    }

    override fun processInAppDeepLink(uri: Uri?) {
        // A null uri is ignored; the view model handles navigation for the link using this
        // fragment's NavController.
        uri?.also { vm.processDeepLink(it,  findNavController()) }
    }

    private fun processDeeplink() {
        if (deepLinkProcessed) return
        activity?.intent?.data?.also { deepLinkProcessed = true; vm.processDeepLink(it, findNavController()) }
    }

    private fun registerReceiver() {
        // Subscribes on a new thread and delivers on the main thread, because processEvent reaches
        // the UI through load; errors are only logged.
        broadcastListener = eventBroadcastManager.sharedBroadCastEventsReceiver
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { Timber.d("Error") }
            .subscribe{ processEvent(it) }
    }

    private fun unregisterReceiver() {
        broadcastListener?.dispose()
        broadcastListener = null
    }

    /**
     * Handles two events: online reloads without force, and the in-app deep link event processes
     * the URI held by deepLinkManager. All other events are ignored.
     */
    private fun processEvent(eventName: EventBroadcastManager.RxBroadCastEvent) {
        Timber.d("Event Broadcast:" + "$eventName" + ".name")
        when (eventName) {
            EventBroadcastManager.RxBroadCastEvent.online -> load()
            EventBroadcastManager.RxBroadCastEvent.processInAppDeepLinkFromClassesDasboard -> { processInAppDeepLink(deepLinkManager.deepLinkUri) }
            else -> {}
        }
    }

    /**
     * Rebuilds LIVES as a header section with a carousel. The header opens the live schedule with
     * the whole response, while the carousel drops entries that have no livestream or whose status
     * is distant.
     */
    private fun populateLives(lives: LivestreamsResponse?){
        getSectionByOrder(Order.LIVES).apply {
            clear()
            val liveHeader = Section(
                    ForYouLiveHeaderItem {
                        navigate(ClassesDashboardFragmentDirections.actionClassDashboardFragmentToLiveSchedule(lives))
                        mixPanelLogger.livestreamLogger.logLiveStreamCalendarOpenedEvent()
                    }
                ).apply {
                    add(makeLiveCarousel(
                        lives?.livestreams
                            ?.filterNotNull()
                            ?.filter { it.livestream != null }
                            ?.filter { it.livestream?.status != Livestream.Status.distant }
                    ))
                }
            add(liveHeader)
        }
    }

    /**
     * Rebuilds CLASSES with one header section per shelf, in the order given, each holding a
     * carousel of that shelf's items.
     */
    private fun populateClasses(shelves: List<Shelve>){
        getSectionByOrder(Order.CLASSES).apply {
            clear()
            shelves.forEach {
                val section = Section(ForYouHeaderItem(it)).apply {
                    setHideWhenEmpty(true)
                    add(makeShelveCarousel(it))
                }
                add(section)
            }
        }
    }

    private fun setupCollectionByIdObserver() {
        vm.userCollectionLoadById().observe(viewLifecycleOwner) {
            // The id is read when a result arrives. navigateToCollectionDetails clears it, so a
            // later delivery, such as one to a recreated view, causes no second navigation.
            val id = vm.userCollectionId
            when(it.status){
                // On SUCCESS the server copy is opened, with followed set from followedAt; on
                // ERROR the collection from the tapped card is opened instead.
                Status.SUCCESS -> { if(id != null) it.data?.collection?.collection?.also { collection -> collection.followed = it.data?.collection?.followedAt != null ;navigateToCollectionDetails(collection) } }
                Status.ERROR ->  { if(id != null) vm.selectedColleciton?.also { collection -> navigateToCollectionDetails(collection) } }
                Status.LOADING -> { }
            }
        }
    }

    /**
     * Does nothing unless this fragment is the current destination, and in that case the stored
     * selection also stays in place.
     */
    private fun navigateToCollectionDetails(collection: Collection) {
        if (findNavController().currentDestination?.id != R.id.classDashboardFragment)  return
        // The collection is posted to the shared view model before navigating. The stored
        // selection is cleared afterwards so the lookup observer cannot navigate again.
        sharedViewModel.collection.postValue(collection)
        findNavController().navigate(ClassesDashboardFragmentDirections.forYouToCollectionDetails())
        vm.selectedColleciton = null
        vm.userCollectionId = null
    }

    /**
     * force is passed on to vm.startLoad. resetFilters decides whether the FILTERS section is
     * rebuilt, and a rebuild drops any chosen filter item.
     */
    private fun load(force: Boolean = false, resetFilters: Boolean = false) {
        getSectionByOrder(Order.TRIAL).apply {
            clear()
            // The trial offer appears only when logged out. Both the trial item and the header
            // send do_signin, but only the trial item asks to start as a trial.
            if(!vm.isLoggedIn()) add(Section(StartTrialItem { sendEvent(requireContext(), BroadcastEvent.do_signin, SignInOptions(startAsTrial = true)) }))
        }

        getSectionByOrder(Order.HEADER).apply {
            clear()
            add(TitleLoginItem(prefs.isLoggedIn()){ sendEvent(requireContext(), BroadcastEvent.do_signin, SignInOptions()) })
        }

        getSectionByOrder(Order.FILTERS).apply {
            if (resetFilters) {
                clear()
                if (vm.isLoggedIn()) {
                    // Copies the current filters and sets the key "filters" to "duration:" plus
                    // the selector value, so a value of 30 gives "duration:30". A null selector or
                    // value removes that key, and none clears every filter. Afterwards classes are
                    // reloaded with force and live streams are reloaded.
                    add(TimerFilterItem {
                        val filers = vm.filters.value?.toMutableMap() ?: mutableMapOf()
                        val value = it?.value
                        if(it != null && value != null) filers["filters"] = "duration:" + value
                        else filers.remove("filters")
                        if (it == TimerFilterItem.Selector.none) filers.clear()
                        vm.filters.value = filers
                        vm.startLoad(true)
                        vm.loadLiveStreams()
                    })
                }
            }
        }

        vm.startLoad(force)
        vm.loadLiveStreams()
    }

    /**
     * Adds one empty Section per Order value at its ordinal, so the seven values give top-level
     * groups 0 to 6.
     */
    private fun initAdapter() { enumValues<Order>().forEachIndexed { _,  section -> groupAdapter.add(section.ordinal, Section()) } }
    /**
     * Public. The cast holds only because initAdapter put a Section at every ordinal; calling this
     * before onViewCreated throws, since groupAdapter is lateinit.
     */
    fun getSectionByOrder(order: Order) = groupAdapter.getTopLevelGroup(order.ordinal) as Section

    private fun makeLiveCarousel(lives: List<LivestreamEx>?): Group {
        // Both carousel builders create their decoration from white, betweenPadding and 36 dp
        // converted to pixels.
        val itemDecoration = CarouselItemDecoration( white,  betweenPadding, 36f.dpToPx(App.instance.resources))

        return CarouselGroup(itemDecoration,
            GroupAdapter<GroupieViewHolder>().apply {
                lives
                    ?.filter { it.livestream != null }
                    ?.forEach {
                        val livestream = it.livestream
                        if(livestream != null) {
                            // Copies the subscribed flag onto the Livestream object itself before
                            // the card is built from it, with null counting as false.
                            livestream.subscribed = it.subscribed ?: false
                            // Each card gets the view model's LiveData handles for loading a
                            // stream, subscribing and unsubscribing, plus the navigation
                            // controller.
                            add(
                                LiveCardItem(
                                    prefs,
                                    lifecycleScope,
                                    findNavController(),
                                    livestream,
                                    vm.userLiveStreamById(),
                                    vm.liveStreamById(),
                                    vm.subscribe(),
                                    vm.unsubscribe(),
                                    mixPanelLogger
                                )
                            )
                        }
                    }
            },
            onItemClickListener
        )
    }

    private fun makeShelveCarousel (shelve: Shelve): Group {
        val itemDecoration = CarouselItemDecoration(
            white,
            betweenPadding,
            36f.dpToPx(App.instance.resources)
        )
        val adapter = GroupAdapter<GroupieViewHolder>()

        // The carousel order is fixed: paths, then classes, then collections, then at most one
        // announcement; null entries are skipped.
        shelve.pathGroupings?.filterNotNull()?.forEach {
            adapter.add(PathCardItem(lifecycleScope, vm.classById(), it))
        }

        shelve.classes?.filterNotNull()?.forEach {
            adapter.add(ClassCardItem(findNavController(),  prefs,  lifecycleScope,  vm.classById(),  it, 1, false, shelve.group, shelve.id))
        }

        shelve.collections?.filterNotNull()?.forEach{
            adapter.add(CollectionCardItem(it.collection ?: it))
        }

        // When the announcement asks for a collection id, that collection is loaded. Every SUCCESS
        // emission posts the collection, with followed set from followedAt, and navigates to its
        // details.
        shelve.userAnnouncement?.also {announcement ->
            adapter.add(AnnouncementCardItem(announcement,
                { id ->
                    lifecycleScope.launch {
                        vm.collectionLoad(id).filter {it.status == Status.SUCCESS }.collect {
                            val followed = it.data?.followedAt != null
                            it.data?.collection?.also{ collection ->
                                collection.followed = followed
                                sharedViewModel.collection.postValue(collection)
                                navigate(ClassesDashboardFragmentDirections.forYouToCollectionDetails())
                            }
                        }
                    }
                },
                { adapter.remove(it) })
            )
        }

        return CarouselGroup( itemDecoration, adapter, onItemClickListener )
    }
}
