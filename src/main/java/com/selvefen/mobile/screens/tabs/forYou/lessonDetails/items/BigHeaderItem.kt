/*
 * Groupie list item for the large lesson details header; it keeps the class it was given and, on
 * each bind, writes that class's title into the header's title view.
 */
package com.selvefen.mobile.screens.tabs.forYou.lessonDetails.items

import android.view.View
import com.selvefen.mobile.R
import com.selvefen.mobile.core.models.server.Class
import com.selvefen.mobile.databinding.ClassDetailsItemHeaderBinding
import com.xwray.groupie.viewbinding.BindableItem

class BigHeaderItem(val classe: Class) : BindableItem<ClassDetailsItemHeaderBinding>() {

    override fun getLayout() = R.layout.class_details_item_header

    override fun initializeViewBinding(view: View): ClassDetailsItemHeaderBinding {
        return ClassDetailsItemHeaderBinding.bind(view)
    }

    override fun bind(viewBinding: ClassDetailsItemHeaderBinding, position: Int) {
       viewBinding.title.text = classe.title
    }

}
