/*
 * Supplies the navigation actions that leave the settings screen, each as a NavDirections that
 * carries only an action id from R and no arguments, ready to pass to a NavController.
 */
package com.selvefen.mobile.screens.tabs.library.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.selvefen.mobile.R

/**
 * The private constructor means only the companion's factory functions are ever used.
 */
class SettingsFragmentDirections private constructor() {
  companion object {
    /**
     * Each call builds a new ActionOnlyNavDirections, and NavController throws if the action id is
     * not defined for the current destination in the navigation graph.
     */
    fun settingFragmentToProfileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.setting_fragment_to_profile_fragment)

    fun settingFragmentToLegalFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.setting_fragment_to_legal_fragment)

    fun settingFragmentToOurManifestoFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.setting_fragment_to_our_manifesto_fragment)

    fun settingFragmentToAccountSettings(): NavDirections =
        ActionOnlyNavDirections(R.id.setting_fragment_to_account_settings)

    fun settingFragmentToNotificationsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.setting_fragment_to_notifications_fragment)

    fun settingFragmentToOfflineVideoQualityFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.setting_fragment_to_offline_video_quality_fragment)

    fun settingFragmentToAuth(): NavDirections =
        ActionOnlyNavDirections(R.id.setting_fragment_to_auth)

    fun settingFragmentToGoogleFit(): NavDirections =
        ActionOnlyNavDirections(R.id.setting_fragment_to_google_fit)

    fun settingFragmentToAppReviewDebugSettingsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.setting_fragment_to_app_review_debug_settings_fragment)
  }
}
