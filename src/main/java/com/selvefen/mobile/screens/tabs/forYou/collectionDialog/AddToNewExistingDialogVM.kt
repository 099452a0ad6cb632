/*
 * Loads the user's collections and adds one class to several collections. A caller posts the
 * chosen collections and class through addToCollections, and the LiveData from addToCollection
 * turns each posted pair into one server call.
 */
package com.selvefen.mobile.screens.tabs.forYou.collectionDialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap

import com.selvefen.mobile.core.models.server.AddClassToCollectionRequest
import com.selvefen.mobile.core.models.server.AddClassToCollectionResponse
import com.selvefen.mobile.core.models.server.Collection
import com.selvefen.mobile.core.models.server.CollectionsResponse
import com.selvefen.mobile.core.remote.Event
import com.selvefen.mobile.core.remote.api.CommonApi

class AddToNewExistingDialogVM(val commonApi: CommonApi) : ViewModel() {


    /**
     * Keeps the last posted pair. Because of that, a new observer of a fresh addToCollection()
     * LiveData sends the request for that pair again.
     */
    val addToCollectionEvent =
        MutableLiveData<Pair<List<Collection>, com.selvefen.mobile.core.models.server.Class>>()

    fun loadCollections(): LiveData<Event<CollectionsResponse>> {

        return commonApi.collections().asLiveData()
    }

    fun addToCollections(pair: Pair<List<Collection>, com.selvefen.mobile.core.models.server.Class>) {
        addToCollectionEvent.value = pair
    }

    fun addToCollection(): LiveData<Event<AddClassToCollectionResponse>> {
        return addToCollectionEvent.switchMap {
            // The class and every chosen collection need non-null ids, or the !! operators throw
            // while the request is built.
            commonApi.addToCollection(AddClassToCollectionRequest(it.second.id!!,
                    it.first.map { collection ->
                        collection.id?.toLong()!!
                    })).asLiveData()

        }
    }
}
