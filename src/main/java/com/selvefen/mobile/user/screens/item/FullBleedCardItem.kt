/*
 * A CardItem whose init removes the inset_type extra its parent set.
 */
package com.selvefen.mobile.user.screens.item

import androidx.annotation.ColorInt

/**
 * Declared with no inset_type.
 */
class FullBleedCardItem(@ColorInt colorInt: Int) : CardItem(colorInt) {

    init {
        extras.remove("inset_type")
}
}
