/*
 * Displays a section heading next to a separate "view all" text. Only taps on that text, not on
 * the heading, run the supplied callback, through the project's debounced click helper.
 */
package com.selvefen.mobile.screens.tabs.forYou.teacherScreen.items

import android.view.View
import com.selvefen.mobile.R
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.databinding.ItemTitleViewAllBinding
import com.xwray.groupie.viewbinding.BindableItem

class TitleViewAllItem(
  val text: String,
  val viewAllClick: () -> Unit
) : BindableItem<ItemTitleViewAllBinding>() {
  override fun initializeViewBinding(view: View): ItemTitleViewAllBinding {
    return ItemTitleViewAllBinding.bind(view)
  }

  override fun bind(viewBinding: ItemTitleViewAllBinding, position: Int) {
    viewBinding.title.text = text
    // The listener is set again on each bind, so a recycled row invokes this item's callback
    // rather than one from a previously bound item.
    viewBinding.tvViewAll.setDebouncedClickListener { viewAllClick.invoke() }
  }

  override fun getLayout(): Int = R.layout.item_title_view_all
}
