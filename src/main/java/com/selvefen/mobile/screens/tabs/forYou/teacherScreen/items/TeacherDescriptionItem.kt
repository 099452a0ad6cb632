/*
 * Renders a teacher's HTML description as styled text in a Groupie grid row bound through view
 * binding. The row takes half the grid's span count.
 */
package com.selvefen.mobile.screens.tabs.forYou.teacherScreen.items

import android.os.Build
import android.text.Html
import android.view.View
import com.selvefen.mobile.R
import com.selvefen.mobile.core.models.server.Teacher
import com.selvefen.mobile.databinding.TeacherDescriptionItemBinding
import com.xwray.groupie.viewbinding.BindableItem

class TeacherDescriptionItem(val teacher: Teacher) : BindableItem<TeacherDescriptionItemBinding>() {

  override fun initializeViewBinding(view: View): TeacherDescriptionItemBinding {
    return TeacherDescriptionItemBinding.bind(view)
  }

  override fun bind(viewBinding: TeacherDescriptionItemBinding, position: Int) {
    // API 24 and later accept the compact HTML mode flag. Older releases only have the deprecated
    // one-argument overload, so the suppression is limited to that branch.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      viewBinding.tvBigDescription.text = Html.fromHtml(teacher.description, Html.FROM_HTML_MODE_COMPACT)
    } else {
      @Suppress("DEPRECATION")
      viewBinding.tvBigDescription.text = Html.fromHtml(teacher.description)
    }
  }

  override fun getLayout(): Int = R.layout.teacher_description_item

  /**
   * Integer division: a span count of 4 gives 2, and a span count of 3 gives 1.
   */
  override fun getSpanSize(spanCount: Int, position: Int): Int {
    return spanCount / 2
  }
}
