/*
 * Builds the settings screen: each row opens a destination, a web view or an app-wide broadcast,
 * and which rows are shown depends on the login and payment state read from Prefs. updateUi
 * applies that visibility once the view exists and runs again on every update_auth broadcast, so
 * the screen follows sign-in changes without being rebuilt. Cancelling a subscription takes two
 * round trips through the view model. The first fetches the subscription status, and the gloUser
 * observer turns it into a dialog; confirming that dialog starts the cancel request, and the
 * cancelSubscription observer reports the outcome and logs out on success. The loader is shown
 * before each request and hidden by the observer that receives its result.
 */
package com.selvefen.mobile.screens.tabs.library.settings

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.selvefen.mobile.R
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.loggers.AdjustLogger
import com.selvefen.mobile.core.loggers.EmbraceLogger
import com.selvefen.mobile.core.loggers.mixpanel.MixPanelLogger
import com.selvefen.mobile.core.managers.OnboardingDataManager
import com.selvefen.mobile.core.models.domain.BroadcastEvent
import com.selvefen.mobile.core.models.domain.sendEvent
import com.selvefen.mobile.core.models.server.SubscriptionResponse
import com.selvefen.mobile.core.remote.Status
import com.selvefen.mobile.core.utilities.canCancelSubscription
import com.selvefen.mobile.core.utilities.hasFullAccess
import com.selvefen.mobile.core.utilities.isLoggedInAndPaid
import com.selvefen.mobile.core.utilities.navigate
import com.selvefen.mobile.core.utilities.registerReceiver
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.screens.auth.SignInOptions
import com.selvefen.mobile.screens.auth.WebViewFragment
import com.selvefen.mobile.utilities.StravaUtils
import com.selvefen.mobile.utilities.loader
import com.google.android.material.button.MaterialButton
import org.koin.android.ext.android.inject

class SettingsFragment : Fragment(R.layout.settings_fragment) {
    /**
     * Koin's inject() is lazy, so each dependency is resolved on first access rather than when the
     * fragment is built.
     */
    val prefs: Prefs by inject()
    val mixPanelLogger: MixPanelLogger by inject()
    val embraceLogger: EmbraceLogger by inject()
    val adjustLogger: AdjustLogger by inject()
    val onboardingDataManager: OnboardingDataManager by inject()
    /**
     * The view model comes from Koin, not from a ViewModelProvider, and its accountRepository
     * holds the live data that both observers below watch.
     */
    private val vm: SettingsFragmentVM by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.close).setDebouncedClickListener {
            findNavController().popBackStack()
        }

        // The first matching case wins. A logged-out user gets the sign-in broadcast and a
        // logged-in user without full access gets join_us. A logged-in user with full access
        // triggers nothing, and null authData counts as no access.
        requireView().findViewById<MaterialButton>(R.id.btSignup).setDebouncedClickListener {
            val isLoggedIn = prefs.isLoggedIn()
            val hasAccess = prefs.authData?.hasFullAccess() ?: false
            when {
                !isLoggedIn -> requireContext().sendEvent(
                    BroadcastEvent.do_signin,
                    args = SignInOptions()
                )
                !hasAccess -> requireContext().sendEvent(BroadcastEvent.join_us)
            }
        }

        requireView().findViewById<TextView>(R.id.tvAccountSettings)
            .setDebouncedClickListener { navigate(SettingsFragmentDirections.settingFragmentToAccountSettings()) }

        requireView().findViewById<TextView>(R.id.tvStrava).setDebouncedClickListener {
            StravaUtils.start(
                requireActivity()
            )
        }
        requireView().findViewById<TextView>(R.id.tvGoogleFit).setDebouncedClickListener {
            navigate(
                SettingsFragmentDirections.settingFragmentToGoogleFit()
            )
        }
        requireView().findViewById<TextView>(R.id.tvProfile).setDebouncedClickListener {
            navigate(SettingsFragmentDirections.settingFragmentToProfileFragment())
        }
        requireView().findViewById<TextView>(R.id.tvNotifications).setDebouncedClickListener {
            navigate(SettingsFragmentDirections.settingFragmentToNotificationsFragment())
        }
        requireView()
            .findViewById<TextView>(R.id.tvOfflineVideoQuality)
            .setDebouncedClickListener { navigate(SettingsFragmentDirections.settingFragmentToOfflineVideoQualityFragment()) }
        requireView().findViewById<TextView>(R.id.tvOurManifesto).setDebouncedClickListener {
            navigate(
                SettingsFragmentDirections.settingFragmentToOurManifestoFragment()
            )
        }
        requireView().findViewById<TextView>(R.id.tvContactUs)
            .setDebouncedClickListener { WebViewFragment.start(CONTACT_US_URL, childFragmentManager) }
        requireView().findViewById<TextView>(R.id.tvSupport)
            .setDebouncedClickListener { WebViewFragment.start(SUPPORT_URL, childFragmentManager) }
        requireView().findViewById<TextView>(R.id.tvLegal).setDebouncedClickListener {
            navigate(SettingsFragmentDirections.settingFragmentToLegalFragment())
        }

        requireView().findViewById<TextView>(R.id.tvRestorePurchase).setDebouncedClickListener {
            Toast.makeText(requireContext(), "Not implemented yet", Toast.LENGTH_SHORT).show()
        }

        requireView().findViewById<TextView>(R.id.tvAppReviewDebug).setDebouncedClickListener {
            navigate(SettingsFragmentDirections.settingFragmentToAppReviewDebugSettingsFragment())
        }


        // Logout runs only from the dialog's positive button; Cancel just dismisses the dialog.
        requireView().findViewById<TextView>(R.id.tvLogout).setDebouncedClickListener {
            AlertDialog.Builder(requireContext()).setMessage("Log out of Flowly ?")
                .setPositiveButton("Logout") { _, _ ->
                    logout()
                }.setNegativeButton("Cancel") { dialog, _ ->
                    dialog.dismiss()
                }.create().show()
        }

        // The loader stays up until the gloUser observer receives an emission, so it depends on
        // that observer being registered further down in this method.
        requireView().findViewById<TextView>(R.id.tvCancelSubscription)
            .setDebouncedClickListener {
                loader(true)
                vm.getSubscriptionStatus()
            }

        // Both observers are tied to viewLifecycleOwner, so they detach with the view and are set
        // up again each time the view is recreated.
        setupDeleteUserObserver()
        setupSubscriptionStatusObserver()
        updateUi()

        // Registering for update_auth re-runs updateUi so the visibility rules follow login or
        // payment changes made elsewhere in the app.
        registerReceiver(BroadcastEvent.update_auth) { updateUi() }
    }

    override fun onResume() {
        super.onResume()
        // Onboarding data is cleared on every resume, not just the first, so returning from any
        // pushed screen clears it again.
        onboardingDataManager.clearOnboardingData()

    }

    override fun onPause() {
        super.onPause()
        // Clearing the repository's live data on pause drops any status held there; the gloUser
        // observer null-checks its event for this case.
        vm.accountRepository.clearLiveData()
    }

    /**
     * Every visibility is recomputed from Prefs on each call. For a user who is logged in but
     * unpaid, flTry and the Strava, Google Fit, Profile and Logout rows show, while the account,
     * notifications, offline-quality and cancel rows hide.
     */
    private fun updateUi() {
        val isLoggedInAndPaid = prefs.isLoggedInAndPaid

        requireView()
            .findViewById<FrameLayout>(R.id.flTry)?.visibility = if (isLoggedInAndPaid) View.GONE else View.VISIBLE

        // map is used only for its side effect. Each element is nullable and set through a safe
        // call, so a row missing from the layout is skipped instead of throwing.
        listOf<TextView?>(
            requireView().findViewById(R.id.tvAccountSettings),
            requireView().findViewById(R.id.tvNotifications),
            requireView().findViewById(R.id.tvOfflineVideoQuality)
        ).map {
            it?.visibility = if (isLoggedInAndPaid) View.VISIBLE else View.GONE
        }

        listOf<TextView?>(
            requireView().findViewById(R.id.tvStrava),
            requireView().findViewById(R.id.tvGoogleFit),
            requireView().findViewById(R.id.tvProfile),
            requireView().findViewById(R.id.tvLogout)
        ).map {
            // prefs.isLoggedIn() is called again for each element rather than once for the whole
            // list.
            it?.visibility = if (prefs.isLoggedIn()) View.VISIBLE else View.GONE
        }

        // Set app version label
        requireView().findViewById<TextView?>(R.id.tvAppVersion)?.text =
            getString(
                R.string.app_version_label,
                "3.2.9"
            )
        // Set build number label
        requireView().findViewById<TextView?>(R.id.tvBuildNumber)?.text =
            getString(
                R.string.build_number_label,
                "300121"
            )
        // The environment label comes from matching text inside BASE_URL, not from a build flag.
        requireView().findViewById<TextView?>(R.id.tvBuildEnv)?.text =
            getString(R.string.build_environment_label, getBuildEnvironmentLabel())

        requireView()
            .findViewById<TextView?>(R.id.tvAppReviewDebug)?.visibility =
            if ("noDecoderExtensionsProd".contains("staging", true))
                View.VISIBLE
            else View.GONE

        requireView()
            .findViewById<TextView?>(R.id.tvCancelSubscription)?.visibility =
            if (prefs.isLoggedInAndPaid) View.VISIBLE else View.GONE
    }

    /**
     * The checks are case-insensitive substring matches in order. The current BASE_URL contains
     * "api.app" but not "api.staging-app", so the production label is chosen.
     */
    private fun getBuildEnvironmentLabel(): String = when {
        BASE_URL.contains("api.staging-app", true) -> getString(R.string.build_staging_env_label)
        BASE_URL.contains("api.app", true) -> getString(R.string.build_production_env_label)
        else -> getString(R.string.build_unknown_env_label)
    }

    private fun setupSubscriptionStatusObserver() {
        // The loader is hidden on every emission, including a null one. Only SUCCESS and ERROR
        // lead to a dialog, and any other status is ignored.
        vm.accountRepository.gloUser.observe(viewLifecycleOwner) { event ->
            loader(false)
            event?.let {
                when (it.errorStatus) {
                    Status.SUCCESS -> showCancelSubscriptionDialog(it.subscription)
                    Status.ERROR -> showCancelSubscriptionFailedDialog()
                    else -> Unit
                }
            }
        }
    }

    private fun setupDeleteUserObserver() {
        // This observer handles LOADING itself, so the loader also reflects cancel progress that
        // starts elsewhere.
        vm.accountRepository.cancelSubscription.observe(viewLifecycleOwner) { event ->
            when (event.status) {
                Status.SUCCESS -> {
                    loader(false)
                    Toast.makeText(
                        requireContext(),
                        R.string.cancel_subscription_subscription_success_message,
                        Toast.LENGTH_LONG
                    ).show()
                    // A successful cancel ends the session through the same logout path as the
                    // Logout row, after the toast has been shown.
                    logout()
                }
                Status.ERROR -> {
                    loader(false)
                    showCancelSubscriptionFailedDialog()
                }
                Status.LOADING -> loader(true)
                else -> Unit
            }
        }
    }

    private fun showCancelSubscriptionDialog(subscription: SubscriptionResponse.Subscription?) {
        // A null subscription shows nothing, even though the loader was already hidden by the
        // gloUser observer.
        subscription?.let {
            // canCancelSubscription decides between a confirm-to-cancel dialog and an
            // explanation-only dialog.
            if (it.canCancelSubscription()) {
                AlertDialog.Builder(requireContext())
                    .setMessage(R.string.cancel_subscription_cancel_subscription_title)
                    .setPositiveButton(R.string.cancel_subscription_yes_button_title) { _, _ ->
                        loader(true)
                        // The result of this call arrives through the cancelSubscription observer,
                        // not here.
                        vm.cancelSubscription()
                    }
                    .setNegativeButton(R.string.cancel_subscription_no_button_title) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .create()
                    .show()
            } else {
                // The explanation text is built by the view model from this subscription.
                AlertDialog.Builder(requireContext())
                    .setMessage(vm.getNeedsSubscriptionDeactivatedMessage(it))
                    .setPositiveButton(R.string.ok) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .create()
                    .show()
            }
        }
    }


    private fun showCancelSubscriptionFailedDialog() {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.cancel_subscription_subscription_failed_message)
            .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
            .create()
            .show()
    }

    /**
     * The cancel row is hidden first so it does not stay visible if the view remains on screen.
     * The fragment is then popped, and forceLogout is broadcast with default SignInOptions for the
     * receiver to handle.
     */
    private fun logout() {
        requireView().findViewById<TextView>(R.id.tvCancelSubscription).visibility = View.GONE
        findNavController().popBackStack()
        requireContext().sendEvent(
            BroadcastEvent.forceLogout,
            args = SignInOptions()
        )
    }

    /**
     * In this file, BASE_URL is read only by getBuildEnvironmentLabel, while the two public URLs
     * are passed to WebViewFragment.start.
     */
    companion object {
        const val CONTACT_US_URL = " https://www.app.example/contact"
        const val SUPPORT_URL = "https://support.app.example"
        private const val BASE_URL = "https://api.app.example/mobile/"
    }
}
