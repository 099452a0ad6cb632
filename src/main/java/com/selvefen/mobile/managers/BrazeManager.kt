/*
 * Sets up the Braze SDK for the application and links the logged-in user's profile to it.
 * setupBraze builds the configuration from string resources, configures Braze and registers
 * Braze's activity lifecycle listener. setupBrazeUser reads the stored auth data and sends
 * identity fields through Braze.getInstance, so it depends on setupBraze having configured the SDK
 * first.
 */
package com.selvefen.mobile.managers

import android.app.Application
import com.braze.Braze
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.configuration.BrazeConfig
import com.selvefen.mobile.R
import com.selvefen.mobile.core.database.Prefs

class BrazeManager(
    val prefs: Prefs,
    private val application: Application
) {
    fun setupBraze() {
        // The API key is chosen by a case-insensitive match of the fixed name string against Prod
        // first, then Staging; when neither matches, the key is empty.
        val apiKey = when {
            "noDecoderExtensionsProd".contains("Prod", true) -> application.getString(R.string.com_braze_prod_api_key)
            "noDecoderExtensionsProd".contains("Staging", true) -> application.getString(R.string.com_braze_staging_api_key)
            else -> ""
        }

        val customEndpoint = application.getString(R.string.com_braze_custom_endpoint)
        val senderId = application.getString(R.string.fcm_sender_id)
        val channelName = application.getString(R.string.default_push_channel_name)
        val channelDescription = application.getString(R.string.default_push_channel_description)
        // Location collection, Firebase Cloud Messaging registration with the resource sender ID
        // and automatic handling of push deep links are all turned on here.
        val brazeConfig = BrazeConfig.Builder()
            .setApiKey(apiKey)
            .setCustomEndpoint(customEndpoint)
            .setIsLocationCollectionEnabled(true)
            .setIsFirebaseCloudMessagingRegistrationEnabled(true)
            .setFirebaseCloudMessagingSenderIdKey(senderId)
            .setHandlePushDeepLinksAutomatically(true)
            // Enables the ability to preserve a back stack of Activities created via HTML links in Braze Push Notifications
            // and In-App Messages.
            .setPushDeepLinkBackStackActivityEnabled(true)
            .setDefaultNotificationChannelName(channelName)
            .setDefaultNotificationChannelDescription(channelDescription)
            .build()
        // Configuration has to come before any Braze.getInstance use so the SDK starts with these
        // settings.
        Braze.configure(application, brazeConfig)

        // Registering on the application covers every activity started after this call, so it
        // should run early, before activities start.
        application.registerActivityLifecycleCallbacks(
            BrazeActivityLifecycleCallbackListener(true, true)
        )
    }

    fun setupBrazeUser() {
        // Nothing is sent when logged out; each field may still be null if the auth data or user
        // data is missing.
        if (prefs.isLoggedIn()) {
            val userId = prefs.authData?.user?.data?.id
            val email = prefs.authData?.user?.data?.email
            val firstName = prefs.authData?.user?.data?.firstName
            val lastName = prefs.authData?.user?.data?.lastName
            val country = prefs.authData?.user?.data?.country
            val city = prefs.authData?.user?.data?.city

            // changeUser switches the current user first so the attribute setters below apply to
            // that user's profile; the safe calls skip them when there is no current user.
            Braze.getInstance(application).changeUser(userId)
            Braze.getInstance(application).currentUser?.setEmail(email)
            Braze.getInstance(application).currentUser?.setFirstName(firstName)
            Braze.getInstance(application).currentUser?.setLastName(lastName)
            Braze.getInstance(application).currentUser?.setCountry(country)
            Braze.getInstance(application).currentUser?.setHomeCity(city)
        }
    }
}
