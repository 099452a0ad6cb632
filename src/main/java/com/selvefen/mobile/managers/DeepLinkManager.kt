/*
 * Routes deep-link URIs to app screens. It matches the URI string against the Route path
 * fragments, switches the bottom-navigation tab, and for detail routes fetches data over the
 * network before navigating with the NavController. Braze in-app messages work in two stages:
 * before the message view opens, the URI is kept in deepLinkUri and the matching tab is selected;
 * after the view closes, an event is broadcast through EventBroadcastManager. The bottom
 * navigation view and NavController are nullable fields set from outside, and while either is null
 * the steps that use it do nothing. Network work runs on Dispatchers.IO, and every navigation
 * switches back to Dispatchers.Main.
 */
package com.selvefen.mobile.managers

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.navigation.NavController
import com.braze.models.inappmessage.IInAppMessage
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.braze.ui.inappmessage.listeners.DefaultInAppMessageManagerListener
import com.selvefen.mobile.R
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.loggers.mixpanel.MixPanelLogger
import com.selvefen.mobile.core.managers.EventBroadcastManager
import com.selvefen.mobile.core.models.server.SearchGroupingsResponse
import com.selvefen.mobile.core.remote.Status
import com.selvefen.mobile.core.remote.api.CommonApi
import com.selvefen.mobile.core.remote.api.RegisteredApi
import com.selvefen.mobile.core.remote.api.UnregisteredApi
import com.selvefen.mobile.screens.tabs.SearchContainerFragmentDirections
import com.selvefen.mobile.screens.tabs.forYou.forYouMain.ClassesDashboardFragmentDirections
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Handles deep linking across the app, including links from in-app messages.
 */
class DeepLinkManager(
    val context: Context,
    val prefs: Prefs,
    val registeredApi: RegisteredApi,
    val unregisteredApi: UnregisteredApi,
    val commonApi: CommonApi,
    val mixPanelLogger: MixPanelLogger,
    val eventBroadcastManager: EventBroadcastManager
) {

    var _bottomNavigationView: BottomNavigationView? = null
    var _navController: NavController? = null
    /**
     * Last URI seen from an in-app message. It is overwritten on every message, with null if the
     * message carries no URI, and is never cleared here.
     */
    var _deepLinkUri: Uri? = null
    val deepLinkUri: Uri?
        get() = _deepLinkUri

    var loading = false

    /**
     * Registers the in-app listener on the Braze singleton as soon as an instance is constructed,
     * so in-app links are captured even before the navigation fields are set.
     */
    init {
        setupInAppDeepLinkProcessing()
    }

    fun setBottomNavigationView(bottomNavigationView: BottomNavigationView?) {
        _bottomNavigationView = bottomNavigationView
    }

    fun setNavController(navController: NavController) {
        _navController = navController
    }

    /**
     * Matching is a case-insensitive substring test on the whole URI string, and the first
     * matching branch wins, so order matters. For example, "/live/classes" contains "/class" and
     * is handled as a class link, not a live link. A URI that matches nothing, or only Login, is
     * ignored.
     */
    suspend fun processDeepLink(uri: Uri) {
        when {
            uri.toString().contains(Route.ForYou.url, true) -> {
                deepLinkToForYou()
            }
            uri.toString().contains(Route.Search.url, true) -> {
                deepLinkToSearch(uri)
            }
            uri.toString().contains(Route.Library.url, true) -> {
                deepLinkToLibrary()
            }
            uri.toString().contains(Route.Class.url, true) -> {
                deepLinkToClassDetails(uri)
            }
            uri.toString().contains(Route.LiveStream.url, true) -> {
                deepLinkToCorrectLiveStreamScreen(uri)
            }
            uri.toString().contains(Route.Styles.url, true) -> {
                deepLinkToStylesDetails(uri)
            }
            uri.toString().contains(Route.Login.url, true) -> {
                // Do nothing for now.
            }
        }
    }

    /**
     * Routes whose targets sit under the for-you tab or belong to it. The in-app listener checks
     * this before the search test, so a URI containing both "/class" and "/search" counts as a
     * dashboard link.
     */
    fun isNavigationFromClassesDashboard(uri: Uri): Boolean {
        return (uri.toString().contains(Route.ForYou.url, true) ||
                uri.toString().contains(Route.Library.url, true) ||
                uri.toString().contains(Route.Class.url, true) ||
                uri.toString().contains(Route.LiveStream.url, true) ||
                uri.toString().contains(Route.Styles.url, true))
    }

    fun isNavigationFromSearchContainer(uri: Uri): Boolean {
        return uri.toString().contains(Route.Search.url, true)
    }

    private fun setupInAppDeepLinkProcessing() {
        BrazeInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(object: DefaultInAppMessageManagerListener() {
            // The tab is selected while the message is still showing, so that by the time the view
            // closes the destination checks in the deepLinkTo methods can find their expected
            // fragment current.
            override fun beforeInAppMessageViewOpened(inAppMessageView: View, inAppMessage: IInAppMessage) {
                super.beforeInAppMessageViewOpened(inAppMessageView, inAppMessage)
                // When we receive an in-app message, we want to store the uri in memory first.
                // We will process the deeplink on inAppMessageView close.
                val uri = inAppMessage.uri
                Timber.tag("DeepLinkManager").d(uri?.toString())
                // Stored before the null check, so a message without a URI clears any earlier
                // value.
                _deepLinkUri = uri
                uri?.let {
                    when {
                        isNavigationFromClassesDashboard(uri) -> {
                            _bottomNavigationView?.selectedItemId = R.id.for_you_nav_graph
                        }
                        isNavigationFromSearchContainer(uri) -> {
                            _bottomNavigationView?.selectedItemId = R.id.search_nav_graph
                        }
                        else -> {
                            Timber.tag("DeepLinkManager").d("DeepLink Not Supported")
                        }
                    }
                }
            }

            // Navigation is not done here. Only an event naming the originating container is sent,
            // and the listeners of that event decide what to do.
            override fun afterInAppMessageViewClosed(inAppMessage: IInAppMessage) {
                super.afterInAppMessageViewClosed(inAppMessage)
                val uri = inAppMessage.uri
                uri?.let {
                    when {
                        isNavigationFromClassesDashboard(uri) -> {
                            eventBroadcastManager.sendEvent(EventBroadcastManager.RxBroadCastEvent.processInAppDeepLinkFromClassesDasboard)
                        }
                        isNavigationFromSearchContainer(uri) -> {
                            eventBroadcastManager.sendEvent(EventBroadcastManager.RxBroadCastEvent.processInAppDeepLinkFromSearchContainer)
                        }
                        else -> {
                            Timber.tag("DeepLinkManager").d("DeepLink Not Supported")
                        }
                    }
                }
            }
        })
    }

    /**
     * Selecting the nav-graph item id switches tabs through BottomNavigationView's own selection
     * handling.
     */
    private fun deepLinkToForYou() {
        // Navigate to for you tab.
        _bottomNavigationView?.selectedItemId = R.id.for_you_nav_graph
    }

    /**
     * Looks up a search grouping by the slug in the second path segment, for example
     * "/search/yoga" gives "yoga". Nothing happens without a slug or outside
     * SearchContainerFragment.
     */
    private suspend fun deepLinkToSearch(uri: Uri) {
        // We can only process deeplinks in the correct screen, otherwise we will get an illegal state exception.
        if (_navController?.currentDestination?.id != R.id.SearchContainerFragment) return

        val value = getPathValue(uri)

        value?.run {
            withContext(Dispatchers.IO) {
                // Every emission is logged, but only SUCCESS emissions lead to navigation. Loading
                // or error states are ignored.
                unregisteredApi.getSearchGroupings().collect { resource ->
                    Timber.tag("DeepLinkManager").d(resource.status.name)
                    if (resource.status == Status.SUCCESS) {
                        resource.data?.searchGroupings?.let {

                            // Transform search groupings into a map for O(1) lookup time.
                            val searchGroupingsMap = hashMapOf<String, SearchGroupingsResponse.SearchGrouping?>()

                            // Groupings with a null slug, or null groupings, are stored under the
                            // empty-string key. When slugs repeat, the later grouping replaces the
                            // earlier one.
                            it.forEach { grouping ->
                                val key = grouping?.slug ?: ""
                                searchGroupingsMap[key] = grouping
                            }

                            // If no grouping has this slug, the search tab is still selected but
                            // no detail screen is opened.
                            val searchGrouping = searchGroupingsMap[this@run]

                            // Tab selection and navigation touch views, so they are switched back
                            // to the main dispatcher.
                            withContext(Dispatchers.Main) {
                                // Navigate to the search tab.
                                _bottomNavigationView?.selectedItemId = R.id.search_nav_graph
                                searchGrouping?.run {
                                    // Logged as a tile click so the analytics match a tap on the
                                    // grid tile.
                                    mixPanelLogger.searchGridLogger.logSearchGridTileClickedEvent(this)
                                    _navController?.navigate(
                                        SearchContainerFragmentDirections.actionSearchFragmentToSearchGroupsDetail(
                                            this
                                        )
                                    )
                                }
                            }

                        }
                    }
                }
            }
        }
    }

    private fun deepLinkToLibrary() {
        // Navigate to the workouts/library tab.
        _bottomNavigationView?.selectedItemId = R.id.menu__library
    }

    /**
     * Opens style details for the first result of a style search, using the second path segment as
     * the query value. It needs classDashboardFragment to be current.
     */
    private suspend fun deepLinkToStylesDetails(uri: Uri) {
        // We can only process deeplinks in the correct screen, otherwise we will get an illegal state exception.
        if (_navController?.currentDestination?.id != R.id.classDashboardFragment) return

        val value = getPathValue(uri)
        value?.run {
            withContext(Dispatchers.IO) {
                unregisteredApi.searchStyles("", this@run, 0, 1).collect { resource ->
                    Timber.tag("DeepLinkManager").d(resource.status.name)
                    if (resource.status == Status.SUCCESS) {
                        resource.data?.styles?.let {
                            // An empty or null result list means no tab switch and no navigation.
                            it.getOrNull(0)?.run {
                                withContext(Dispatchers.Main) {
                                    // Navigate to for you tab.
                                    _bottomNavigationView?.selectedItemId = R.id.for_you_nav_graph
                                    _navController?.navigate(
                                        ClassesDashboardFragmentDirections.actionClassDashboardFragmentToStyleDetails(
                                            this@run
                                        )
                                    )
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * "/live/abc" opens the details for "abc", while "/live" alone opens the schedule. Because
     * `also` returns its non-null receiver, the elvis branch runs only when no path value exists.
     */
    private suspend fun deepLinkToCorrectLiveStreamScreen(uri: Uri) {
        // We can only process deeplinks in the correct screen, otherwise we will get an illegal state exception.
        if (_navController?.currentDestination?.id != R.id.classDashboardFragment) return

        // This deeplink will either take us to the livestream details or the livestream schedule.
        // Depending on if the path value exists or not.
        getPathValue(uri)?.also {
            deepLinkToLiveStreamDetails(it)
        } ?: run {
            deepLinkToLiveStreamSchedule()
        }
    }

    /**
     * Navigates to the schedule on each SUCCESS emission, passing resource.data as is, even if it
     * is null.
     */
    private suspend fun deepLinkToLiveStreamSchedule() {
        withContext(Dispatchers.IO) {
            registeredApi.livestreams().collect { resource ->
                Timber.tag("DeepLinkManager").d(resource.status.name)
                if (resource.status == Status.SUCCESS) {
                    val livestreamResponse = resource.data
                    withContext(Dispatchers.Main) {
                        // Navigate to for you tab.
                        _bottomNavigationView?.selectedItemId = R.id.for_you_nav_graph
                        _navController?.navigate(
                            ClassesDashboardFragmentDirections.actionClassDashboardFragmentToLiveSchedule(
                                livestreamResponse
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Does not check the current destination itself; it relies on
     * deepLinkToCorrectLiveStreamScreen having done so.
     */
    private suspend fun deepLinkToLiveStreamDetails(liveStreamId: String?) {
        liveStreamId?.run {
            withContext(Dispatchers.IO) {
                registeredApi.getLivestream(this@run).collect { resource ->
                    Timber.tag("DeepLinkManager").d(resource.status.name)
                    if (resource.status == Status.SUCCESS) {
                        // Unwraps the nested livestream object. If any level is null, neither the
                        // tab switch nor the navigation happens.
                        val data = resource.data?.livestream?.livestream
                        withContext(Dispatchers.Main) {
                            data?.also { livestream ->
                                // Navigate to for you tab.
                                _bottomNavigationView?.selectedItemId = R.id.for_you_nav_graph
                                _navController?.navigate(
                                    ClassesDashboardFragmentDirections
                                        .actionClassDashboardFragmentToLiveDetailsFragment(
                                            livestream
                                        )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fetches a class by the id in the second path segment and opens its lesson details from the
     * dashboard. It does nothing unless classDashboardFragment is current.
     */
    private suspend fun deepLinkToClassDetails(uri: Uri) {
        // We can only process deeplinks in the correct screen, otherwise we will get an illegal state exception.
        if (_navController?.currentDestination?.id != R.id.classDashboardFragment) return

        val value = getPathValue(uri)
        value?.run {
            withContext(Dispatchers.IO) {
                commonApi.getClassById(this@run).collect { resource ->
                    Timber.tag("DeepLinkManager").d(resource.status.name)
                    if (resource.status == Status.SUCCESS) {
                        // Backticks are needed because `class` is a Kotlin keyword. The response
                        // nests the class object one level inside another.
                        val data = resource.data?.`class`?.`class`
                        withContext(Dispatchers.Main) {
                            data?.also { classData ->
                                // Navigate to for you tab.
                                _bottomNavigationView?.selectedItemId = R.id.for_you_nav_graph
                                _navController?.navigate(
                                    ClassesDashboardFragmentDirections.forYouToLessonDetails(
                                        classData
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * This will parse the uri to get the path value, which can be an id or slug.
     */
    private fun getPathValue(uri: Uri): String? {
        // pathSegments holds the decoded, non-empty segments. For "/class/42" it is ["class",
        // "42"] and "42" is returned, while for "/class" its size 1 is under 2, so null is
        // returned.
        val paths = uri.pathSegments
        return if (paths.size < VALUE_INDEX + 1) null else paths[VALUE_INDEX]
    }

    /**
     * Path fragments tested as substrings of the full URI string, not as exact path matches.
     */
    enum class Route(val url: String) {
        ForYou("/for-you"),
        Search("/search"),
        Library("/library"),
        Class("/class"),
        LiveStream("/live"),
        Login("/login"),
        Styles("/styles")
    }

    companion object {
        /**
         * Index of the id or slug within pathSegments, after the route segment at index 0.
         */
        const val VALUE_INDEX = 1
    }
}
