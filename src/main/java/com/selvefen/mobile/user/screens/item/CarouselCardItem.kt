/*
 * A Groupie item for the square card layout that only paints its root in the given colour; unlike
 * CardItem, it shows no text and sets no inset_type extra.
 */
package com.selvefen.mobile.user.screens.item

import android.view.View
import androidx.annotation.ColorInt
import com.selvefen.mobile.R
import com.selvefen.mobile.databinding.ItemSquareCardBinding
import com.xwray.groupie.viewbinding.BindableItem

class CarouselCardItem(
    @ColorInt private val colorInt: Int
) : BindableItem<ItemSquareCardBinding>() {

    override fun initializeViewBinding(view: View): ItemSquareCardBinding {
        return ItemSquareCardBinding.bind(view)
    }

    override fun bind(viewBinding: ItemSquareCardBinding, position: Int) {
        viewBinding.root.setBackgroundColor(colorInt)
    }

    override fun getLayout() = R.layout.item_square_card
}
