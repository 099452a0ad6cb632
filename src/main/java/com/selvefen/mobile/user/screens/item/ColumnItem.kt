/*
 * A CardItem labelled with its index that takes half the spans, rounded down, so 5 spans give 2.
 */
package com.selvefen.mobile.user.screens.item

import androidx.annotation.ColorInt

class ColumnItem(@ColorInt colorInt: Int, index: Int) : CardItem(colorInt, index.toString()) {

    init {
        extras["inset_type"] = "inset"
    }

    override fun getSpanSize(spanCount: Int, position: Int) = spanCount / 2
}
