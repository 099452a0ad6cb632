/*
 * Holds the list of search groupings for its screen. The request flow is turned into LiveData
 * once, when the ViewModel is built on the IO dispatcher, so observers on later view recreations
 * share that same stream.
 */
package com.selvefen.mobile.screens.tabs.search.searchGroups

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.selvefen.mobile.core.models.server.SearchGroupingsResponse
import com.selvefen.mobile.core.remote.Event
import com.selvefen.mobile.core.remote.api.UnregisteredApi

import kotlinx.coroutines.Dispatchers

class SearchGroupsFragmentVM(val unregisteredApi: UnregisteredApi) : ViewModel() {
    val searchGroupingData: LiveData<Event<SearchGroupingsResponse>> = unregisteredApi.getSearchGroupings().asLiveData(viewModelScope.coroutineContext + Dispatchers.IO)
}
