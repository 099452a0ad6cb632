/*
 * Holds the class feedback prompt's state: the chosen rating, the selected critique texts and the
 * comment. It logs events through MixPanelLogger, tagged with the ids from setIds. Choosing a
 * rating starts a mobile config load when configData is still null, and loadCritiques turns each
 * start into a fresh getMobileConfig request. submitFeedback logs the response, then emits
 * startSubmitFeedback for an observer to act on.
 */
package com.selvefen.mobile.screens.classfeedback

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import com.selvefen.mobile.R
import com.selvefen.mobile.core.loggers.mixpanel.MixPanelLogger
import com.selvefen.mobile.core.models.server.MobileConfig
import com.selvefen.mobile.core.remote.Event
import com.selvefen.mobile.core.remote.api.UnregisteredApi
import com.google.android.material.button.MaterialButton

class ClassFeedbackVM(
  val mixPanelLogger: MixPanelLogger,
  val unregisteredApi: UnregisteredApi
) : ViewModel() {
  companion object {
    const val MAX_CHARACTERS = 255
    const val MAX_CHARACTER_THRESHOLD = 235
    const val POSITIVE_THRESHOLD_RATING = 4
  }

  var configData: MobileConfig? = null
  val title = MutableLiveData<String>()
  val critiqueTitle = MutableLiveData<String>()
  val selectedClassRating = MutableLiveData<View>()
  val selectedRating = MutableLiveData<Int>()
  val startSubmitFeedback = MutableLiveData<Unit>()
  val comment = MutableLiveData<String>()
  /**
   * Both ids start empty until setIds replaces them, and they are passed on unchanged, even when
   * null, to every logged event.
   */
  private var liveStreamId: String? = ""
  private var classId: String? = ""
  /**
   * Stores the text of each selected critique button in the order it was selected; resetAllValues
   * clears this list instead of replacing it.
   */
  private var critiques: ArrayList<String>? = arrayListOf()
  private val startLoad = MutableLiveData<Unit>()

  init {
    resetAllValues()
  }

  fun startCritiquesLoad() {
    startLoad.value = Unit
  }

  /** Loads the mobile config each time a critiques load is started */
  fun loadCritiques(): LiveData<Event<MobileConfig>> =
    startLoad.switchMap {
      unregisteredApi.getMobileConfig().asLiveData()
    }

  fun logClassRating(view: View) {
    view.isSelected = true

    if (configData == null) {
      startCritiquesLoad()
    }

    // Only the five rating ids map to a score, e.g. customerFeedbackRating3 gives 3; any other
    // view is still marked selected but logs nothing.
    when (view.id) {
      R.id.customerFeedbackRating1 -> processClassRating(1)
      R.id.customerFeedbackRating2 -> processClassRating(2)
      R.id.customerFeedbackRating3 -> processClassRating(3)
      R.id.customerFeedbackRating4 -> processClassRating(4)
      R.id.customerFeedbackRating5 -> processClassRating(5)
    }
  }

  fun logClassFeedbackPromptOpened() {
    mixPanelLogger.classFeedbackLogger.logFeedbackPromptOpened(liveStreamId, classId)
  }

  fun logClassFeedbackPromptClosed() {
    mixPanelLogger.classFeedbackLogger.logFeedbackPromptClosed(liveStreamId, classId)
  }

  fun logClassFeedbackPromptShown(endOfClassReached: Boolean) {
    mixPanelLogger.classFeedbackLogger.logFeedbackPromptShown(liveStreamId, classId, endOfClassReached)
  }

  fun submitFeedback(view: View) {
    mixPanelLogger.classFeedbackLogger.logFeedbackResponseSubmitted(
        liveStreamId,
        classId,
        critiques,
        comment.value
    )

    startSubmitFeedback.value = Unit
  }

  fun selectClassRating(view: View) {
    selectedClassRating.postValue(view)
  }

  /** Sets the ids attached to the logged feedback events */
  fun setIds(
    liveStreamId: String? = null,
    classId: String? = null
  ) {
    this.liveStreamId = liveStreamId
    this.classId = classId
  }

  /** Toggles the critique button and adds or removes its text from the critiques */
  fun toggleCritique(selectedCritique: View) {
    // The button's selected state is flipped first and then decides the list change: the first tap
    // adds the button's text, and a second tap removes it again.
    selectedCritique.findViewById<MaterialButton>(R.id.feedbackOptionButton).isSelected =
      !selectedCritique.findViewById<MaterialButton>(R.id.feedbackOptionButton).isSelected
    val critique = selectedCritique.findViewById<MaterialButton>(R.id.feedbackOptionButton).text.toString()
    if (selectedCritique.findViewById<MaterialButton>(R.id.feedbackOptionButton).isSelected) {
      critiques?.add(critique)
    } else {
      critiques?.remove(critique)
    }
  }

  /** Resets the rating values */
  fun resetAllValues() {
    // critiqueTitle, configData, the ids and the critique buttons' selected states are not reset
    // here.
    title.value = null
    selectedClassRating.value = null
    selectedRating.value = 0
    critiques?.clear()
    comment.value = null
  }

  private fun processClassRating(rating: Int) {
    // postValue delivers the rating later on the main thread, so reading selectedRating right
    // after this call may still return the old value.
    selectedRating.postValue(rating)
    mixPanelLogger.classFeedbackLogger.logFeedbackRatingSelected(liveStreamId, classId, rating)
  }
}
