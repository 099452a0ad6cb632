/*
 * Logs a small set of Google Analytics for Firebase events, taking event names and parameter keys
 * from the Event and Properties enums. Membership state is the status name read from Prefs auth
 * data at call time, with an empty string when it is missing.
 */
package com.selvefen.mobile.core.loggers

import android.content.Context
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.models.GloUserStatus
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

class FirebaseLogger(val applicationContext: Context, val prefs: Prefs) {

    companion object {
        const val RegistrationPageName = "registration"
    }

    enum class Event(val eventName: String) {
        AccountRegSuccessful("registration_successful"),
        AndroidAccountSubTrialActivated("Android Account Subscription - Trial Activated"),
        InAppPurchase("in_app_purchase"),
        OnboardingStart("Onboarding Start")
    }

    enum class Properties(val propertyName: String) {
        ReferrerUserId("referrer_user_id"),
        MembershipState("membership_state"),
        PageName("page_name"),
        OnboardingSkipped("onboarding_skipped")
    }

    fun logInAppPurchase() {
        // Logged with no parameters.
        Firebase.analytics.logEvent(Event.InAppPurchase.eventName, null)
    }

    /**
     * A null referrer is sent as an empty string, so both parameters are always present.
     */
    fun logAccountRegSuccessful(referrerUserId: String? = null) {
        val currentPersona = prefs.getAuthData()?.user?.data?.status?.name ?: ""
        Firebase.analytics.logEvent(Event.AccountRegSuccessful.eventName) {
            param(Properties.MembershipState.propertyName, currentPersona)
            param(Properties.ReferrerUserId.propertyName, referrerUserId ?: "")
        }
    }

    fun logTrialActivated() {
        val authData = prefs.getAuthData()?.user?.data
        val currentPersona = prefs.getAuthData()?.user?.data?.status?.name ?: ""
        // Only trial_user status logs the trial event; any other status, or missing auth data,
        // logs nothing.
        when (authData?.status) {
            GloUserStatus.trial_user -> {
                Firebase.analytics.logEvent(Event.AndroidAccountSubTrialActivated.eventName) {
                    param(Properties.MembershipState.propertyName, currentPersona)
                }
            }
            else -> { }
        }
    }

    fun logOnboardingStart(onboardingSkipped: Boolean) {
        Firebase.analytics.logEvent(Event.OnboardingStart.eventName) {
            // The Boolean is sent as the text true or false, and the page name is always the
            // registration constant.
            param(Properties.OnboardingSkipped.propertyName, onboardingSkipped.toString())
            param(Properties.PageName.propertyName, RegistrationPageName)
        }
    }
}
