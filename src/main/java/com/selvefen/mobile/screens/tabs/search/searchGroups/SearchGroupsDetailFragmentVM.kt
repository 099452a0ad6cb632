/*
 * Provides two sources for a search-group detail screen: a ClassTransformer built around the
 * common API, and one search grouping fetched by id through the unregistered API. Neither result
 * is cached, so each call builds a new transformer or a new LiveData.
 */
package com.selvefen.mobile.screens.tabs.search.searchGroups

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.selvefen.mobile.core.models.server.SearchGroupingByIdResponse
import com.selvefen.mobile.core.remote.Event
import com.selvefen.mobile.core.remote.api.CommonApi
import com.selvefen.mobile.core.remote.api.UnregisteredApi
import com.selvefen.mobile.screens.tabs.forYou.forYouMain.ClassTransformer

import kotlinx.coroutines.Dispatchers

class SearchGroupsDetailFragmentVM (
    val unregisteredApi: UnregisteredApi, val commonApi: CommonApi
        ) : ViewModel() {

    fun classById(): ClassTransformer {
        return ClassTransformer(commonApi)
    }

    fun getSearchGroupById(searchGroupId: String): LiveData<Event<SearchGroupingByIdResponse>> {
        // The flow is collected on the IO dispatcher within viewModelScope, so collection ends
        // when the ViewModel is cleared.
        return unregisteredApi.getSearchGroupingById(searchGroupId).asLiveData(viewModelScope.coroutineContext + Dispatchers.IO)
    }
}
