/*
 * Shows the start-trial bottom sheet, which offers sign-up, a shortcut to sign-in and links to the
 * terms and privacy pages. The sign-up and sign-in taps dismiss the sheet first and then broadcast
 * a shortcut event through the injected EventBroadcastManager, so whichever code listens for that
 * event does the actual screen change. Link taps navigate to the web view destination inside the
 * nav graph. Any dismissal, whether from a button, the close icon or the dialog itself, runs
 * onDismiss, which pops the back stack to the main destination.
 */
package com.selvefen.mobile.screens.auth

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import com.selvefen.mobile.R
import com.selvefen.mobile.core.managers.EventBroadcastManager
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.databinding.FragmentStartTrialAuthBinding
import com.selvefen.mobile.screens.tabs.library.settings.ExpandedBottomDialogFragment
import com.selvefen.mobile.utilities.LinksUtils
import com.google.android.material.button.MaterialButton
import org.koin.android.ext.android.inject

class StartTrialAuthFragment : ExpandedBottomDialogFragment() {
    lateinit var binding: FragmentStartTrialAuthBinding
    val eventBroadcastManager: EventBroadcastManager by inject()
    private var callback: OnBackPressedCallback? = null
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the dialog attaches the root view itself. Setting
        // lifecycleOwner lets data-bound expressions in the layout follow this fragment's
        // lifecycle.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_start_trial_auth, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.close).setDebouncedClickListener {
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.tvAlreadyHaveAnAccount).setDebouncedClickListener {
            dismiss()
            eventBroadcastManager.sendEvent(EventBroadcastManager.RxBroadCastEvent.shortcutToSignIn)
        }

        val tvTerms = requireView().findViewById<TextView>(R.id.tvTerms)
        LinksUtils.setTextViewHTML({
            val controller = findNavController()
            // Navigate only while the start trial destination is current
            if (controller.currentDestination?.id == R.id.startTrialFragment) {
                // This action is defined only from the start-trial destination. If a link is
                // tapped after the back stack has moved on, navigate would throw, so the check
                // above skips the call instead.
                controller.navigate(StartTrialAuthFragmentDirections.actionStartTrialAuthFragmentToWebViewFragment(it))
            }
        }, tvTerms,
            "<a href='https://www.company.example/termsandconditions'>Terms and conditions</a> & <a href='https://www.company.example/privacy'>Privacy Policy</a>")

        requireView().findViewById<MaterialButton>(R.id.btSignup).setDebouncedClickListener {
            dismiss()
            eventBroadcastManager.sendEvent(EventBroadcastManager.RxBroadCastEvent.shortcutToSignUp)
        }
    }

    override fun onDestroyView() {
        callback?.remove()
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Popping to MainFragment with inclusive set to false keeps the main screen and removes
        // everything above it, including this sheet.
        navigateToMainFragment()
    }

    private fun navigateToMainFragment() {
        findNavController().popBackStack(R.id.MainFragment, false)
    }
}
