/*
 * Holds a server Collection in LiveData; clearing it posts null asynchronously, so observers must
 * handle a null value.
 */
package com.selvefen.mobile.screens.tabs.library

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.selvefen.mobile.core.models.server.Collection

class SharedCollectionsVM: ViewModel() {

    val collection: MutableLiveData<Collection> = MutableLiveData()

    fun clearCollectionsLiveData(){
        collection.postValue(null)
    }
}
