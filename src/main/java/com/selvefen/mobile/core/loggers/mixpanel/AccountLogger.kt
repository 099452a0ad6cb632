/*
 * Turns account and subscription moments into Segment track calls. Each log method builds a
 * com.segment.analytics.Properties map keyed by the nested Properties enum, picks an event name
 * from MixPanelEvent, and hands both to the shared SegmentLogger. The registration and trial
 * methods also read the signed-in user's status from Prefs at call time, so they report whatever
 * state is stored when they are invoked rather than a value passed in. No state is kept between
 * calls, and the methods may be called in any order.
 */
package com.selvefen.mobile.core.loggers.mixpanel

import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.loggers.SegmentLogger
import com.selvefen.mobile.core.models.GloUserStatus

/**
 * segmentLoggerUtils receives every event, and prefs is only read, for the current user's
 * membership status.
 */
class AccountLogger(val segmentLoggerUtils: SegmentLogger, val prefs: Prefs) {

    /**
     * String constants for callers to pass as property values; they are sent verbatim, so changing
     * one changes the recorded value.
     */
    companion object {
        const val FLOW_REGISTRATION = "registration"
        const val FLOW_ACCOUNT_REACTIVATION = "account reactivation"
        const val FLOW_GUEST_CODE_SUBMISSION = "guest code submission"
        const val BUTTON_LOCATION_FOOTER = "footer"
    }

    /**
     * Each eventName is the exact name that gets tracked. Renaming a constant is harmless, but
     * editing a string changes what is recorded for that event.
     */
    enum class MixPanelEvent(val eventName: String) {
        AccountRegCTASignUp("Account Registration - CTA Sign Up"),
        AccountRegOnboardingExpSelected("Account Registration - Onboarding Experience Selected"),
        AccountRegOnboardingIntSelected("Account Registration - Onboarding Interests Selected"),
        AccountRegOnboardingTeachersSelected("Account Registration - Onboarding Teachers Selected"),
        AccountRegSuccessful("Account Registration - Successful"),
        AccountRegFailed("Account Registration - Failed"),
        AccountSubActivationFailed("Account Subscription - Activation Failed"),
        AccountSubTrialConversionSuccessful("Account Subscription - Trial Conversion Successful"),
        AccountSubPaidConversionSuccessful("Account Subscription - Paid Conversion Successful"),
        AccountSubStatusChange("Account Subscription - Status Change"),
        AccountSubHoldActivated("Account Subscription - Hold Activated"),
        AccountSubHoldEnded("Account Subscription - Hold Ended"),
        AccountSubSuspended("Account Subscription - Suspended"),
        AccountSubReactivated("Account Subscription - Reactivated"),
        AccountSubUpgradeFromCoursePurchase("Account Subscription - Upgrade from Course Purchase"),
        AccountSubWinbackClaimed("Account Subscription - Winback Claimed"),
        AccountSubPaymentProcessed("Account Subscription - Payment Processed"),
        AccountSubPaymentDeclined("Account Subscription - Payment Declined"),
        AccountSubPromoApplied("Account Subscription - Promo Applied"),
        AccountSubCTACancel("Account Subscription - CTA Cancel"),
        WebAccountRegTrialActivated("Web Account Registration - Trial Activated"),
        AccountSubTrialActivated("Account Subscription - Trial Activated"),
        AndroidAccountSubTrialActivated("Android Account Subscription - Trial Activated"),
        AccountSubAppleReceiptValidated("Account Subscription - Apple Receipt Validated"),
        AccountSubWinbackCTAClicked("Account Subscription - Winback CTA Clicked"),
        AccountSubWinbackOfferSelected("Account Subscription - Winback Offer Selected"),
        AccountSubCancelIntent("Account Subscription - Cancel Intent"),
        AccountSubAbortCancellationFlow("Account Subscription - Abort Cancellation Flow"),
        AccountSubFinalCancelCTAClicked("Account Subscription - Final Cancel CTA Clicked"),
        AccountSubPlanUpdated("Account Subscription - Plan Updated")
    }

    /**
     * propertyName is the key written into the Segment properties map. Inside this class the name
     * Properties means this enum, which is why the Segment class is always written fully
     * qualified.
     */
    enum class Properties(val propertyName: String) {
        Page("page_name"),
        ButtonCopy("button_copy"),
        ButtonLocation("button_location"),
        UfmSource("utm_source"),
        UfmMedium("utm_medium"),
        UfmCampaign("utm_campaign"),
        UfmTerm("utm_term"),
        UfmContent("utm_content"),
        ReferrerUserId("referrer_user_id"),
        Error("error"),
        Flow("flow"),
        MembershipState("membership_state"),
        LastScreen("last_screen"),
        PreviousScreen("previous_screen")
    }

    /**
     * Records a sign-up button tap with the page, button text and button location, all supplied by
     * the caller.
     */
    fun logSignupCTA(pageName: String, buttonCopy: String, buttonLocation: String) {
        val properties = com.segment.analytics.Properties()
        properties.putValue(Properties.Page.propertyName, pageName)
        properties.putValue(Properties.ButtonCopy.propertyName, buttonCopy)
        properties.putValue(Properties.ButtonLocation.propertyName, buttonLocation)

        segmentLoggerUtils.trackEvent(MixPanelEvent.AccountRegCTASignUp.eventName, properties)
    }

    fun logAccountRegSuccessful(referrerUserId: String? = null) {
        val properties = com.segment.analytics.Properties()

        // Walks authData, user, data and status null-safely. If any link is null, membership_state
        // is an empty string; otherwise it is the enum constant's name, for example trial_user.
        val membershipState = prefs.authData?.user?.data?.status?.name ?: ""
        properties.putValue(Properties.MembershipState.propertyName, membershipState)
        properties.putValue(Properties.ReferrerUserId.propertyName, referrerUserId)

        segmentLoggerUtils.trackEvent(MixPanelEvent.AccountRegSuccessful.eventName, properties)
    }

    /**
     * Same payload as logAccountRegSuccessful; only the event name differs.
     */
    fun logAccountRegFailed(referrerUserId: String? = null) {
        val properties = com.segment.analytics.Properties()

        val membershipState = prefs.authData?.user?.data?.status?.name ?: ""
        properties.putValue(Properties.MembershipState.propertyName, membershipState)
        properties.putValue(Properties.ReferrerUserId.propertyName, referrerUserId)

        segmentLoggerUtils.trackEvent(MixPanelEvent.AccountRegFailed.eventName, properties)
    }

    /**
     * Sends the trial event only when the stored user status equals GloUserStatus.trial_user. For
     * any other status, or when no user is stored, nothing is tracked and the built properties are
     * discarded.
     */
    fun logTrialActivated() {
        val properties = com.segment.analytics.Properties()

        val profile = prefs.authData?.user?.data
        val membershipState = prefs.authData?.user?.data?.status?.name ?: ""
        properties.putValue(Properties.MembershipState.propertyName, membershipState)

        if (profile?.status == GloUserStatus.trial_user) {
            segmentLoggerUtils.trackEvent(MixPanelEvent.AndroidAccountSubTrialActivated.eventName, properties)
        }
    }

    /**
     * Both values are passed through unchanged, so callers decide the wording of error and flow.
     */
    fun logActivationFailed(error: String, flow: String) {
        val properties = com.segment.analytics.Properties()
        properties.putValue(Properties.Error.propertyName, error)
        properties.putValue(Properties.Flow.propertyName, flow)
        segmentLoggerUtils.trackEvent(MixPanelEvent.AccountSubActivationFailed.eventName, properties)
    }

    /**
     * Tracks the cancel event with no properties, through the trackEvent overload that takes only
     * a name.
     */
    fun logCTACancel() {
        segmentLoggerUtils.trackEvent(MixPanelEvent.AccountSubCTACancel.eventName)
    }
}
