/*
 * Supplies the NavDirections for the single action here, which moves from class feedback to the
 * thank-you dialog without arguments.
 */
package com.selvefen.mobile.screens.classfeedback

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.selvefen.mobile.R

class ClassFeedbackFragmentDirections private constructor() {
  companion object {
    fun classFeedbackToClassFeedbackThankYouDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.class_feedback_to_class_feedback_thank_you_dialog)
  }
}
