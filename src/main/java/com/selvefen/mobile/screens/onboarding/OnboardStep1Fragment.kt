/*
 * Shows onboarding step one as an expanded bottom dialog with two debounced choices. Continuing
 * navigates to step two and logs the start with false. Declining pops back to MainFragment, marks
 * onboarding passed on it, and logs with true.
 */
package com.selvefen.mobile.screens.onboarding

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.selvefen.mobile.MainFragment
import com.selvefen.mobile.R
import com.selvefen.mobile.core.managers.OnboardingDataManager
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.screens.tabs.library.settings.ExpandedBottomDialogFragment
import com.google.android.material.button.MaterialButton
import org.koin.android.ext.android.inject

class OnboardStep1Fragment : ExpandedBottomDialogFragment() {
    private val onboardingDataManager: OnboardingDataManager by inject()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.onboard_step1_fragment, container, false)
    }

    override fun onResume() {
        super.onResume()

        // Only tablets are locked to portrait, and the lock is requested again on each resume.
        if (resources.getBoolean(R.bool.isTablet)) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val soundGoodButton = requireView().findViewById<MaterialButton>(R.id.soundGoodButton)
        soundGoodButton.setDebouncedClickListener {
            findNavController().navigate(OnboardStep1FragmentDirections.actionOnboardStep1ToOnboardStep2())
            onboardingDataManager.logOnboardingStart(false)
        }

        val noThanksButton = requireView().findViewById<TextView>(R.id.noThanksButton)
        noThanksButton.setDebouncedClickListener {
            // Inclusive is false, so MainFragment stays on the stack and only the destinations
            // above it, this dialog among them, are removed.
            findNavController().popBackStack(R.id.MainFragment, false)
            val primaryFragment = parentFragmentManager.primaryNavigationFragment
                    // If the primary navigation fragment is not a MainFragment, the safe cast
                    // gives null and the passed flag is not set, though the decline is still
                    // logged.
                    as? MainFragment
            primaryFragment?.setUnboardingPassed()
            onboardingDataManager.logOnboardingStart(true)
        }
    }
}
