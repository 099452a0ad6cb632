/*
 * Groupie list item that shows the collection card layout and builds its binding from the inflated
 * view; the item holds no data of its own.
 */
package com.selvefen.mobile.screens.tabs.forYou.lessonDetails.items

import android.view.View
import com.selvefen.mobile.R
import com.selvefen.mobile.databinding.ItemCollectionCardBinding
import com.xwray.groupie.viewbinding.BindableItem

class AddToItem : BindableItem<ItemCollectionCardBinding>() {

    override fun getLayout() = R.layout.item_collection_card

    override fun initializeViewBinding(view: View): ItemCollectionCardBinding {
        return ItemCollectionCardBinding.bind(view)
    }

    override fun bind(viewBinding: ItemCollectionCardBinding, position: Int) {

    }
}
