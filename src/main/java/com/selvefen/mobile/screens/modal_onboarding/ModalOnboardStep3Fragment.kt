/*
 * A dialog for the third onboarding step. Its next button sets the view model's startUpdateEvent,
 * and the view model's result drives a loader and closes the dialog once result reports SUCCESS or
 * ERROR. The close button dismisses the dialog without setting that event. On tablets the activity
 * is held in portrait while the dialog is resumed and is given back full-sensor rotation when it
 * pauses.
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
import com.selvefen.mobile.core.remote.Status
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.screens.tabs.library.settings.ExpandedBottomDialogFragment
import com.selvefen.mobile.utilities.loader
import com.google.android.material.button.MaterialButton
import org.koin.android.ext.android.inject

class ModalOnboardStep3Fragment : ExpandedBottomDialogFragment() {

    /**
     * inject resolves the view model from Koin lazily, on first use.
     */
    val vm: ModalOnboardStep3VM by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.modal_onboard_step3_fragment, container, false)
    }

    override fun onResume() {
        super.onResume()
        // R.bool.isTablet decides the case; on other devices the activity keeps its orientation.
        if (resources.getBoolean(R.bool.isTablet)) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onPause() {
        super.onPause()
        if (resources.getBoolean(R.bool.isTablet)) {
            // Paired with onResume, so the portrait lock lasts only while this fragment is
            // resumed.
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The last step marks the welcome modal as seen on the server, then closes the flow
        // whether or not that succeeded.
        vm.result.observe(viewLifecycleOwner) {
            when (it.status) {
                // LOADING shows the loader; any status other than these three leaves the screen as
                // it is.
                Status.LOADING -> loader(this, true)
                Status.SUCCESS, Status.ERROR -> {
                    loader(this, false)
                    // dismiss leads to onDismiss, which pops back to MainFragment.
                    dismiss()
                }
                else -> {}
            }
        }
        // The click is debounced with the default 300 ms, so a double tap does not set
        // startUpdateEvent twice.
        requireView().findViewById<MaterialButton>(R.id.nextButton).setDebouncedClickListener {
            vm.startUpdateEvent.value = Unit
        }
        requireView().findViewById<ImageView>(R.id.btClose).setDebouncedClickListener {
            dismiss()
        }
    }

    /**
     * Every dismissal returns to MainFragment.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // false keeps MainFragment on the back stack and removes every destination above it.
        findNavController().popBackStack(R.id.MainFragment, false)
    }
}
