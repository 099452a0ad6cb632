/*
 * Shows one style as a half-width grid tile with a background thumbnail and the style name. Taps
 * anywhere on the tile pass that style to the caller's callback.
 */
package com.selvefen.mobile.screens.tabs.forYou.teacherScreen.items

import android.view.View
import com.selvefen.mobile.R
import com.selvefen.mobile.core.models.server.Style
import com.selvefen.mobile.databinding.TeacherStylesItemDetailsBinding
import com.selvefen.mobile.utilities.loadUrl
import com.xwray.groupie.viewbinding.BindableItem

class TeacherStylesDetailsItem(
    val style: Style?,
    val onStyleClick: (Style?) -> Unit,
) : BindableItem<TeacherStylesItemDetailsBinding>() {

  override fun initializeViewBinding(view: View): TeacherStylesItemDetailsBinding {
    return TeacherStylesItemDetailsBinding.bind(view)
  }

  override fun bind(viewBinding: TeacherStylesItemDetailsBinding, position: Int) {
    // The listener is reattached on every bind, so a recycled view reports this item's style. That
    // style may be null.
    viewBinding.root.setOnClickListener { onStyleClick(style) }
    // A null style or missing thumbnail becomes an empty URL, so loadUrl is still called on every
    // bind. The title text is then set to null.
    val imageUrl = style?.thumbnailImage ?: ""
    viewBinding.ivBackground.loadUrl(imageUrl)
    viewBinding.tvTitle.text = style?.name
  }

  override fun getSpanSize(spanCount: Int, position: Int): Int {
    return spanCount / 2
  }

  override fun getLayout(): Int = R.layout.teacher_styles_item_details

}
