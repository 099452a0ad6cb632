package com.selvefen.mobile.user.screens.item

import androidx.annotation.ColorInt

/**
 * Uses its index as a stable ID.
 */
class UpdatableItem(@ColorInt colorInt: Int, private val index: Int) : SmallCardItem(colorInt, index.toString()) {

    /**
     * Items sharing an index share an ID, so indexes must be unique.
     */
    override fun getId() = index.toLong()
}
