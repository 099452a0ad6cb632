package com.selvefen.mobile.screens.tabs.forYou.collectionDialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.selvefen.mobile.models.Collection
import com.selvefen.mobile.models.CollectionResponse
import com.selvefen.mobile.models.UpdateCollectionRequest
import com.selvefen.mobile.remote.Event
import com.selvefen.mobile.remote.api.RegisteredApi

class RenameCollectionDialogVM(
    val registeredApi: RegisteredApi
) : ViewModel() {

    val collectionName = MutableLiveData("")

    /**
     * Sends the current name, or "" if it holds null, and keeps the existing description. The
     * request starts only once the returned LiveData is observed.
     */
    fun rename(id: String, collection: Collection): LiveData<Event<CollectionResponse>> =
        registeredApi.updateCollection(UpdateCollectionRequest(id, collectionName.value ?: "", null, collection.description)).asLiveData()
}
