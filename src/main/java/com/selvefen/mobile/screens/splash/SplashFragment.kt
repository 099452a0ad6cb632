/*
 * Fetches and activates Firebase Remote Config when the view is created, then logs whether the
 * fetch succeeded and which advertising id type is configured. If the view still exists at that
 * point, it observes the view model's navigation command and moves to the main screen. Navigation
 * therefore waits for the fetch to finish and for the view model's signal, whichever comes later.
 * Each resume also clears the offline-check-disabled preference.
 */
package com.selvefen.mobile.screens.splash

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.selvefen.mobile.R
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.loggers.EmbraceLogger
import com.selvefen.mobile.core.utilities.navigate
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import org.koin.android.ext.android.inject

class SplashFragment : Fragment(R.layout.fragment_splash) {

    private val splashViewModel: SplashVM by inject()
    private val embraceLogger: EmbraceLogger by inject()
    private val prefs: Prefs by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fetchFirebaseRemoteConfigParameters()
    }

    private fun fetchFirebaseRemoteConfigParameters() {
        // With no attached activity nothing is fetched and navigation never starts. The
        // listener is not tied to the activity, so the callback still arrives after a stop.
        activity?.let { activity ->
            Firebase.remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
                when {
                    // The outcome is only logged, so a failed fetch still leads on to navigation.
                    task.isSuccessful -> embraceLogger.logFirebaseRemoteConfigFetchSuccessful(true)
                    else -> embraceLogger.logFirebaseRemoteConfigFetchSuccessful(false)
                }
                logAdType()
                // The callback may arrive after the view is destroyed, and reading
                // viewLifecycleOwner then would throw.
                if (view == null) return@addOnCompleteListener
                navigateToMainFragment()
            }
        }
    }

    private fun navigateToMainFragment() {
        // Tying the observer to the view lifecycle stops delivery once the view is destroyed.
        splashViewModel.splashNavCommand.observe(viewLifecycleOwner) {
            navigate(SplashFragmentDirections.actionSplashFragmentToMainFragment())
        }
    }

    private fun logAdType() {
        Firebase.remoteConfig.apply {
            activate()
            val id = getString(ID_TYPE)
            embraceLogger.logAddTypeUsed(id)
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only the first.
        prefs.updateOfflineCheckDisabled(false)
    }

    companion object {
        private const val ID_TYPE = "_android_advertising_id_type"
    }
}
