package com.selvefen.mobile.screens.tabs.search.searchResult

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selvefen.mobile.R
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.managers.NetworkConnectivityManager
import com.selvefen.mobile.core.models.domain.BroadcastEvent
import com.selvefen.mobile.core.utilities.registerReceiver
import com.selvefen.mobile.screens.tabs.SearchContainerFragmentVM
import com.selvefen.mobile.user.screens.decoration.InfiniteScrollListener
import com.selvefen.mobile.utilities.buildDecorationWithInsets
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

import java.util.ArrayList

import org.koin.android.ext.android.inject

import timber.log.Timber

abstract class BaseSearchResultFragment<T> : Fragment(R.layout.base_search_result_fragment) {
    protected val prefs: Prefs by inject()
    protected lateinit var vm: SearchContainerFragmentVM
    protected lateinit var groupAdapter: GroupAdapter<GroupieViewHolder>
    protected lateinit var groupLayoutManager: GridLayoutManager
    protected lateinit var scrollListener: InfiniteScrollListener
    var lastPageLoaded = 0
    var totalRecords = 0
    protected lateinit var searchResultContainer: SearchResultContainer
    private var hasAdapterBeenSetup = false
    protected lateinit var currentResultType: SearchResultType
    protected lateinit var networkConnectivityManager: NetworkConnectivityManager

    protected lateinit var searchResultEvent: MutableLiveData<SearchResultContainer.SearchResultEvent<T>>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Update total number of items whenever the item count changes
        view.post {
            // Registration is deferred to the next main-loop message. The receiver refreshes the
            // count text only while the fragment is visible.
            setupReceiver()
        }

        // Left uninitialized when the parent is not a SearchResultContainer; reading
        // searchResultContainer then throws.
        parentFragment?.let {
            if (it is SearchResultContainer) {
                searchResultContainer = it
            }
        }

        // Keep the existing adapter when the view is recreated.
        if (!hasAdapterBeenSetup) {
            groupAdapter = GroupAdapter()
            // The RecyclerView restores scroll position only once the adapter has items, so a
            // restore is not spent on an empty list.
            groupAdapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
            groupAdapter.spanCount = 2
        }
        hasAdapterBeenSetup = true

        // A new layout manager is built for every new view because one LayoutManager cannot serve
        // two RecyclerViews. The adapter's spanSizeLookup lets items span both columns.
        groupLayoutManager = GridLayoutManager(requireContext(), groupAdapter.spanCount).apply {
            spanSizeLookup = groupAdapter.spanSizeLookup
        }

        // Must run after groupLayoutManager is assigned, because the listener is constructed with
        // it.
        setupScrollListener()

        requireView().findViewById<RecyclerView>(R.id.searchResultRecyclerView).run {
            layoutManager = groupLayoutManager
            adapter = groupAdapter
            addOnScrollListener(scrollListener)
            buildDecorationWithInsets(16, 16, 16, 16)
        }

        // searchResultEvent is only set by newInstance, so a fragment created any other way never
        // receives results.
        if (::searchResultEvent.isInitialized) {
            searchResultEvent.observe(viewLifecycleOwner) { it ->
                if (::groupAdapter.isInitialized) {
                    displayItemCount()
                    if (vm != null && ::vm.isInitialized) {
                        // A clearing event empties the list and resets paging before the new pages
                        // are added.
                        if (it.clearAllItems) clearItems()
                        fillData(it.searchResultList)
                    }
                }
            }
        }
    }

    private fun setupReceiver() {
        registerReceiver(BroadcastEvent.searchResultItemCountChanged) {
            displayItemCount()
        }
    }

    /**
     * Used for updating the item count based on which result tab we're currently on.
     */
    @Synchronized
    private fun displayItemCount() {
        // Subclasses read their own lateinit fields in updateItemCount, so an early broadcast is
        // logged here rather than crashing.
        try {
            if(isVisible && ::vm.isInitialized) {
                updateItemCount()
            }
        }
        catch (iae: UninitializedPropertyAccessException) {
            Timber.e(iae.message ?: "")
        }
    }

    /**
     * An abstract method that should be overridden in the subclasses for obtaining it's corresponding
     * items count that display in the text widget under the Search Fragment. Look at abstract method [getTotalNumberOfItems]
     * [fillData]
     */
    abstract fun updateItemCount()

    /**
     * An abstract method that should be overridden in so that we know the total result of
     * that particular [SearchResultType], which will be used for display as the number of result
     * found.
     */
    abstract fun getTotalNumberOfItems(): String

    /**
     * Sets up the infinite scroll listener that requests the next page of results.
     */
    private fun setupScrollListener() {
        scrollListener = object : InfiniteScrollListener(groupLayoutManager) {
            override fun onLoadMore(currentPage: Int): Int {
                // Returns the page it requested, or 0 when no request was made because the type or
                // vm is not set yet.
                if(::currentResultType.isInitialized && ::vm.isInitialized) {
                    vm.getNextPageOfData(currentResultType, currentPage)
                    return currentPage
                }
                return 0
            }
        }
    }

    fun clearItems() {
        if (::groupAdapter.isInitialized) {
            groupAdapter.clear()
            // The listener is reset together with the adapter so its paging state matches the
            // emptied list.
            scrollListener.reset()
        }
    }

    /**
     * Fill in the [data] into the adapter, and display on the ui/screen.
     *
     * @param data The [data] should be of type extending [ArrayList]
     */
    abstract fun fillData(data: ArrayList<T>)

    /**
     * An enum class representing the type of Search Result to display. This value should
     * be initialize as part of the newInstance initialization that's for such class,
     * so that we know which is which whenever the data is obtained from the viewmodel.
     */
    enum class SearchResultType {
        UNKNOWN,
        PROGRAMS,
        CLASSES
    }
}
