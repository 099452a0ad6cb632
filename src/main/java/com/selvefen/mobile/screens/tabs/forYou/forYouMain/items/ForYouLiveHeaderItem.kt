/*
 * Header row for the live section; tapping anywhere on its root view calls onClick.
 */
package com.selvefen.mobile.screens.tabs.forYou.forYouMain.items

import android.view.View
import com.selvefen.mobile.R
import com.selvefen.mobile.databinding.ItemForYouLiveHeaderBinding
import com.xwray.groupie.viewbinding.BindableItem

open class ForYouLiveHeaderItem(
    val onClick: () -> Unit,
) : BindableItem<ItemForYouLiveHeaderBinding>() {

    override fun initializeViewBinding(view: View) = ItemForYouLiveHeaderBinding.bind(view)
    override fun bind(viewBinding: ItemForYouLiveHeaderBinding, position: Int) {
        viewBinding.apply {
            // Uses the standard setOnClickListener rather than the setDebouncedClickListener
            // helper that the other items use.
            root.setOnClickListener {
                onClick.invoke()
            }
        }
    }

    override fun getLayout() = R.layout.item_for_you_live_header
}
