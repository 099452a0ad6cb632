package com.selvefen.mobile.core.loggers

import android.content.Context
import com.selvefen.mobile.core.database.Prefs

/**
 * Braze events are plain Segment events named by literal strings, sent verbatim with case and
 * spacing, so "class complete" and "Class - Completed" count as two separate events.
 */
class BrazeLogger(
    val segmentLogger: SegmentLogger,
    val applicationContext: Context,
    val prefs: Prefs
) {

    // Application Opened
    // class complete
    // Class - Completed
    // class start
    // Livestream - Started
    // livestream reminder
    // User - Campaign Opt In
    // user status change
    // share class user registered
    // share class completed
    // successful login
    // teacher follow
    // share class sent
    // account signup guest
    // Account Subscription - Plan Updated
    // Account Subscription - Promo Applied
    // Account Subscription - Reactivated
    // Account Subscription - Suspended
    // Apple Account Subscription - Trial Activated
    // account signup trial
    // account transaction cancellation
    // account transaction hold
    // credit card processed
    // account transaction winback claimed
    // account paid conversion
    // member resubscribed
    // credit card declined
    // start preview
    // start program
    // class favorited
    // Apple Account Subscription - Plan Updated
    fun sendTestEvents() {
        // Each name is sent once with no properties, in the same order as the list above.
        segmentLogger.trackEvent("Application Opened")
        segmentLogger.trackEvent("class complete")
        segmentLogger.trackEvent("Class - Completed")
        segmentLogger.trackEvent("class start")
        segmentLogger.trackEvent("Livestream - Started")
        segmentLogger.trackEvent("livestream reminder")
        segmentLogger.trackEvent("User - Campaign Opt In")
        segmentLogger.trackEvent("user status change")
        segmentLogger.trackEvent("share class user registered")
        segmentLogger.trackEvent("share class completed")
        segmentLogger.trackEvent("successful login")
        segmentLogger.trackEvent("teacher follow")
        segmentLogger.trackEvent("share class sent")
        segmentLogger.trackEvent("account signup guest")
        segmentLogger.trackEvent("Account Subscription - Plan Updated")
        segmentLogger.trackEvent("Account Subscription - Promo Applied")
        segmentLogger.trackEvent("Account Subscription - Reactivated")
        segmentLogger.trackEvent("Account Subscription - Suspended")
        // Apple-named events are sent from this Android code as they stand, under the same names.
        segmentLogger.trackEvent("Apple Account Subscription - Trial Activated")
        segmentLogger.trackEvent("account signup trial")
        segmentLogger.trackEvent("account transaction cancellation")
        segmentLogger.trackEvent("account transaction hold")
        segmentLogger.trackEvent("credit card processed")
        segmentLogger.trackEvent("account transaction winback claimed")
        segmentLogger.trackEvent("account paid conversion")
        segmentLogger.trackEvent("member resubscribed")
        segmentLogger.trackEvent("credit card declined")
        segmentLogger.trackEvent("start preview")
        segmentLogger.trackEvent("start program")
        segmentLogger.trackEvent("class favorited")
        segmentLogger.trackEvent("Apple Account Subscription - Plan Updated")
    }
}
