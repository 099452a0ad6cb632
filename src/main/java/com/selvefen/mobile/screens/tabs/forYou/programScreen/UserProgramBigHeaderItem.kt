/*
 * A Groupie list row that inflates the big-header layout and binds no data, so it shows only what
 * the layout itself holds.
 */
package com.selvefen.mobile.screens.tabs.forYou.programScreen

import android.view.View
import com.selvefen.mobile.R
import com.selvefen.mobile.databinding.ItemUserProgramBigHeaderBinding
import com.xwray.groupie.viewbinding.BindableItem

class UserProgramBigHeaderItem : BindableItem<ItemUserProgramBigHeaderBinding>(){
    /**
     * Left empty, so rebinding this row at any position leaves its views unchanged.
     */
    override fun bind(viewBinding: ItemUserProgramBigHeaderBinding, position: Int) {
    }

    override fun getLayout(): Int = R.layout.item_user_program_big_header

    override fun initializeViewBinding(view: View): ItemUserProgramBigHeaderBinding = ItemUserProgramBigHeaderBinding.bind(view)
}
