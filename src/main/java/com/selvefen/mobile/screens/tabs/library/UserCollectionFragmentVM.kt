/*
 * Keeps the current collection id for a user collection screen and exposes that collection from
 * the registered API, fetching it again whenever the id changes. Callers set the id with
 * setCollectionId and observe getUserCollection to receive results. The view model also provides a
 * ClassTransformer over the common API and an update call that returns its own LiveData.
 */
package com.selvefen.mobile.screens.tabs.library

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.models.server.CollectionResponse
import com.selvefen.mobile.core.models.server.UpdateCollectionRequest
import com.selvefen.mobile.core.remote.Event
import com.selvefen.mobile.core.remote.api.CommonApi
import com.selvefen.mobile.core.remote.api.RegisteredApi
import com.selvefen.mobile.screens.tabs.forYou.forYouMain.ClassTransformer

import kotlinx.coroutines.Dispatchers

class UserCollectionFragmentVM(
    val pref: Prefs,
    val registeredApi: RegisteredApi,
    val commonApi: CommonApi
) : ViewModel() {
    private val userCollectionId = MutableLiveData<String>()

    fun setCollectionId(collectionId: String?) {
        // Null is stored as an empty string, so the switchMap lambda always receives a non-null
        // String.
        userCollectionId.value = collectionId ?: ""
    }

    /**
     * switchMap drops the previous request's LiveData when the id changes, so only the latest id's
     * response reaches observers. Collection runs on Dispatchers.IO within viewModelScope.
     */
    fun getUserCollection(): LiveData<Event<CollectionResponse>> = userCollectionId.switchMap {
        registeredApi.collectionById(it)
            .asLiveData(viewModelScope.coroutineContext + Dispatchers.IO)
    }

    /**
     * Returns a new ClassTransformer on every call.
     */
    fun classById() = ClassTransformer(commonApi)

    /**
     * The request starts only when the returned LiveData gets an active observer, and each call
     * creates a separate request.
     */
    fun update(id: String, collectionRequest: UpdateCollectionRequest): LiveData<Event<CollectionResponse>> =
        registeredApi.updateCollection(collectionRequest).asLiveData()

}
