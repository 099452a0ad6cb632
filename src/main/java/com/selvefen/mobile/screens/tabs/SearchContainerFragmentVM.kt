/*
 * Holds the state of a search screen with separate class and program results: query text, filter,
 * sort choice and per-type paging counters. Each search function maps its paging LiveData through
 * switchMap, so every new page value from getNextPageOf... or resetSearch starts a fresh API
 * request. That request reads the filter, search string and sort at that moment. Deep links are
 * passed to DeepLinkManager.
 */
package com.selvefen.mobile.screens.tabs

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.models.server.PagingParams
import com.selvefen.mobile.core.models.server.SearchClassesResponse
import com.selvefen.mobile.core.models.server.SearchProgramsResponse
import com.selvefen.mobile.core.remote.Event
import com.selvefen.mobile.core.remote.api.CommonApi
import com.selvefen.mobile.core.remote.api.UnregisteredApi
import com.selvefen.mobile.managers.DeepLinkManager
import com.selvefen.mobile.screens.tabs.forYou.forYouMain.ClassTransformer
import com.selvefen.mobile.screens.tabs.search.searchResult.BaseSearchResultFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchContainerFragmentVM(
    val unregisteredApi: UnregisteredApi, val commonApi: CommonApi, val prefs: Prefs,
    val deepLinkManager: DeepLinkManager
) : ViewModel() {

    companion object {
        /**
         * Used as the request limit and as the divisor in getTotalNumberOfPages.
         */
        const val MAX_SEARCH_RESULTS_PER_PAGE = 10
    }

    var lastClassesPageLoaded = 0
    var lastProgramsPageLoaded = 0
    var totalNumberOfClasses = 0
    var totalNumberOfClassesLoaded = 0
    var totalNumberOfPrograms = 0
    var totalNumberOfProgramsLoaded = 0

    /**
     * Starts at page 1; each value assigned here makes searchClasses fetch that page.
     */
    val classesPagingParams: MutableLiveData<PagingParams> by lazy {
        MutableLiveData(PagingParams(page = 1, limit = MAX_SEARCH_RESULTS_PER_PAGE))
    }
    val programsPagingParams: MutableLiveData<PagingParams> by lazy {
        MutableLiveData(PagingParams(page = 1, limit = MAX_SEARCH_RESULTS_PER_PAGE))
    }

    /**
     * The NavController is given to the manager only for links it marks as from the search
     * container; processing runs in viewModelScope and is cancelled when the ViewModel is cleared.
     */
    fun processDeepLink(uri: Uri, navController: NavController) {
        if (deepLinkManager.isNavigationFromSearchContainer(uri)) {
            deepLinkManager.setNavController(navController)
        }
        viewModelScope.launch {
            deepLinkManager.processDeepLink(uri)
        }
    }

    fun classById() = ClassTransformer(commonApi)

    var filter = ""
    var searchString = ""
    /**
     * The sort falls back to "level:asc" when sortString is not a key of availableSortTypes;
     * "Recent" maps to an empty string, which is sent as is.
     */
    fun searchClasses(): LiveData<Event<SearchClassesResponse>> = classesPagingParams.switchMap {
        unregisteredApi.searchClasses(
            filter = filter, search = searchString, sort = availableSortTypes[sortString] ?: "level:asc",
            page = it.page, limit = it.limit
        ).asLiveData(viewModelScope.coroutineContext + Dispatchers.IO)
    }

    /**
     * Every "level" substring in the filter becomes "programLevel", and programs are never sorted.
     */
    fun searchPrograms(): LiveData<Event<SearchProgramsResponse>> = programsPagingParams.switchMap {
        unregisteredApi.searchPrograms(
            filter = filter.replace("level", "programLevel"),
            search = searchString,
            sort = "",
            page = it.page, limit = it.limit
        ).asLiveData(viewModelScope.coroutineContext + Dispatchers.IO)
    }

    /**
     * Any other result type is ignored.
     */
    fun getNextPageOfData(dataType: BaseSearchResultFragment.SearchResultType, currentPage: Int) {
        when (dataType) {
            BaseSearchResultFragment.SearchResultType.CLASSES -> {
                getNextPageOfClassesData(currentPage)
            }

            BaseSearchResultFragment.SearchResultType.PROGRAMS -> {
                getNextPageOfProgramsData(currentPage)
            }

            else -> {

            }
        }
    }

    /**
     * No request is made once the loaded count reaches the total, or when the total is still 0,
     * such as right after resetSearch.
     */
    fun getNextPageOfClassesData(currentPage: Int) {
        if (totalNumberOfClassesLoaded < totalNumberOfClasses) {
            classesPagingParams.value = classesPagingParams.value?.copy(page = currentPage)
        }
    }

    fun getNextPageOfProgramsData(currentPage: Int) {
        if (totalNumberOfProgramsLoaded < totalNumberOfPrograms) {
            programsPagingParams.value = programsPagingParams.value?.copy(page = currentPage)
        }
    }

    /**
     * Rounds up: 25 classes give (25 + 9) / 10 = 3 pages, and 0 gives 0 pages.
     */
    fun getTotalNumberOfPages(dataType: BaseSearchResultFragment.SearchResultType): Int {
        return when (dataType) {
            BaseSearchResultFragment.SearchResultType.CLASSES -> {
                (totalNumberOfClasses + MAX_SEARCH_RESULTS_PER_PAGE - 1) / MAX_SEARCH_RESULTS_PER_PAGE
            }

            BaseSearchResultFragment.SearchResultType.PROGRAMS -> {
                (totalNumberOfPrograms + MAX_SEARCH_RESULTS_PER_PAGE - 1) / MAX_SEARCH_RESULTS_PER_PAGE
            }

            else -> 0
        }
    }

    /**
     * -1 means no page has been rendered yet; resetSearch sets it back.
     */
    var lastClassesPageRendered = -1

    var lastProgramsPageRendered = -1

    /**
     * Keys are the sort labels that sortString holds; values are the sort parameter sent for
     * classes.
     */
    val availableSortTypes = mapOf("Recent" to "", "Duration" to "duration:asc", "Level" to "level:asc")
    var sortString: String = "Recent"

    var selectedTab: String = ""


    /**
     * Setting both paging values to page 1 makes both searches request the first page again with
     * the current query. As LiveData writes, these calls must run on the main thread.
     */
    fun resetSearch() {
        totalNumberOfClassesLoaded = 0
        totalNumberOfClasses = 0
        lastClassesPageLoaded = 0
        lastClassesPageRendered = -1
        totalNumberOfProgramsLoaded = 0
        totalNumberOfPrograms = 0
        lastProgramsPageLoaded = 0
        lastProgramsPageRendered = -1
        classesPagingParams.value = classesPagingParams.value?.copy(page = 1, limit = MAX_SEARCH_RESULTS_PER_PAGE)
        programsPagingParams.value = programsPagingParams.value?.copy(page = 1, limit = MAX_SEARCH_RESULTS_PER_PAGE)
    }
}
