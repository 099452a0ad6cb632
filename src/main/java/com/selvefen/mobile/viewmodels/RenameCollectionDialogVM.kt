/*
 * Keeps the collection name typed into the rename dialog and sends it as an update for a
 * collection. collectionName starts empty, and rename reads its current value when it is called.
 */
package com.selvefen.mobile.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.selvefen.mobile.core.models.server.Collection
import com.selvefen.mobile.core.models.server.CollectionResponse
import com.selvefen.mobile.core.models.server.UpdateCollectionRequest
import com.selvefen.mobile.core.remote.Event
import com.selvefen.mobile.core.remote.api.RegisteredApi

class RenameCollectionDialogVM(
    val registeredApi: RegisteredApi
) : ViewModel() {

    val collectionName = MutableLiveData("")

    /**
     * Only the name comes from the dialog. The description is copied from the given Collection,
     * the third field is sent as null, and a null name becomes "". Each call starts a new request.
     */
    fun rename(id: String, collection: Collection): LiveData<Event<CollectionResponse>> =
        registeredApi.updateCollection(UpdateCollectionRequest(id, collectionName.value ?: "", null, collection.description)).asLiveData()
}
