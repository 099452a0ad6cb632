/*
 * Builds a view for one feedback option by inflating the option item layout, labelling its button
 * with the option's name, using that name as its tag and giving itself a newly generated id.
 * Clicks on the button go to clickListener, which receives the button itself rather than this item
 * view.
 */
package com.selvefen.mobile.screens.classfeedback

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.selvefen.mobile.R
import com.selvefen.mobile.core.models.server.FeedbackOption
import com.selvefen.mobile.databinding.FeedbackOptionItemBinding
import com.google.android.material.button.MaterialButton

class FeedbackOptionItemView(
  context: Context,
  val feedbackOption: FeedbackOption,
  val clickListener: View.OnClickListener
) : ConstraintLayout(context) {
  init {
    val binding = FeedbackOptionItemBinding.inflate(LayoutInflater.from(context))
    addView(binding.root)

    update()
  }

  private fun update() {
    findViewById<MaterialButton>(R.id.feedbackOptionButton).text = feedbackOption.name
    id = generateViewId()
    tag = feedbackOption.name
    findViewById<MaterialButton>(R.id.feedbackOptionButton).setOnClickListener(clickListener)
  }
}
