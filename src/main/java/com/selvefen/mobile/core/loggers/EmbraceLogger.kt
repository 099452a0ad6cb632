/*
 * Sends app diagnostics to the Embrace SDK singleton: it starts the SDK, attaches or clears user
 * identity, and records session properties and info logs whose maps are keyed by the companion
 * constants. setupEmbrace starts that singleton with the application context, and every other
 * method reaches it through Embrace.getInstance(). setupUserIdentity and clearUserIdentity both
 * finish in updatePersona. That method reads auth data from Prefs again and, if any is present,
 * sets the persona named after the user's status and clears all other status personas. It then
 * sets or clears payer state and rewrites the build session properties.
 */
package com.selvefen.mobile.core.loggers

import android.content.Context
import com.selvefen.mobile.core.R
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.models.GloUserStatus
import com.selvefen.mobile.core.utilities.hasFullAccess
import io.embrace.android.embracesdk.Embrace

/**
 * Holds the application context, which is used to start the SDK and to read the tablet flag, and
 * Prefs, the source of the signed-in user's auth data.
 */
class EmbraceLogger(val applicationContext: Context, val prefs: Prefs) {

    /**
     * Keys and log names shared by the methods below; the login group ends in a colon, and that
     * colon is part of the key string Embrace receives.
     */
    companion object {
        const val EMBRACE_KEY_BUILD_TYPE = "BuildType"
        const val EMBRACE_KEY_BUILD_FLAVOR = "BuildFlavor"
        const val EMBRACE_KEY_SERVER_ENVIRONMENT = "BuildServerEnvironment"
        const val EMBRACE_KEY_DEVICE_PLATFORM = "DevicePlatform"
        const val EMBRACE_KEY_IS_CHROME_CAST_PLAYING = "ChromeCastIsPlaying"

        const val EMBRACE_HAS_INTERNET = "HasInternet"
        const val EMBRACE_HAS_WIFI = "HasWIFI"
        const val EMBRACE_HAS_CELLULAR = "HasCellular"
        const val EMBRACE_NETWORK_STATUS = "NetworkStatus"
        const val EMBRACE_FIREBASE_REMOTE_CONFIG_FETCH_SUCCESSFUL = "FirebaseRemoteConfigFetchSuccessful"
        const val EMBRACE_FIREBASE_REMOTE_CONFIG = "FirebaseRemoteConfig"
        const val EMBRACE_CHROME_CAST_INIT_SUCCESSFUL = "ChromeCastInitSuccessful"
        const val EMBRACE_CHROME_CAST_INIT_EXCEPTION = "ChromeCastInitException"

        const val EMBRACE_CHROME_CAST_INIT = "ChromeCastInit"
        const val EMBRACE_PLAY_SERVICES_CURRENT = "GooglePlayServicesCurrent"
        const val EMBRACE_SHOW_REAUTH_DIALOG = "ShowReauthDialog"
        const val EMBRACE_SHOW_REAUTH_ERROR_CODE = "ShowReauthErrorCode"

        const val EMBRACE_ADVERTISING_KEY = "AdvertisingKey"
        const val EMBRACE_ADVERTISING_VALUE = "AdvertisingType"
        const val EMBRACE_LOGIN_STATUS = "LoginStatus:"
        const val EMBRACE_LOGIN_STATE = "LoggedIn:"
        const val EMBRACE_FB_LOGIN_STATUS = "Facebook Login Status:"
        const val EMBRACE_FB_LOGIN_SUCCESS = "Facebook Login Success:"
        const val EMBRACE_FB_LOGIN_MESSAGE = "Facebook Login Message:"
    }

    fun setupEmbrace() {
        // Starts Embrace
        Embrace.getInstance().start(applicationContext)
    }

    /**
     * Does nothing when Prefs holds no auth data; when auth data exists but its user or data
     * object is missing, Embrace gets a null identifier and username.
     */
    fun setupUserIdentity() {
        prefs.getAuthData()?.let { authData ->
            Embrace.getInstance().apply {
                setUserIdentifier(authData.user?.data?.id)
                setUsername(authData.user?.data?.firstName)
                // Persona, payer and session properties come from the same auth data, so they are
                // refreshed together whenever identity is set.
                updatePersona()
            }
        }
    }

    /**
     * Clears name, email and identifier; the updatePersona call only changes anything if Prefs
     * still returns auth data, so persona and payer state stay as they were once auth data is
     * gone.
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
        // The third argument false marks this property as not permanent, unlike the device
        // platform property written in addSessionInfo.
        Embrace.getInstance().addSessionProperty(EMBRACE_KEY_IS_CHROME_CAST_PLAYING,"true", false)
    }

    fun logNetworkStatus(hasWifi: Boolean, hasCellular: Boolean, hasInternet: Boolean) {
        val properties = HashMap<String, Any?>()
        properties[EMBRACE_HAS_WIFI] = hasWifi
        properties[EMBRACE_HAS_CELLULAR] = hasCellular
        properties[EMBRACE_HAS_INTERNET] = hasInternet
        Embrace.getInstance().logInfo(EMBRACE_NETWORK_STATUS, properties)
    }

    fun logChromeCastInit(initSuccessful: Boolean, servicesCurrent: Boolean, exception: Exception? = null) {
        val properties = HashMap<String, Any?>()
        properties[EMBRACE_CHROME_CAST_INIT_SUCCESSFUL] = initSuccessful
        properties[EMBRACE_PLAY_SERVICES_CURRENT] = servicesCurrent
        // A null exception, or one with no message, is logged as an empty string, so the exception
        // key is present in every init log.
        val exceptionMessage = exception?.message ?: ""
        properties[EMBRACE_CHROME_CAST_INIT_EXCEPTION] = exceptionMessage
        Embrace.getInstance().logInfo(EMBRACE_CHROME_CAST_INIT, properties)
    }

    fun logFirebaseRemoteConfigFetchSuccessful(fetchSuccessful: Boolean) {
        val properties = HashMap<String, Any?>()
        properties[EMBRACE_FIREBASE_REMOTE_CONFIG_FETCH_SUCCESSFUL] = fetchSuccessful
        Embrace.getInstance().logInfo(EMBRACE_FIREBASE_REMOTE_CONFIG, properties)
    }

    /**
     * Records the ad type under EMBRACE_ADVERTISING_VALUE in an info log named by
     * EMBRACE_ADVERTISING_KEY.
     */
    fun logAddTypeUsed(adType: String) {
        val properties = HashMap<String, Any?>()
        properties[EMBRACE_ADVERTISING_VALUE] = adType
        Embrace.getInstance().logInfo(EMBRACE_ADVERTISING_KEY, properties)
    }

    fun logLoginStatus(loggedIn: Boolean) {
        val properties = HashMap<String, Any?>()
        properties[EMBRACE_LOGIN_STATE] = loggedIn
        Embrace.getInstance().logInfo(EMBRACE_LOGIN_STATUS, properties)
    }

    fun logFacebookLoginStatus(loginSuccessful: Boolean, message: String) {
        val properties = HashMap<String, Any?>()
        properties[EMBRACE_FB_LOGIN_SUCCESS] = loginSuccessful
        properties[EMBRACE_FB_LOGIN_MESSAGE] = message
        Embrace.getInstance().logInfo(EMBRACE_FB_LOGIN_STATUS, properties)
    }

    private fun updatePersona() {
        prefs.getAuthData()?.let { authData ->
            val currentPersona = authData.user?.data?.status?.name ?: ""
            Embrace.getInstance().setUserPersona(currentPersona)
            // For example, with status trial_user, every other GloUserStatus name is cleared and
            // only trial_user stays set.
            removeAllPersonas(currentPersona)
            updateAsPayer()
            // Removing before adding replaces the three build properties rather than stacking
            // stale values; the device platform key is not removed because it is written as
            // permanent.
            removeSessionInfo()
            addSessionInfo()
        }
    }

    private fun removeAllPersonas(exceptionPersonaName: String) {
        // Comparison is by enum name string, the same form used to set the persona above.
        GloUserStatus.values().forEach {
            if (it.name != exceptionPersonaName)
                Embrace.getInstance().clearUserPersona(it.name)
        }
    }

    private fun updateAsPayer() {
        prefs.getAuthData()?.let { authData ->
            if (authData.hasFullAccess()) {
                Embrace.getInstance().setUserAsPayer()
            } else {
                Embrace.getInstance().clearUserAsPayer()
            }
        }
    }

    private fun addSessionInfo() {
        Embrace.getInstance().apply {
            addSessionProperty(EMBRACE_KEY_BUILD_TYPE, "release", false)
            addSessionProperty(EMBRACE_KEY_BUILD_FLAVOR, "noDecoderExtensionsProd", false)
            addSessionProperty(EMBRACE_KEY_SERVER_ENVIRONMENT, "https://api.fitness-app.example/mobile/", false)
            // The tablet flag is read from resources, so the platform value follows whichever
            // R.bool.isTablet value applies to the current device.
            val devicePlatform = if (applicationContext.resources.getBoolean(R.bool.isTablet))
                "AndroidTabletDevice"
            else
                "AndroidMobileDevice"
            // Only this property is permanent (true), so it outlives the current session, unlike
            // the three above.
            addSessionProperty(EMBRACE_KEY_DEVICE_PLATFORM, devicePlatform, true)
        }
    }

    private fun removeSessionInfo() {
        Embrace.getInstance().apply {
            removeSessionProperty(EMBRACE_KEY_BUILD_TYPE)
            removeSessionProperty(EMBRACE_KEY_BUILD_FLAVOR)
            removeSessionProperty(EMBRACE_KEY_SERVER_ENVIRONMENT)
        }
    }
}
