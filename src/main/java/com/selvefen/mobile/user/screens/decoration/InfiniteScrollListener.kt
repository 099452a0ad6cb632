/*
 * Asks for more data as a list nears its end. Each scroll reads the visible, total and
 * first-visible item counts. Once the items left below the visible window are within five, it
 * advances the page and posts onLoadMore. The loading flag then blocks further requests until the
 * item count rises above the total recorded when the last load cleared, or falls to zero. reset
 * clears all counters, so the page count starts again.
 */
package com.selvefen.mobile.user.screens.decoration

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class InfiniteScrollListener(private var linearLayoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {
    private val visibleThreshold = 5
    private var previousTotal = 0
    var loading = false
    private var firstVisibleItem = 0
    private var visibleItemCount = 0
    private var totalItemCount = 0
    private var currentPage = 0

    fun setLinearLayoutManager(linearLayoutManager: LinearLayoutManager) {
        this.linearLayoutManager = linearLayoutManager
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        visibleItemCount = recyclerView.childCount
        totalItemCount = linearLayoutManager.itemCount
        firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition()
        if (loading) {
            if (totalItemCount > previousTotal || totalItemCount == 0) {
                loading = false
                previousTotal = totalItemCount
            }
        }
        if (totalItemCount < visibleThreshold) return

        // For example, with 20 items, 10 on screen and the first visible at 5, 20-10=10 is at most
        // 5+5, so page 1 is requested.
        if (!loading && totalItemCount - visibleItemCount <= firstVisibleItem + visibleThreshold) {
            currentPage++
            recyclerView.post(loadMore)
            loading = true
        }
    }

    /**
     * Call this method to reset the listener.
     */
    fun reset() {
        previousTotal = 0
        loading = false
        firstVisibleItem = 0
        visibleItemCount = 0
        totalItemCount = 0
        currentPage = 0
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
