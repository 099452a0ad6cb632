/*
 * Shows the second onboarding step as an expanded bottom dialog. It locks orientation and handles
 * dismissal the same way step one does, but it loads no data. Next moves to step three, and the
 * close button or any other dismissal pops back to MainFragment.
 */
package com.selvefen.mobile.screens.modal_onboarding

import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.navigation.fragment.findNavController
import com.selvefen.mobile.R
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.screens.tabs.library.settings.ExpandedBottomDialogFragment
import com.google.android.material.button.MaterialButton

class ModalOnboardStep2Fragment : ExpandedBottomDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.modal_onboard_step2_fragment, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Tablets stay in portrait only while this dialog is resumed; onPause restores full-sensor
        // rotation.
        if (resources.getBoolean(R.bool.isTablet)) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onPause() {
        super.onPause()
        if (resources.getBoolean(R.bool.isTablet)) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<MaterialButton>(R.id.nextButton).setDebouncedClickListener {
            // Navigates by the raw action id; ModalOnboardStep2FragmentDirections wraps the same
            // id.
            findNavController().navigate(R.id.action__ModalOnboardStep2__to__ModalOnboardStep3Fragment)
        }
        requireView().findViewById<ImageView>(R.id.btClose).setDebouncedClickListener {
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Dismissal from any source, not only btClose, returns to MainFragment.
        navigateToMainFragment()
    }

    /**
     * Inclusive false leaves MainFragment itself on the back stack.
     */
    private fun navigateToMainFragment() {
        findNavController().popBackStack(R.id.MainFragment, false)
    }
}
