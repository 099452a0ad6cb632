/*
 * Holds the paging state for the saved classes list and turns each paging value into a fetch of
 * that page, exposed as LiveData.
 */
package com.selvefen.mobile.screens.tabs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.selvefen.mobile.core.models.server.PagingParams
import com.selvefen.mobile.core.models.server.SavedClassResponse
import com.selvefen.mobile.core.remote.Event
import com.selvefen.mobile.core.remote.api.CommonApi
import com.selvefen.mobile.screens.tabs.forYou.forYouMain.ClassTransformer
import kotlinx.coroutines.Dispatchers

class LibraryContainerFragmentVM (val api : CommonApi) : ViewModel() {

    val pagingParams:MutableLiveData<PagingParams> by lazy {
        MutableLiveData<PagingParams>(PagingParams())
    }

    val savedClasses: LiveData<Event<SavedClassResponse>> by lazy {
        // Each new pagingParams value drops the previous source and fetches the given page and
        // limit on the IO dispatcher within viewModelScope, starting from the default
        // PagingParams.
        pagingParams.switchMap {
            api.fetchSavedClasses("",page = it.page, limit = it.limit)
                .asLiveData(viewModelScope.coroutineContext + Dispatchers.IO)
        }
    }

    /**
     * Returns a new ClassTransformer on every call, each sharing this ViewModel's api.
     */
    fun classById(): ClassTransformer = ClassTransformer(api)
}
