/*
 * A Groupie item for the item_card layout that paints its root in the given colour and shows its
 * text; other card items extend it to change spans, swiping or extras.
 */
package com.selvefen.mobile.user.screens.item

import android.view.View
import androidx.annotation.ColorInt
import com.selvefen.mobile.R
import com.selvefen.mobile.databinding.ItemCardBinding
import com.xwray.groupie.viewbinding.BindableItem

open class CardItem @JvmOverloads constructor(
    @ColorInt private val colorInt: Int,
    val text: CharSequence = ""
) : BindableItem<ItemCardBinding>() {

    init {
        // Every instance starts tagged "inset", and a subclass can drop the tag in its own init
        // block.
        extras["inset_type"] = "inset"
    }

    override fun initializeViewBinding(view: View): ItemCardBinding {
        return ItemCardBinding.bind(view)
    }

    override fun bind(viewBinding: ItemCardBinding, position: Int) {
        viewBinding.root.setBackgroundColor(colorInt)
        viewBinding.text.text = text
    }

    override fun getLayout() = R.layout.item_card
}
