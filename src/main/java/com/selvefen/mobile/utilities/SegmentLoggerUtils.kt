/*
 * Sets up Segment analytics with the AppsFlyer integration and tracks app events. setupAppsFlyer
 * installs the global Analytics singleton. The log methods use it through Analytics.with. Each
 * tracked event carries the same default properties: client, app version, build code and the
 * stored user id.
 */
package com.selvefen.mobile.utilities

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.selvefen.mobile.R
import com.selvefen.mobile.domain.Prefs
import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import com.segment.analytics.android.integrations.appsflyer.AppsflyerIntegration

class SegmentLoggerUtils(val applicationContext: Context, val prefs: Prefs) {

    /**
     * setSingletonInstance sets the app-wide Analytics, so this should run once before either log
     * method.
     */
    fun setupAppsFlyer() {
        Analytics.setSingletonInstance(
            Analytics.Builder(applicationContext, getSegmentWriteKeyByServerEnvironment())
                .use(AppsflyerIntegration.FACTORY)
                .logLevel(Analytics.LogLevel.VERBOSE)
                .collectDeviceId(true)
                .recordScreenViews()
                .trackApplicationLifecycleEvents()
                .build(),
        )
    }

    fun logInAppPurchase() {
        val inAppPurchaseEventLabel = applicationContext.getString(R.string.appsflyer_event_in_app_purchase)
        Analytics.with(applicationContext).track(inAppPurchaseEventLabel, getDefaultEventProperties())
    }

    fun logTestEvent() {
        Analytics.with(applicationContext).track(TEST_EVENT, getDefaultEventProperties())
    }

    /**
     * The flavor text is fixed, and "noDecoderExtensionsProd" contains "Prod" when case is
     * ignored, so the first branch wins and the production key is always returned.
     */
    private fun getSegmentWriteKeyByServerEnvironment(): String = when {
        "noDecoderExtensionsProd".contains("Prod", true) -> {
            applicationContext.getString(R.string.segment_write_key_prod)
        }
        "noDecoderExtensionsProd".contains("Staging", true) -> {
            applicationContext.getString(R.string.segment_write_key_staging)
        }
        else -> {
            ""
        }
    }

    /**
     * The properties are built again on each call, so the user id comes from the current auth data
     * and is null when the user is signed out.
     */
    private fun getDefaultEventProperties(): Properties {
        val properties = Properties()
        val packageInfo = getPackageInfo(applicationContext)
        val version = packageInfo?.versionName
        val build = packageInfo?.longVersionCode
        val userId = prefs.authData?.user?.id

        properties.apply {
            putValue(CLIENT, "android")
            putValue(VERSION_KEY, version)
            putValue(BUILD_KEY, build.toString())
            putValue(USER_ID, userId)
        }

        return properties
    }

    /**
     * A missing package throws AssertionError, so this function never actually returns null.
     */
    private fun getPackageInfo(context: Context): PackageInfo? {
        val pm = context.packageManager
        try {
            return pm.getPackageInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            throw AssertionError("Package not found: " + context.packageName)
        }
    }

    companion object {
        private const val CLIENT = "client"
        private const val VERSION_KEY = "version"
        private const val BUILD_KEY = "build"
        private const val TEST_EVENT = "test_event"
        private const val USER_ID = "user_id"
    }
}
