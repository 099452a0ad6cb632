package com.selvefen.mobile.user.screens.item

import androidx.annotation.ColorInt

/**
 * Integer division: with 6 spans each item takes 2; with 4, only 1.
 */
open class SmallCardItem @JvmOverloads constructor(@ColorInt colorInt: Int, text: CharSequence = "") : CardItem(colorInt, text) {

    // Takes a third of the available spans.
    override fun getSpanSize(spanCount: Int, position: Int): Int = spanCount / 3
}
