/*
 * Groupie row showing a "show more" control that forwards taps to the supplied callback through a
 * debounced listener; it carries no data, so each bind only reattaches the callback.
 */
package com.selvefen.mobile.screens.tabs.forYou.teacherScreen.items

import android.view.View

import com.selvefen.mobile.R
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.databinding.ShowMoreItemBinding
import com.xwray.groupie.viewbinding.BindableItem

class ShowMoreItem(val onClickListener: () -> Unit) : BindableItem<ShowMoreItemBinding>() {
    override fun initializeViewBinding(view: View): ShowMoreItemBinding {
        return ShowMoreItemBinding.bind(view)
    }

    override fun bind(viewBinding: ShowMoreItemBinding, position: Int) {
        viewBinding.tvShowMore.setDebouncedClickListener {
            onClickListener()
        }
    }

    override fun getLayout(): Int {
        return R.layout.show_more_item
    }

}
