/*
 * Sends analytics events for registration, trial activation, class clicks, page views and
 * subscription purchases through SegmentLogger.trackEvent, using each AdjustLoggerEvent's
 * eventName as the event name. Registration and trial events add the user's membership state from
 * Prefs. Purchase events build their properties in getPurchaseProperties. logPurchase instead
 * reports a Play Store subscription straight to the Adjust SDK. sendAllEventsAsTest fires each
 * Segment event once with placeholder data, and clearUserIdentity resets the Adjust session
 * parameters.
 */
package com.selvefen.mobile.core.loggers

import android.content.Context
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustPlayStoreSubscription
import com.android.billingclient.api.Purchase
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.models.server.Class as singleClass
import com.selvefen.mobile.core.models.server.SubscriptionPlansResponse
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig

class AdjustLogger(
    val segmentLogger: SegmentLogger,
    val applicationContext: Context,
    val prefs: Prefs
) {

    companion object {
        /**
         * Key of the Adjust session callback parameter that clearUserIdentity removes.
         */
        private const val USER_ID = "user_id"

        /**
         * Remote Config key read by useAdjustFramework, whose value is compared with the two
         * constants below.
         */
        const val REMOTE_CONFIG_AD_ID_TYPE_KEY = "_android_advertising_id_type"
        private const val REMOTE_CONFIG_ADJUST_VALUE = "adjust"
        private const val REMOTE_CONFIG_APPSFLYER_VALUE = "appsflyer"
    }

    /**
     * eventName is the string passed to trackEvent; eventToken is stored beside it for each event.
     */
    enum class AdjustLoggerEvent(val eventName: String, val eventToken: String) {
        AccountRegistrationFailed("Account Registration - Failed", "kmzcxw"),
        AccountRegistrationSuccessful("Account Registration - Successful", "femwvp"),
        AndroidAccountSubscriptionTrialActivated("Android Account Subscription - Trial Activated", "72h7os"),
        ClassClicked("Class - Clicked", "b76ymd"),
        PageViewed("Page Viewed", "36o1r2"),
        AndroidTestEvent("Android Test Event", "wwteio"),
        AccountTrackSubscriptionSuccessful("Account Track Subscription - Successful", "u6l7ld"),
        AccountTrackSubscriptionFailed("Account Track Subscription - Failed", "kmqyae")
    }

    /**
     * propertyName is the key written into the Segment property maps; ObjectId is camel case while
     * the other keys use snake case.
     */
    enum class Properties(val propertyName: String) {
        Page("page_name"),
        ReferrerUserId("referrer_user_id"),
        Error("error"),
        Flow("flow"),
        MembershipState("membership_state"),
        ClassId("class_id"),
        ClassName("class_name"),
        ObjectId("objectId"),
        Price("price"),
        Currency("currency"),
        Sku("sku"),
        OrderId("order_id"),
        Signature("signature"),
        PurchaseToken("purchase_token"),
        PurchaseTime("purchase_time")
    }

    /**
     * screenName is sent by logPageViewed under the page_name key.
     */
    enum class Page(val screenName: String) {
        ForYou("for you"),
        Search("search"),
        ClassDetails("class details"),
        Styles("styles"),
        Login("login"),
        Signup("sign up"),
        CoursePurchase("courses purchase"),
        TestPage("test page")
    }

    /**
     * Removes the user_id parameter first, then resets all session callback and partner
     * parameters.
     */
    fun clearUserIdentity() {
        Adjust.removeSessionCallbackParameter(USER_ID)
        Adjust.resetSessionCallbackParameters()
        Adjust.resetSessionPartnerParameters()
    }

    fun logAccountRegistrationFailed(referrerUserId: String? = null) {
        val eventProperties = com.segment.analytics.Properties()
        // Each safe call yields null when auth data, user, data or status is missing, and the
        // Elvis operator then sends "" instead of dropping the key.
        val membershipState = prefs.getAuthData()?.user?.data?.status?.name ?: ""
        eventProperties[Properties.MembershipState.propertyName] = membershipState
        // A null referrer is still written, so the key is present with a null value.
        eventProperties[Properties.ReferrerUserId.propertyName] = referrerUserId

        segmentLogger.trackEvent(AdjustLoggerEvent.AccountRegistrationFailed.eventName, eventProperties)
    }

    fun logAccountRegistrationSuccessful(referrerUserId: String? = null) {
        val eventProperties = com.segment.analytics.Properties()
        // Same membership-state fallback as logAccountRegistrationFailed; only the event name
        // differs.
        val membershipState = prefs.getAuthData()?.user?.data?.status?.name ?: ""
        eventProperties[Properties.MembershipState.propertyName] = membershipState
        eventProperties[Properties.ReferrerUserId.propertyName] = referrerUserId

        segmentLogger.trackEvent(AdjustLoggerEvent.AccountRegistrationSuccessful.eventName, eventProperties)
    }

    fun logTrialActivated() {
        val eventProperties = com.segment.analytics.Properties()
        val membershipState = prefs.getAuthData()?.user?.data?.status?.name ?: ""
        eventProperties[Properties.MembershipState.propertyName] = membershipState

        segmentLogger.trackEvent(AdjustLoggerEvent.AndroidAccountSubscriptionTrialActivated.eventName, eventProperties)
    }

    fun logClassClicked(classData: singleClass) {
        val eventProperties = com.segment.analytics.Properties()
        eventProperties[Properties.ClassId.propertyName] = classData.id
        eventProperties[Properties.ClassName.propertyName] = classData.title
        // Taken from the object's hashCode, so two Class instances give the same id only if
        // Class's hashCode treats them as equal.
        eventProperties[Properties.ObjectId.propertyName] = classData.hashCode().toString()

        segmentLogger.trackEvent(AdjustLoggerEvent.ClassClicked.eventName, eventProperties)
    }

    fun logPageViewed(page: Page) {
        val eventProperties = com.segment.analytics.Properties()
        eventProperties[Properties.Page.propertyName] = page.screenName

        segmentLogger.trackEvent(AdjustLoggerEvent.PageViewed.eventName, eventProperties)
    }

    fun logPurchase(plan: SubscriptionPlansResponse.Plan?, purchase: Purchase) {
        // With no plan or no planPeriodPrice the price is 0, and sku falls back to "" when the
        // plan is null.
        val price = plan?.planPeriodPrice?.toLong() ?: 0L // Long
        val sku = plan?.id ?: "" // String

        // Currency is always "USD", whatever the plan.
        val subscription = AdjustPlayStoreSubscription(
            price,
            "USD",
            sku,
            purchase.orderId,
            purchase.signature,
            purchase.purchaseToken
        );
        // Set purchase time (time in milliseconds since January 1, 1970 (UTC)).
        // Obtain this value from Purchase object:
        subscription.setPurchaseTime(purchase.purchaseTime);

        // Log this subscription.
        Adjust.trackPlayStoreSubscription(subscription);
    }

    /**
     * purchase may be null, as it is in sendAllEventsAsTest; getPurchaseProperties then writes
     * null order fields.
     */
    fun logPurchaseSuccessful(plan: SubscriptionPlansResponse.Plan?, purchase: Purchase?) {
        val eventProperties = getPurchaseProperties(plan, purchase)

        segmentLogger.trackEvent(AdjustLoggerEvent.AccountTrackSubscriptionSuccessful.eventName, eventProperties)
    }

    fun logPurchaseFailed(plan: SubscriptionPlansResponse.Plan?, purchase: Purchase?) {
        val eventProperties = getPurchaseProperties(plan, purchase)

        segmentLogger.trackEvent(AdjustLoggerEvent.AccountTrackSubscriptionFailed.eventName, eventProperties)
    }

    fun logTestEvent() {
        // Sends the event name with no properties.
        segmentLogger.trackEvent(AdjustLoggerEvent.AndroidTestEvent.eventName)
    }

    // Send all events as test
    fun sendAllEventsAsTest() {
        // Sends eight events in this order; for example, both purchase calls send price 0,
        // currency USD, sku "" and null order id, signature, token and time.
        logAccountRegistrationSuccessful("Test Referrer Id")
        logAccountRegistrationFailed("Test Referrer Id")
        logTrialActivated()
        logPurchaseSuccessful(null, null)
        logPurchaseFailed(null, null)
        logClassClicked(getTestClass())
        logPageViewed(Page.TestPage)
        logTestEvent()
    }

    // helpers
    private fun getTestClass(): singleClass {
        // Arguments are positional, so they must follow Class's constructor order; only three
        // strings and one false are filled in, and the rest are null.
        return singleClass(
            null, null, "Test Description", null, null, null, "Test Id", null, false, null,
            null, null, null, null, null, null, null, null, null, null,
            null, null, "Test Title", null, null, null, null, null
        )
    }

    private fun getPurchaseProperties(
        plan: SubscriptionPlansResponse.Plan?,
        purchase: Purchase?
    ): com.segment.analytics.Properties {
        // Uses the same price and sku fallbacks as logPurchase, but reads each Purchase field with
        // a safe call, so a null purchase gives four null values rather than a crash.
        val eventProperties = com.segment.analytics.Properties()

        val price = plan?.planPeriodPrice?.toLong() ?: 0L // Long
        val sku = plan?.id ?: "" // String

        eventProperties[Properties.Price.propertyName] = price
        eventProperties[Properties.Currency.propertyName] = "USD"
        eventProperties[Properties.Sku.propertyName] = sku
        eventProperties[Properties.OrderId.propertyName] = purchase?.orderId
        eventProperties[Properties.Signature.propertyName] = purchase?.signature
        eventProperties[Properties.PurchaseToken.propertyName] = purchase?.purchaseToken
        eventProperties[Properties.PurchaseTime.propertyName] = purchase?.purchaseTime
        return eventProperties
    }

    private fun useAdjustFramework(): Boolean {
        // activate() returns a Task that is not awaited, so getString reads whichever values are
        // active when it is called.
        val remoteConfig = Firebase.remoteConfig
        remoteConfig.activate()
        val adIdType = remoteConfig.getString(REMOTE_CONFIG_AD_ID_TYPE_KEY)
        // Only "adjust" yields true; "appsflyer" and any other value yield false.
        return when (adIdType) {
            REMOTE_CONFIG_ADJUST_VALUE -> true
            REMOTE_CONFIG_APPSFLYER_VALUE -> false
            else -> false
        }
    }
}
