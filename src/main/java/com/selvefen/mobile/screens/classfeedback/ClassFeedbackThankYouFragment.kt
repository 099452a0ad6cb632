/*
 * Shows a thank-you dialog after class feedback and binds it to an injected
 * ClassFeedbackThankYouVM through data binding. The dialog is made non-cancelable, so back presses
 * and outside taps don't close it; instead, the observer on the view model's exitToGlo dismisses
 * it. On tablets, the activity is held in portrait while the dialog is resumed and returns to
 * user-chosen rotation on pause.
 */
package com.selvefen.mobile.screens.classfeedback

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.selvefen.mobile.R
import com.selvefen.mobile.databinding.ClassFeedbackThankYouFragmentBinding
import com.selvefen.mobile.screens.tabs.library.settings.ExpandedBottomDialogFragment
import org.koin.android.ext.android.inject

class ClassFeedbackThankYouFragment : ExpandedBottomDialogFragment() {
  private val vm: ClassFeedbackThankYouVM by inject()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val binding = DataBindingUtil.inflate<ClassFeedbackThankYouFragmentBinding>(
        inflater, R.layout.class_feedback_thank_you_fragment, container, false)
    dialog?.requestWindowFeature(STYLE_NO_TITLE)
    dialog?.setCancelable(false)
    // Setting the lifecycle owner lets the layout's bindings observe the view model's LiveData and
    // update as it changes.
    binding.lifecycleOwner = this
    binding.vm = vm

    return binding.root
  }

  override fun onResume() {
    super.onResume()
    if (resources.getBoolean(R.bool.isTablet)) {
      activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
  }

  override fun onPause() {
    super.onPause()
    if (resources.getBoolean(R.bool.isTablet)) {
      activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupObservers()
  }

  private fun setupObservers() {
    // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
    // recreated view registers its own observer.
    vm.exitToGlo.observe(viewLifecycleOwner) {
      dismiss()
    }
  }
}
