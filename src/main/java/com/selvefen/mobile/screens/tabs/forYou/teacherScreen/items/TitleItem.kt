/*
 * Displays a plain section heading as a Groupie row. It sets only the title text and, without a
 * span override, keeps the library's default span.
 */
package com.selvefen.mobile.screens.tabs.forYou.teacherScreen.items

import android.view.View
import com.selvefen.mobile.R
import com.selvefen.mobile.databinding.ItemTitleBinding
import com.xwray.groupie.viewbinding.BindableItem

class TitleItem(val text: String): BindableItem<ItemTitleBinding>() {
  override fun initializeViewBinding(view: View): ItemTitleBinding {
    return ItemTitleBinding.bind(view)
  }

  override fun bind(viewBinding: ItemTitleBinding, position: Int) {
    viewBinding.title.text = text
  }

  override fun getLayout(): Int = R.layout.item_title
}
