/*
 * Supplies the Cast framework's session configuration. Taps on the media notification and the
 * expanded controller both open ChromeCastPlayerActivity. getCastOptions builds the pieces
 * bottom-up: notification options go into media options, and credentials go into launch options.
 * These are then combined with the receiver application ID into the final CastOptions.
 */
package com.selvefen.mobile.screens.tabs.forYou.video

import android.content.Context
import com.selvefen.mobile.activities.ChromeCastPlayerActivity
import com.google.android.gms.cast.CredentialsData
import com.google.android.gms.cast.LaunchOptions
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.NotificationOptions

class CastOptionsProvider : OptionsProvider {
  override fun getCastOptions(context: Context): CastOptions {
    val notificationOptions =
        NotificationOptions.Builder()
            .setTargetActivityClassName(ChromeCastPlayerActivity::class.java.name)
            .build()

    val mediaOptions =
        CastMediaOptions.Builder()
            .setNotificationOptions(notificationOptions)
            .setExpandedControllerActivityClassName(ChromeCastPlayerActivity::class.java.name)
            .build()
    // The credentials are a fixed JSON object literal, attached to every launch request built from
    // these options.
    val credentialsData = CredentialsData.Builder().setCredentials("{\"userId\": \"abc\"}").build()

    val launchOptions = LaunchOptions.Builder()
        .setAndroidReceiverCompatible(false)
        .setCredentialsData(credentialsData)
        .build()
    return CastOptions.Builder()
      .setLaunchOptions(launchOptions)
      .setReceiverApplicationId("CC1AD845")
      .setCastMediaOptions(mediaOptions)
      .build()
  }

  @Suppress("unused")
  private fun createButtonActions(): List<String> =
      listOf(
          "com.google.android.gms.cast.framework.action.REWIND",
          "com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK",
          "com.google.android.gms.cast.framework.action.FORWARD",
          "com.google.android.gms.cast.framework.action.STOP_CASTING",
      )

  /**
   * Returning null registers no session providers beyond the framework's own Cast provider.
   */
  override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? {
    return null
  }
}
