/*
 * Infinite-scroll hook that asks the fragment's view model for the page number it is given
 * whenever the base listener calls onLoadMore.
 */
package com.selvefen.mobile.screens.tabs.library

import androidx.recyclerview.widget.GridLayoutManager

import com.selvefen.mobile.user.screens.decoration.InfiniteScrollListener

class ClassesScrollListener(
    private val fragment: ClassesFragment,
    manager: GridLayoutManager
) : InfiniteScrollListener(manager) {
    override fun onLoadMore(currentPage: Int): Int {
        fragment.vm.getNextPageOfData(currentPage)
        // Returns currentPage unchanged, so no page adjustment is made here.
        return currentPage
    }
}
