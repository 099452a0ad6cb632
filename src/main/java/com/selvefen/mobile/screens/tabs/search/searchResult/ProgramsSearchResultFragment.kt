/*
 * Shows program search results as one page of the search result pager. It appends a
 * ProgramCardItem for each program it receives and reports its programs-total text upward through
 * a callback. Its fields are filled by newInstance rather than by arguments, so that factory must
 * run before the fragment is shown. Two page counters on the shared view model stop the same
 * loaded page from being added twice.
 */
package com.selvefen.mobile.screens.tabs.search.searchResult

import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController

import com.selvefen.mobile.R
import com.selvefen.mobile.core.managers.NetworkConnectivityManager
import com.selvefen.mobile.core.models.server.Program
import com.selvefen.mobile.screens.tabs.SearchContainerFragmentDirections
import com.selvefen.mobile.screens.tabs.SearchContainerFragmentVM
import com.selvefen.mobile.screens.tabs.forYou.teacherScreen.items.ProgramCardItem

class ProgramsSearchResultFragment : BaseSearchResultFragment<Program>() {

    private lateinit var itemCountStringOnUpdate: (String) -> Unit
    private lateinit var navController: NavController

    /**
     * Both pages share one count label in the container, so only the page whose name matches
     * vm.selectedTab may write to it; the container's tab listener sets that value.
     */
    override fun updateItemCount() {
        if (vm.selectedTab == SearchResultContainer.PROGRAMS_TAB_NAME) {
            itemCountStringOnUpdate(getTotalNumberOfItems())
        }
    }

    override fun fillData(data: ArrayList<Program>) {
        // If the rendered page equals the loaded page, its items are already in the adapter.
        // Otherwise the page is marked rendered first and its cards are appended; nothing is
        // cleared here.
        if (vm.lastProgramsPageRendered == vm.lastProgramsPageLoaded) return
        vm.lastProgramsPageRendered = vm.lastProgramsPageLoaded

        data.forEach { program ->
            groupAdapter.add(ProgramCardItem(program, 1) {
                navController.navigate(
                    SearchContainerFragmentDirections.searchFragmentToProgramFragment(it, null)
                )
            })
        }
    }

    override fun getTotalNumberOfItems(): String {
        return getString(R.string.search_result_filter_programs_total, vm.totalNumberOfPrograms)
    }

    companion object {
        fun newInstance(
            viewModel: SearchContainerFragmentVM,
            itemCountStringOnUpdate: (String) -> Unit,
            navController: NavController,
            searchResultEvent: MutableLiveData<SearchResultContainer.SearchResultEvent<Program>>,
            networkConnectivityManager: NetworkConnectivityManager
        ): ProgramsSearchResultFragment {
            return ProgramsSearchResultFragment().also {
                it.vm = viewModel
                it.searchResultEvent = searchResultEvent
                it.itemCountStringOnUpdate = itemCountStringOnUpdate
                it.navController = navController
                it.searchResultEvent = searchResultEvent
                it.currentResultType = BaseSearchResultFragment.SearchResultType.PROGRAMS
                it.networkConnectivityManager = networkConnectivityManager
            }
        }
    }
}
