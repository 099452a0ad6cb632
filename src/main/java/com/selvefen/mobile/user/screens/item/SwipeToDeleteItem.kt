package com.selvefen.mobile.user.screens.item

import androidx.annotation.ColorInt
import androidx.recyclerview.widget.ItemTouchHelper

/**
 * Can be swiped left or right, for deletion.
 */
class SwipeToDeleteItem(@ColorInt colorInt: Int) : CardItem(colorInt) {

    /**
     * Only horizontal swipes are enabled, in both directions.
     */
    override fun getSwipeDirs() = (ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)
}
