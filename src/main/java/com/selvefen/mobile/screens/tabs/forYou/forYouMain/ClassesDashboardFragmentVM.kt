/*
 * Backs the classes dashboard. Load methods set trigger LiveData fields (startLoad, the two
 * livestream flags and the user collection id). Each query method switchMaps one of those triggers
 * onto an API flow turned into LiveData, so results arrive only while that LiveData is observed.
 * The auth data in Prefs decides which livestream API runs. Deep links are passed to
 * DeepLinkManager inside viewModelScope.
 */
package com.selvefen.mobile.screens.tabs.forYou.forYouMain

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.navigation.NavController
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.models.server.Collection
import com.selvefen.mobile.core.models.server.ShelvesResponse
import com.selvefen.mobile.core.remote.Event
import com.selvefen.mobile.core.remote.Status
import com.selvefen.mobile.core.remote.api.CommonApi
import com.selvefen.mobile.core.remote.api.RegisteredApi
import com.selvefen.mobile.core.remote.api.UnregisteredApi
import com.selvefen.mobile.managers.DeepLinkManager
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

class ClassesDashboardFragmentVM(
    val commonApi: CommonApi,
    val registeredApi: RegisteredApi,
    val unregisteredApi: UnregisteredApi,
    val deepLinkManager: DeepLinkManager,
    val prefs: Prefs
) : ViewModel() {

    var selectedColleciton: Collection? = null
    private val userCollectionIdLiveData = MutableLiveData<String?>()
    val filters = MutableLiveData(basicFeatures)

    /**
     * Each emission re-runs both forYou and goals, but only forYou reads the Boolean as its force
     * flag.
     */
    val startLoad = MutableLiveData<Boolean>()
    val startRegisteredLiveStreamsLoad = MutableLiveData<Boolean>()
    val startUnregisteredLiveStreamsLoad = MutableLiveData<Boolean>()

    /**
     * The NavController is handed over only for URIs the manager reports as dashboard navigation,
     * yet processing is launched for every URI and is cancelled with viewModelScope.
     */
    fun processDeepLink(
        uri: Uri,
        navController: NavController,
    ) {
        if (deepLinkManager.isNavigationFromClassesDashboard(uri)) {
            deepLinkManager.setNavController(navController)
        }

        viewModelScope.launch {
            deepLinkManager.processDeepLink(uri)
        }
    }

    fun startLoad(force: Boolean = false) {
        startLoad.value = force
    }

    /**
     * Sets just one of the two livestream triggers, so only livesReg or livesUnReg fetches, chosen
     * by whether Prefs holds auth data.
     */
    fun loadLiveStreams() {
        if (!isLoggedIn()) {
            startUnregisteredLiveStreamsLoad()
        } else {
            startRegisteredLiveStreamsLoad()
        }
    }

    private fun startRegisteredLiveStreamsLoad() {
        startRegisteredLiveStreamsLoad.value = true
    }

    private fun startUnregisteredLiveStreamsLoad() {
        startUnregisteredLiveStreamsLoad.value = true
    }

    /**
     * Example: startLoad(false) with shelves cached in Prefs yields one SUCCESS event carrying
     * them. startLoad(true), or having no cache, calls forYouAll with the current filters, or with
     * an empty map if filters is null.
     */
    fun forYou(): LiveData<Event<ShelvesResponse>> {
        return startLoad.switchMap { force ->
            // Serve the cached shelves unless a forced reload is requested
            val shelveResponse = prefs.getShelveResponse()
            if (force == true || shelveResponse == null)
                commonApi.forYouAll(filters.value ?: mapOf())
                    .asLiveData() else flowOf(Event(Status.SUCCESS, null, shelveResponse, null)).asLiveData()
        }
    }

    fun subscribe() = SubscribeTransformer(commonApi)

    fun unsubscribe() = UnSubscribeTransformer(commonApi)

    /**
     * The filter drops any emission made while logged out, so a logout during the request produces
     * no value instead of registered data.
     */
    fun livesReg() = startRegisteredLiveStreamsLoad.switchMap {
        registeredApi.livestreams().filter { isLoggedIn() }.asLiveData()
    }

    fun livesUnReg() = startUnregisteredLiveStreamsLoad.switchMap {
        unregisteredApi.livestreams().filter { !isLoggedIn() }.asLiveData()
    }

    fun goals() = startLoad.switchMap { commonApi.goals().asLiveData() }

    fun userLiveStreamById() = UserLiveTransformer(commonApi)

    fun liveStreamById() = LiveTransformer(commonApi)

    fun classById() = ClassTransformer(commonApi)

    fun isLoggedIn() = prefs.hasAuthData()

    fun collectionLoad(id: String) = commonApi.collectionById(id, true)

    var userCollectionId: String?
        get() = userCollectionIdLiveData.value
        set(collectionId) { userCollectionIdLiveData.value = collectionId }

    /**
     * A null id is sent as an empty string, and each new id replaces the previous source through
     * switchMap.
     */
    fun userCollectionLoadById() = userCollectionIdLiveData.switchMap {
        registeredApi.collectionById(it ?: "").asLiveData()
    }

    companion object {
        /**
         * Default query parameters for forYouAll, and the starting value of filters.
         */
        val basicFeatures = mapOf(
            "withFeatures" to "true",
            "withPathGroupings" to "true"
        )
    }

}
