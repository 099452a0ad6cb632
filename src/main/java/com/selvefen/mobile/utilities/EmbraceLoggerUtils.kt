/*
 * Reports the signed-in user and build details to the Embrace SDK. setupEmbrace starts the SDK and
 * should run before the other calls. setupUserIdentity and clearUserIdentity both end in
 * updatePersona, which reads Prefs.authData again. It then sets the persona and payer flag and
 * rebuilds the session properties.
 */
package com.selvefen.mobile.utilities

import android.content.Context
import com.selvefen.mobile.R
import com.selvefen.mobile.domain.Prefs
import com.selvefen.mobile.models.GloUserStatus
import io.embrace.android.embracesdk.Embrace

class EmbraceLoggerUtils(val applicationContext: Context, val prefs: Prefs) {

    fun setupEmbrace() {
        Embrace.getInstance().start(applicationContext)
    }

    fun setupUserIdentity() {
        prefs.authData?.let {
            Embrace.getInstance().apply {
                setUserIdentifier(it.user?.id)
                setUsername(it.user?.attributes?.firstName)
                updatePersona()
            }
        }
    }

    /**
     * updatePersona runs after the identity is cleared, so personas and session properties are set
     * again if prefs still hold auth data.
     */
    fun clearUserIdentity() {
        Embrace.getInstance().apply {
            clearUsername()
            clearUserEmail()
            clearUserIdentifier()
            updatePersona()
        }
    }

    fun logChromeCastPlaying() {
        Embrace.getInstance().addSessionProperty(EMBRACE_KEY_IS_CHROME_CAST_PLAYING, "true", false)
    }

    /**
     * Runs only when auth data exists, and the order matters: set the current status persona,
     * clear the rest, update the payer flag, then replace the session properties.
     */
    private fun updatePersona() {
        prefs.authData?.let {
            // A missing status gives a name that matches no GloUserStatus entry, so
            // removeAllPersonas clears every status persona.
            val userStatus = it.user?.attributes?.status?.name ?: ""
            Embrace.getInstance().setUserPersona(userStatus)
            removeAllPersonas(exceptionPersonaName = userStatus)
            updateAsPayer()
            removeSessionInfo()
            addSessionInfo()
        }
    }

    /**
     * Clears each status-named persona except the given one, so a user carries at most one status
     * persona at a time.
     */
    private fun removeAllPersonas(exceptionPersonaName: String) {
        GloUserStatus.values().forEach {
            if (it.name != exceptionPersonaName) {
                Embrace.getInstance().clearUserPersona(it.name)
            }
        }
    }

    private fun updateAsPayer() {
        prefs.authData?.let {
            Embrace.getInstance().apply {
                // Follows the same hasFullAccess rule as isLoggedInAndPaid, so trial, paid, free,
                // before_hold and suspend_before_billing_cycle users are marked as payers.
                when (it.hasFullAccess()) {
                    true -> setUserAsPayer()
                    false -> clearUserAsPayer()
                }
            }
        }
    }

    private fun addSessionInfo() {
        with(Embrace.getInstance()) {
            addSessionProperty(EMBRACE_KEY_BUILD_TYPE, "release", false)
            addSessionProperty(EMBRACE_KEY_BUILD_FLAVOR, "noDecoderExtensionsProd", false)
            addSessionProperty(EMBRACE_KEY_SERVER_ENVIRONMENT, "https://api.studio.example/mobile/", false)

            val devicePlatform = if (applicationContext.resources.getBoolean(R.bool.isTablet)) {
                "AndroidTabletDevice"
            } else {
                "AndroidMobileDevice"
            }
            // DevicePlatform is the only property added with true as the last argument, and
            // removeSessionInfo does not remove it.
            addSessionProperty(EMBRACE_KEY_DEVICE_PLATFORM, devicePlatform, true)
        }
    }

    /**
     * Removes the three build properties so that addSessionInfo, which always comes next, can
     * write them again.
     */
    private fun removeSessionInfo() {
        Embrace.getInstance().apply {
            removeSessionProperty(EMBRACE_KEY_BUILD_TYPE)
            removeSessionProperty(EMBRACE_KEY_BUILD_FLAVOR)
            removeSessionProperty(EMBRACE_KEY_SERVER_ENVIRONMENT)
        }
    }

    companion object {
        // Session Info
        const val EMBRACE_KEY_BUILD_TYPE = "BuildType"
        const val EMBRACE_KEY_BUILD_FLAVOR = "BuildFlavor"
        const val EMBRACE_KEY_SERVER_ENVIRONMENT = "BuildServerEnvironment"
        const val EMBRACE_KEY_DEVICE_PLATFORM = "DevicePlatform"
        const val EMBRACE_KEY_IS_CHROME_CAST_PLAYING = "ChromeCastIsPlaying"
    }
}
