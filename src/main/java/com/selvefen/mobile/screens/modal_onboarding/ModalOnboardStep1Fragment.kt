/*
 * Shows the first onboarding step as an expanded bottom dialog that refreshes onboarding data
 * while visible. Each resume shows a loader and asks the view model to refresh, and an observer on
 * the repository's onboardingDataUpdated hides the loader once it emits true. Pause clears that
 * live data. Next moves to step two, and any dismissal, including the close button, pops back to
 * MainFragment.
 */
package com.selvefen.mobile.screens.modal_onboarding

import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.selvefen.mobile.R
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.screens.tabs.library.settings.ExpandedBottomDialogFragment
import com.selvefen.mobile.utilities.loader
import com.google.android.material.button.MaterialButton
import org.koin.android.ext.android.inject

class ModalOnboardStep1Fragment : ExpandedBottomDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.modal_onboard_step1_fragment, container, false)
    }

    /**
     * Injected through Koin; its onboardingRepository is used both by the observer in
     * onViewCreated and by the cleanup in onPause.
     */
    val vm: ModalOnboardingVM by inject()

    override fun onResume() {
        super.onResume()
        // On tablets the screen is held in portrait only while this step is resumed; onPause hands
        // rotation back to the sensor.
        if (resources.getBoolean(R.bool.isTablet)) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // The loader stays up until the observer in onViewCreated receives true.
        loader(this, true)
        vm.updateOnboardingData()
    }

    override fun onPause() {
        super.onPause()
        if (resources.getBoolean(R.bool.isTablet)) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        }
        // Runs on every pause, so each later resume starts the loader again from the state
        // clearLiveData leaves.
        vm.onboardingRepository.clearLiveData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vm.onboardingRepository.onboardingDataUpdated.observe(
            viewLifecycleOwner,
            object : Observer<Boolean?> {
                override fun onChanged(o: Boolean?) {
                    // Null and false both leave the loader showing; only true hides it.
                    if (o == true) {
                        loader(this@ModalOnboardStep1Fragment, false)
                    }
                }
            })
        requireView().findViewById<MaterialButton>(R.id.nextButton).setDebouncedClickListener {
            findNavController().navigate(R.id.action__ModalOnboardStep1__to__ModalOnboardStep2Fragment)
        }
        requireView().findViewById<ImageView>(R.id.btClose).setDebouncedClickListener {
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // With inclusive false, popBackStack keeps MainFragment on the stack as the top
        // destination.
        navigateToMainFragment()
    }

    private fun navigateToMainFragment() {
        findNavController().popBackStack(R.id.MainFragment, false)
    }
}
