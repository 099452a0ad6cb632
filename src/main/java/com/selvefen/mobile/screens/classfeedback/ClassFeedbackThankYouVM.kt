/*
 * Tells the thank-you dialog to close by emitting Unit on exitToGlo each time exit() runs.
 */
package com.selvefen.mobile.screens.classfeedback

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ClassFeedbackThankYouVM : ViewModel() {
  val exitToGlo = MutableLiveData<Unit>()

  fun exit() {
    exitToGlo.value = Unit
  }
}
