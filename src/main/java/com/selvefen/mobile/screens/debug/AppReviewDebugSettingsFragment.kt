/*
 * Builds a debug preferences screen where a tester turns a review debug mode on or off and forces
 * a stored review condition. The screen is inflated from XML, and once the view exists, listeners
 * are attached to a switch and a list. Flipping the switch clears stored conditions, writes the
 * flag to Prefs and shows or hides the list. Picking a list entry saves or clears a condition in
 * Prefs and then sends an update event. When the screen opens, the switch's current state is also
 * copied into Prefs.
 */
package com.selvefen.mobile.screens.debug

import android.os.Bundle
import android.view.View
import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import com.selvefen.mobile.R
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.managers.EventBroadcastManager
import org.koin.android.ext.android.inject
import timber.log.Timber

class AppReviewDebugSettingsFragment : PreferenceFragmentCompat() {
    val prefs: Prefs by inject()
    private val eventBroadcastManager: EventBroadcastManager by inject()

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.app_review_debug_screen, rootKey)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPreferencesListeners()
    }

    private fun setupPreferencesListeners() {
        val debugEnabledPreference = findPreference<SwitchPreference>("enable_app_review_debug_settings")
        val appReviewStateOptionsPreference = findPreference<ListPreference>("app_review_state_options")

        debugEnabledPreference?.setOnPreferenceChangeListener { _, newValue ->
            updateDebugUIEnabled(newValue, appReviewStateOptionsPreference)
        }

        appReviewStateOptionsPreference?.setOnPreferenceChangeListener { _, newValue ->
            updateAppReviewCondition(newValue as String)
        }

        // This runs after the listeners are attached, because change listeners fire only on user
        // edits, and the stored switch value must still reach Prefs and the list's visibility.
        updateInitialState(debugEnabledPreference, appReviewStateOptionsPreference)
    }

    private fun updateInitialState(debugEnabledPreference: SwitchPreference?, appReviewStateOptionsPreference: ListPreference?) {
        // A missing switch counts as disabled, so the list stays hidden.
        val isDebugEnabled = debugEnabledPreference?.isChecked ?: false
        appReviewStateOptionsPreference?.isVisible = isDebugEnabled
        prefs.updatedAppReviewDebugEnabled(isDebugEnabled)
    }

    private fun updateDebugUIEnabled(newValue: Any?, appReviewStateOptionsPreference: ListPreference?): Boolean {
        val isDebugEnabled = newValue as Boolean
        // Toggling in either direction wipes any forced condition, so none chosen under the
        // previous mode remains.
        clearAppReviewConditions()
        prefs.updatedAppReviewDebugEnabled(isDebugEnabled)
        appReviewStateOptionsPreference?.isVisible = isDebugEnabled
        // Returning true lets the switch persist its new value.
        return true
    }

    // The list preference value is the ordinal of the chosen AppReviewConditions entry
    private fun updateAppReviewCondition(newValue: String?): Boolean {
        // For example, "2" selects values()[2], and a null value falls back to index 0; a
        // non-numeric string or an index past the enum's size throws.
        val conditionIndex = Integer.valueOf(newValue ?: "0")
        val condition = Prefs.Companion.AppReviewConditions.values()[conditionIndex]
        Timber.d("Set Debug App Review Condition To:${condition.name}")

        // Unknown saves nothing and clears the stored conditions instead.
        when (condition) {
            Prefs.Companion.AppReviewConditions.Unknown -> clearAppReviewConditions()
            else -> prefs.saveAppReviewCondition(condition)
        }
        // The event is sent after either branch, so clears are announced as well as saves.
        eventBroadcastManager.sendStickyEvent(EventBroadcastManager.RxBroadCastEvent.updateAppReviewStatus)
        return true
    }

    private fun clearAppReviewConditions() {
        Timber.d("Cleared All Debug App Review Conditions")
        prefs.clearAppReviewConditions()
    }
}
