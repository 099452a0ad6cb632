/*
 * Shows onboarding step 3 as an expanded bottom dialog where the user picks specific teachers from
 * the stored onboarding response. The list comes from the active teachers of the first suggestion
 * that has any, shown through OnboardStep3SpecificTeacherRecyclerAdapter. The adapter keeps the
 * selection flags, and the callback here only redraws the tapped row. Continue stores the selected
 * ids, logs the submission and navigates to step 4.
 */
package com.selvefen.mobile.screens.onboarding

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvefen.mobile.R
import com.selvefen.mobile.core.loggers.mixpanel.MixPanelLogger
import com.selvefen.mobile.core.managers.OnboardingDataManager
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.screens.tabs.library.settings.ExpandedBottomDialogFragment
import com.google.android.material.button.MaterialButton
import org.koin.android.ext.android.inject

class OnboardStep3SpecificTeacherFragment : ExpandedBottomDialogFragment() {
  /**
   * Both fields are resolved lazily from Koin on first access.
   */
  val onboardingDataManager: OnboardingDataManager by inject()
  val mixPanelLogger: MixPanelLogger by inject()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return inflater.inflate(R.layout.onboard_step3_specific_teacher_fragment, container, false)
  }

  override fun onResume() {
    super.onResume()
    // On tablets the hosting activity is locked to portrait each time this dialog resumes.
    if (resources.getBoolean(R.bool.isTablet)) {
      activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The click callback loads drawables through this activity, so nothing is set up without one.
    val activity = activity ?: return
    requireView().findViewById<RecyclerView>(R.id.teachersRecyclerView).layoutManager = LinearLayoutManager(activity)
    val recyclerView = requireView().findViewById<RecyclerView>(R.id.teachersRecyclerView)
    val adapter = OnboardStep3SpecificTeacherRecyclerAdapter()

    // Active teachers of the first suggestion that has any teachers
    val specificTeachers = onboardingDataManager.getOnboardingResponse()
      ?.suggestions?.firstOrNull { it?.teachers?.isNotEmpty() == true }
      ?.teachers?.filter { it?.active == true }
      ?.map {
        it?.teacher
      }

    // This throws when there is no response or no suggestion has teachers, while an empty filtered
    // list passes.
    specificTeachers!!

    adapter.setData(
      specificTeachers.filterNotNull()
    )

    adapter.callback = object : OnboardStep3SpecificTeacherRecyclerAdapter.Callback {
      // Only the row's look changes here; the adapter flips its own flag right after, and both
      // start unselected, so they stay in step.
      override fun onItemClicked(view: View) {
        println("click on view: $view")
        view.findViewById<View>(R.id.roundedBackgroundView).isSelected = !view.findViewById<View>(R.id.roundedBackgroundView).isSelected

        if (view.findViewById<View>(R.id.roundedBackgroundView).isSelected) {
          view.findViewById<View>(R.id.roundedBackgroundView).background = activity.getDrawable(R.drawable.specific_teacher_selected_background)
        } else {
          view.findViewById<View>(R.id.roundedBackgroundView).background = activity.getDrawable(R.drawable.specific_teacher_unseleted_background)
        }
      }
    }

    recyclerView.adapter = adapter

    requireView().findViewById<MaterialButton>(R.id.continueButton).setDebouncedClickListener {
      // The selection is read from the adapter at click time, in the adapter's insertion order,
      // and a selected teacher without an id throws.
      val selectedTeacherIds = (requireView().findViewById<RecyclerView>(R.id.teachersRecyclerView).adapter as OnboardStep3SpecificTeacherRecyclerAdapter).selected.map { it.id!! }
      onboardingDataManager.setTeachers(selectedTeacherIds)
      onboardingDataManager.logOnboardingTeachersSubmittedEvent()
      findNavController().navigate(OnboardStep3SpecificTeacherFragmentDirections.actionOnboardStep3SpecificTeacherFragmentToOnboardStep4())
    }
  }
}
