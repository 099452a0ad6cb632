/*
 * Shows a bottom-sheet dialog that asks the user to sign in again with email and password, or to
 * log out instead. Button clicks go to the injected view model. The fragment observes the view
 * model's `user` LiveData to show field errors and enable the login button, and its
 * `emailLoginResult` LiveData to drive the loader. On success it saves the returned data,
 * dismisses itself and broadcasts an auth update. Cancelling the dialog, or confirming logout,
 * broadcasts a forced logout instead.
 */
package com.selvefen.mobile.screens.auth

import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import com.selvefen.mobile.R
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.loggers.AdjustLogger
import com.selvefen.mobile.core.loggers.EmbraceLogger
import com.selvefen.mobile.core.loggers.mixpanel.MixPanelLogger
import com.selvefen.mobile.core.models.domain.BroadcastEvent
import com.selvefen.mobile.core.models.domain.sendEvent
import com.selvefen.mobile.core.remote.Status
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.databinding.FragmentReauthenticateBinding
import com.selvefen.mobile.screens.tabs.library.settings.ExpandedBottomDialogFragment
import com.selvefen.mobile.utilities.loader
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import org.koin.android.ext.android.inject

class ReauthenticateFragment : ExpandedBottomDialogFragment() {

    lateinit var binding: FragmentReauthenticateBinding

    val prefs: Prefs by inject()
    val viewModel: ReauthenticateFragmentVM by inject()
    val mixPanelLogger: MixPanelLogger by inject()
    val embraceLogger: EmbraceLogger by inject()
    val adjustLogger: AdjustLogger by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_reauthenticate, container, false)
        binding.vm = viewModel
        binding.lifecycleOwner = this
        // On tablets the activity is held in portrait while this dialog exists; `onResume` applies
        // the lock again, and only a successful login releases it back to full sensor.
        if (resources.getBoolean(R.bool.isTablet)) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (resources.getBoolean(R.bool.isTablet)) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * Closing the sheet with back or an outside tap is treated as giving up on re-authentication,
     * so the user is logged out with no confirmation prompt.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        performLogout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //login button click
        var btLogin = requireView().findViewById<MaterialButton>(R.id.btLogin)
        btLogin.setDebouncedClickListener {
            viewModel.onClick()
        }

        //logout button click
        var btLogout = requireView().findViewById<MaterialButton>(R.id.btLogout)
        btLogout.setDebouncedClickListener {
            logout()
        }

        //forgot password click
        var tvForgot = requireView().findViewById<TextView>(R.id.tvForgot)
        tvForgot.setDebouncedClickListener {
            // The forgot-password page opens in the in-app web view through the generated
            // navigation action rather than in an external browser.
            findNavController().navigate(
                ReauthenticateFragmentDirections.actionReauthenticateFragmentToWebViewFragment("https://www.studio.example/forgot-password")
            )
        }

        // A field's error is shown only when the field is non-empty and invalid, so an untouched
        // form shows no errors. For example, an empty password leaves the error null, while "abc"
        // shows the length message. The login button stays disabled until both checks pass,
        // whether or not the fields are empty.
        viewModel.user.observe(viewLifecycleOwner) {
            val validEmail = it.isEmailValid
            val validEmailField = TextUtils.isEmpty(it.loginOrEmail)
            requireView().findViewById<TextInputLayout>(R.id.tvLogin).error = if (!validEmail && !validEmailField) "Enter an E-Mail Address" else null
            val passwordLengthAtLeast8 = it.isPasswordLengthAtLeast8
            val passwordLengthZero = TextUtils.isEmpty(it.password)
            requireView().findViewById<TextInputLayout>(R.id.tvPassword).error = if (!passwordLengthAtLeast8 && !passwordLengthZero) "Enter at least 8 Digit password" else null
            requireView().findViewById<MaterialButton>(R.id.btLogin).setEnabled(validEmail and passwordLengthAtLeast8)
        }

        viewModel.emailLoginResult.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    loader(this, false)
                    // The result is saved only when `data` is non-null, but the dismiss and the
                    // `update_auth` broadcast still run either way; saving comes before the
                    // broadcast.
                    it.data?.let { it1 -> viewModel.save(it1) }
                    if (resources.getBoolean(R.bool.isTablet)) {
                        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                    }
                    dismiss()
                    requireContext().sendEvent(BroadcastEvent.update_auth)
                }
                Status.ERROR -> {
                    // Any failure puts a single combined message on the email field, leaving the
                    // password field's error as it was.
                    requireView().findViewById<TextInputLayout>(R.id.tvLogin).error = "Enter valid email and password"
                    loader(this, false)
                }
                Status.LOADING -> {
                    loader(this, true)
                }
                else -> {}
            }
        }
    }

    /**
     * Logging out from the button requires confirming the dialog; only its positive button calls
     * `performLogout`.
     */
    private fun logout() {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.log_out_title)
            .setPositiveButton(R.string.log_out_button) { _, _ ->
                performLogout()
            }
            .setNegativeButton(R.string.cancel) { di, _ ->
                di.dismiss()
            }
            .create()
            .show()
    }

    private fun performLogout() {
        // `onCancel` and the confirmed logout both end here, broadcasting a forced logout with a
        // default `SignInOptions`.
        requireContext().sendEvent(BroadcastEvent.forceLogout, SignInOptions())
    }
}
