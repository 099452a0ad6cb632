/*
 * A Groupie list row that inflates item_subtitle and shows the text given at construction in its
 * title view, setting it again on every bind.
 */
package com.selvefen.mobile.screens.tabs.library.settings

import android.view.View

import com.selvefen.mobile.R
import com.selvefen.mobile.databinding.ItemSubtitleBinding
import com.xwray.groupie.viewbinding.BindableItem

class SubtitleItem(val text: String) : BindableItem<ItemSubtitleBinding>() {


    override fun initializeViewBinding(view: View): ItemSubtitleBinding {
        return ItemSubtitleBinding.bind(view)
    }

    override fun bind(viewBinding: ItemSubtitleBinding, position: Int) {
        viewBinding.title.text = text
    }

    override fun getLayout(): Int {
        return R.layout.item_subtitle
    }


}
