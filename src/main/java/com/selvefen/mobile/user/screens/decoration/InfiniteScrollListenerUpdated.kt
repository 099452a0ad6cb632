/*
 * Asks for the next page only on downward scrolls, and only when all three hold: the last visible
 * item reaches the end of the list, the current page is below the limit from setMaxNumberOfPages,
 * and no load is running. Loading starts true and the page starts at 1, so no request fires until
 * the caller calls clearLoadingFlag and sets a limit above 1. Each finished load must clear the
 * flag again.
 */
package com.selvefen.mobile.user.screens.decoration

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class InfiniteScrollListenerUpdated(private var linearLayoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {
    private var visibleItemCount = 0
    private var totalItemCount = 0
    private var firstVisibleItem = 0
    private var maxNumberOfPages = 0

    var loading = true
    private var currentPage = 1

    fun setLinearLayoutManager(linearLayoutManager: LinearLayoutManager) {
        this.linearLayoutManager = linearLayoutManager
    }

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(view, dx, dy)

        visibleItemCount = view.childCount
        totalItemCount = linearLayoutManager.itemCount
        firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition()

        if (dy > 0) {
            // Check terms (side-effect free)
            val conditionOne = visibleItemCount + firstVisibleItem >= totalItemCount
            val conditionTwo = currentPage < maxNumberOfPages
            val conditionThree = !loading

            // For example, 8 items visible from position 12 out of 20 gives 20 >= 20, so with page
            // 1 of 3 and loading false, page 2 is posted. The flag is set before the post, so
            // later scrolls cannot request again first.
            if (conditionOne && conditionTwo && conditionThree) {
                setLoadingFlag()
                incrementPage()
                view.post(loadMore)
            }
        }
    }

    @Synchronized
    fun incrementPage() {
        currentPage++
    }

    @Synchronized
    fun setLoadingFlag() {
        loading = true
    }

    @Synchronized
    fun clearLoadingFlag() {
        loading = false
    }

    @Synchronized
    fun setMaxNumberOfPages(maxNumberOfPages: Int) {
        this.maxNumberOfPages = maxNumberOfPages
    }

    private val loadMore = Runnable { onLoadMore(currentPage) }

    /**
     * Notify the parent when the RecyclerView needs more data to load.
     *
     * @param currentPage
     * page to load more items.
     */
    abstract fun onLoadMore(currentPage: Int): Int
}
