/*
 * Feeds grid infinite scrolling into paging by writing each requested page into the fragment view
 * model's pagingParams.
 */
package com.selvefen.mobile.screens.tabs

import androidx.recyclerview.widget.GridLayoutManager

import com.selvefen.mobile.core.models.server.PagingParams
import com.selvefen.mobile.user.screens.decoration.InfiniteScrollListener

class LibraryContainerPagingListener(
    private val fragment: LibraryContainerFragment,
    manager: GridLayoutManager
) : InfiniteScrollListener(manager) {

    override fun onLoadMore(currentPage: Int): Int {
        // Only the page changes; the other paging fields keep their current values
        val value: PagingParams? = fragment.vm.pagingParams.value
        // The page fills copy's first property; a null pagingParams stays null.
        fragment.vm.pagingParams.value = value?.copy(currentPage)
        return currentPage
    }
}
