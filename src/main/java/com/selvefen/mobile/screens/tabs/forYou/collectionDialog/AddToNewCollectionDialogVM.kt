/*
 * Creates a new collection from the entered name and an optional class. The caller observes the
 * result of createCollection(withClass) and fires it with the no-argument createCollection.
 */
package com.selvefen.mobile.screens.tabs.forYou.collectionDialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap

import com.selvefen.mobile.core.models.server.Class
import com.selvefen.mobile.core.models.server.CreateCollectionResponse
import com.selvefen.mobile.core.remote.Event
import com.selvefen.mobile.core.remote.api.CommonApi

class AddToNewCollectionDialogVM(
    val commonApi: CommonApi,
) : ViewModel() {

    val collecionName = MutableLiveData("")

    val create = MutableLiveData<Unit>()
    fun createCollection() {
        create.value = Unit
    }

    fun createCollection(withClass: Class?): LiveData<Event<CreateCollectionResponse>> = create.switchMap {
        // withClass is fixed when the chain is built. The name is read only when the trigger fires
        // and must be non-null then, or !! throws NullPointerException.
        commonApi.createCollection(
            name = collecionName.value!!,
            withClass = withClass,
        ).asLiveData()
    }
}
