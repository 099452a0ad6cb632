/*
 * Shows class search results as SavedClassItem rows in the base fragment's grid. newInstance sets
 * the view model, count callback, nav controller, result LiveData and connectivity manager, and
 * the overrides here read them without checks. fillData adds one row per Class for each newly
 * loaded page. updateItemCount sends the formatted total through the callback only while the
 * selected tab is "Classes".
 */
package com.selvefen.mobile.screens.tabs.search.searchResult

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController

import com.selvefen.mobile.R
import com.selvefen.mobile.core.managers.NetworkConnectivityManager
import com.selvefen.mobile.core.models.server.Class
import com.selvefen.mobile.core.models.server.ClassEx
import com.selvefen.mobile.screens.tabs.SearchContainerFragmentDirections
import com.selvefen.mobile.screens.tabs.SearchContainerFragmentVM
import com.selvefen.mobile.screens.tabs.library.SavedClassItem

class ClassesSearchResultFragment : BaseSearchResultFragment<Class>() {
    private lateinit var itemCountStringOnUpdate: (String) -> Unit
    private lateinit var navController: NavController

    override fun updateItemCount() {
        if(vm.selectedTab == "Classes") itemCountStringOnUpdate(getTotalNumberOfItems())
    }

    @Synchronized
    override fun fillData(data: ArrayList<Class>) {
        // Do data checking
        if(vm.lastClassesPageRendered == vm.lastClassesPageLoaded) return
        vm.lastClassesPageRendered = vm.lastClassesPageLoaded

        // Fill data
        for(classItem in data) {
            groupAdapter.add(
                SavedClassItem(
                    lifecycleScope, navController, prefs, vm.classById(), ClassEx(`class` = classItem), 1, networkConnectivityManager) {
                    // Navigates with the tapped item's `class`, the Class it was built from.
                    navController.navigate(
                        SearchContainerFragmentDirections.actionSearchFragmentToClassesNavGraph(it.`class`)
                    )
                }
            )
        }
    }

    override fun getTotalNumberOfItems(): String =
            getString(R.string.search_result_filter_classes_total, vm.totalNumberOfClasses)

    companion object {
        fun newInstance(
            viewModel: SearchContainerFragmentVM,
            itemCountStringOnUpdate: (String) -> Unit,
            navController: NavController,
            searchResultEvent: MutableLiveData<SearchResultContainer.SearchResultEvent<Class>>,
            networkConnectivityManager: NetworkConnectivityManager
        ) = ClassesSearchResultFragment().apply {
            vm = viewModel
            this.searchResultEvent = searchResultEvent
            this.itemCountStringOnUpdate = itemCountStringOnUpdate
            this.navController = navController
            this.searchResultEvent = searchResultEvent
            // Tells the base class's scroll listener to request the next page of classes from the
            // view model.
            currentResultType = SearchResultType.CLASSES
            this.networkConnectivityManager = networkConnectivityManager
        }
    }
}
