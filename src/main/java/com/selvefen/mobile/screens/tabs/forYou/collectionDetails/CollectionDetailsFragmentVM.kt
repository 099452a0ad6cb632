/*
 * Loads a collection and follows one through the API clients. Each request is driven by a trigger
 * LiveData that a switchMap chain turns into a network call. Callers observe a result LiveData and
 * then fire the matching trigger. fetchCollection chooses the registered or unregistered chain
 * from the login state. Both fetch chains read the shared collectionId when they run, not when
 * they are built.
 */
package com.selvefen.mobile.screens.tabs.forYou.collectionDetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap

import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.models.server.CollectionFollowRequest
import com.selvefen.mobile.core.models.server.CollectionResponse
import com.selvefen.mobile.core.remote.Event
import com.selvefen.mobile.core.remote.api.CommonApi
import com.selvefen.mobile.core.remote.api.RegisteredApi
import com.selvefen.mobile.core.remote.api.UnregisteredApi

class CollectionDetailsFragmentVM(
    val commonApi: CommonApi,
    val prefs: Prefs,
    val unregisteredApi: UnregisteredApi,
    val registeredApi: RegisteredApi,
) : ViewModel() {

    private val followRequest = MutableLiveData<CollectionFollowRequest>()
    fun follow(id: String) {
        followRequest.value = CollectionFollowRequest(id)
    }

    /**
     * Each call builds a new chain, so observe it once. Every new followRequest value starts a
     * fresh collectionFollow call, and switchMap stops forwarding the previous one.
     */
    fun follow(): LiveData<Event<CollectionResponse>> = followRequest.switchMap {
        commonApi.collectionFollow(it).asLiveData()
    }

    private var collectionId: String = ""
    private val fetchRegisteredCollection = MutableLiveData<Unit>()
    private val fetchUnregisteredCollection = MutableLiveData<Unit>()

    fun fetchCollection(collectionId: String) {
        // The id is stored before the trigger fires because the switchMap lambdas read
        // collectionId only when they run. With no active observer, they run later and pick up the
        // latest id.
        this.collectionId = collectionId
        if (prefs.isLoggedIn()) {
            fetchRegisteredCollection.value = Unit
        } else {
            fetchUnregisteredCollection.value = Unit
        }
    }

    fun fetchRegisteredCollectionById(): LiveData<Event<CollectionResponse>> = fetchRegisteredCollection.switchMap {
        registeredApi.collectionById(collectionId).asLiveData()
    }

    fun fetchUnregisteredCollectionById(): LiveData<Event<CollectionResponse.Collection>> =
        fetchUnregisteredCollection.switchMap {
            unregisteredApi.collectionById(collectionId).asLiveData()
        }
}
