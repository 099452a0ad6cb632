/*
 * Shows an empty-state card in a Groupie list, filling its image, title, description and button
 * label from resource ids and forwarding debounced button taps to onClick.
 */
package com.selvefen.mobile.screens.tabs.library

import android.view.View
import com.selvefen.mobile.R
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.databinding.ItemEmptyClassesBinding
import com.xwray.groupie.viewbinding.BindableItem

/**
 * image is a drawable resource id and the other three are string resource ids, since bind passes
 * them to setImageResource and setText(Int).
 */
class EmptyClassesItem(
    val image: Int,
    val title: Int,
    val description: Int,
    val button: Int,
    val onClick: () -> Unit
) : BindableItem<ItemEmptyClassesBinding>() {
    override fun initializeViewBinding(view: View): ItemEmptyClassesBinding {
        return ItemEmptyClassesBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.item_empty_classes
    }

    override fun bind(viewBinding: ItemEmptyClassesBinding, position: Int) {
        viewBinding.tvButton.setDebouncedClickListener {
            onClick()
        }
        viewBinding.tvButton.setText(button)
        viewBinding.ivBackground.setImageResource(image)
        viewBinding.tvTitle.setText(title)
        viewBinding.tvDescription.setText(description)
    }
}
