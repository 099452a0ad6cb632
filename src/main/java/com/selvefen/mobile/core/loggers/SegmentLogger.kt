/*
 * Sends events to the Segment Analytics singleton. setup builds that singleton with an Adjust
 * integration and a write key read from string resources, then identifies the stored user. The
 * other methods reach the singleton through Analytics.with(applicationContext). Every tracked
 * event carries default properties from getDefaultEventProperties (client, platform, app version,
 * build number and user id), and any caller properties are merged on top.
 */
package com.selvefen.mobile.core.loggers

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.selvefen.mobile.core.R
import com.selvefen.mobile.core.database.Prefs
import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import com.segment.analytics.android.integrations.adjust.AdjustIntegration
import timber.log.Timber

class SegmentLogger(val applicationContext: Context, val prefs: Prefs) {

    companion object {
        private const val IN_APP_PURCHASE_EVENT = "in_app_purchase"
        private const val TEST_EVENT = "test_event"

        private const val APP_REVIEW_PROMPT_DISPLAYED = "app_review_prompt_displayed"
        private const val APP_REVIEW_PROMPT_SUCCESSFUL = "app_review_prompt_successful"
        private const val APP_REVIEW_PROMPT_DEBUG_ENABLED = "app_review_prompt_debug_enabled"
        private const val APP_REVIEW_PROMPT_SERVER_ENV = "app_review_prompt_server_env"

        private const val USER_ID = "user_id"
        private const val VERSION_KEY = "version"
        private const val BUILD_KEY = "build"
        private const val CLIENT = "client"
        private const val PLATFORM = "platform"

        private const val REMOTE_CONFIG_APPSFLYER_VALUE = "appsflyer"
        private const val REMOTE_CONFIG_ADJUST_VALUE = "adjust"

        const val REMOTE_CONFIG_AD_ID_TYPE_KEY = "_android_advertising_id_type"
    }

    fun setup() {
        // The builder turns on verbose logging, device id collection, and automatic screen,
        // lifecycle and deep-link tracking.
        val builder = Analytics.Builder(applicationContext, getSegmentWriteKeyByServerEnvironment())
            .logLevel(Analytics.LogLevel.VERBOSE)
            .collectDeviceId(true)
            .recordScreenViews()
            .trackApplicationLifecycleEvents()
            .trackDeepLinks()
            .use(AdjustIntegration.FACTORY)
        Timber.d("Logging Via Adjust Framework")
        Analytics.setSingletonInstance(builder.build())
        // Identity is set only after the singleton is installed, because setupIdentity reaches it
        // through Analytics.with.
        setupIdentity()
    }

    fun setupIdentity() {
        // Identify is skipped when the user is not logged in or when the stored user has no id.
        if (prefs.isLoggedIn()) {
            val analytics = Analytics.with(applicationContext)
            prefs.getAuthData()?.user?.data?.id?.let { analytics.identify(it) }
        }
    }

    fun logInAppPurchase() {
        trackEvent(IN_APP_PURCHASE_EVENT)
    }

    fun logTestEvent() {
        trackEvent(TEST_EVENT)
    }

    fun logAppReviewPromptDisplayed(successful: Boolean) {
        trackEvent(APP_REVIEW_PROMPT_DISPLAYED, Properties().apply {
            putValue(APP_REVIEW_PROMPT_SUCCESSFUL, successful)
            putValue(APP_REVIEW_PROMPT_DEBUG_ENABLED, prefs.getAppReviewDebugEnabled())
            putValue(APP_REVIEW_PROMPT_SERVER_ENV, "https://api.fitness-app.example/mobile/")
        })
    }

    fun trackEvent(eventName: String) {
        Analytics.with(applicationContext).track(eventName, getDefaultEventProperties())
    }

    fun trackEvent(eventName: String, properties: Properties) {
        val defaultProperties = getDefaultEventProperties()
        // Caller properties are put after the defaults, so a caller key with the same name, such
        // as user_id, replaces the default value.
        defaultProperties.putAll(properties)
        Analytics.with(applicationContext).track(eventName, defaultProperties)
    }

    fun clearUserIdentity() {
        // reset clears the user identity stored in Segment; the default properties still read
        // user_id from Prefs on each event.
        Analytics.with(applicationContext).reset()
    }

    private fun getSegmentWriteKeyByServerEnvironment(): String {
        // Each condition tests a fixed string case-insensitively; with the literal shown, the
        // first case matches "Prod", so the production key is returned.
        return when {
            "noDecoderExtensionsProd".contains("Prod", true) ->
                applicationContext.getString(R.string.yg_android_production)
            "noDecoderExtensionsProd".contains("Staging", true) ->
                applicationContext.getString(R.string.yg_android_staging)
            else -> ""
        }
    }

    private fun getDefaultEventProperties(): Properties {
        val properties = Properties()
        // Package info for the app's own package is looked up again on every call.
        val info = getPackageInfo(applicationContext)
        val appVersion = info?.versionName
        // build.toString() turns a null code into the text null, while a null version or user id
        // is passed through as null.
        val build = info?.longVersionCode
        val userID = prefs.getAuthData()?.user?.data?.id
        properties.putValue(CLIENT, "android")
        properties.putValue(PLATFORM, "android")
        properties.putValue(VERSION_KEY, appVersion)
        properties.putValue(BUILD_KEY, build.toString())
        properties.putValue(USER_ID, userID)
        return properties
    }

    private fun getPackageInfo(context: Context): PackageInfo? {
        val packageManager = context.packageManager
        return try {
            packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            // A missing own package is treated as impossible and rethrown as AssertionError
            // instead of being returned as null.
            throw AssertionError("Package not found: " + context.packageName)
        }
    }
}
