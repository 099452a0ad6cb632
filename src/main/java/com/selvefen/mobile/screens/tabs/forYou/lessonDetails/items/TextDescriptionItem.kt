/*
 * Shows a class's description text as one grid cell whose width is a fraction of the row.
 */
package com.selvefen.mobile.screens.tabs.forYou.lessonDetails.items

import android.view.View
import com.selvefen.mobile.R
import com.selvefen.mobile.core.models.server.Class
import com.selvefen.mobile.databinding.ClassDetailsItemDescriptionCardBinding
import com.xwray.groupie.viewbinding.BindableItem

class TextDescriptionItem(val classe: Class, val spanSize: Int) :
    BindableItem<ClassDetailsItemDescriptionCardBinding>() {
    /**
     * Integer division of the grid's span count by spanSize: with 6 spans and spanSize 2 the item
     * takes 3, half the row; spanSize must not be zero.
     */
    override fun getSpanSize(spanCount: Int, position: Int): Int {
        return spanCount / spanSize
    }

    override fun initializeViewBinding(view: View): ClassDetailsItemDescriptionCardBinding {
        return ClassDetailsItemDescriptionCardBinding.bind(view)
    }

    override fun bind(viewBinding: ClassDetailsItemDescriptionCardBinding, position: Int) {
        viewBinding.tvDescription.text = classe.description
    }

    override fun getLayout(): Int = R.layout.class_details_item_description_card
}
