/*
 * A Groupie list row that shows a section header. When isWeekHeader is true it shows "Week N" in
 * the medium style, for example "Week 3". Otherwise it shows customMessage, which defaults to an
 * empty string, in the regular style.
 */
package com.selvefen.mobile.screens.tabs.forYou.programScreen

import android.os.Build
import android.view.View
import com.selvefen.mobile.R
import com.selvefen.mobile.databinding.ItemProgramHeaderBinding
import com.xwray.groupie.viewbinding.BindableItem

class ProgramWeekHeaderItem(val week: Int, val isWeekHeader: Boolean = true, val customMessage: String = "") : BindableItem<ItemProgramHeaderBinding>() {
    override fun bind(viewBinding: ItemProgramHeaderBinding, position: Int) {
        if (isWeekHeader) viewBinding.headerTextView.text = "Week $week"
        else viewBinding.headerTextView.text = customMessage
        // setTextAppearance(int) exists only from API 23 onward, so older devices use the overload
        // that takes a context. Both branches apply the same style choice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            viewBinding.headerTextView.setTextAppearance(if(isWeekHeader) R.style.GraphikMedium else R.style.GraphikRegular)
        } else {
            viewBinding.headerTextView.setTextAppearance(viewBinding.headerTextView.context, if(isWeekHeader) R.style.GraphikMedium else R.style.GraphikRegular)
        }
    }

    override fun getLayout(): Int = R.layout.item_program_header

    override fun initializeViewBinding(view: View): ItemProgramHeaderBinding = ItemProgramHeaderBinding.bind(view)
}
