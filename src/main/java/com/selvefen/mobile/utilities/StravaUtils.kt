package com.selvefen.mobile.utilities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.selvefen.mobile.R

/**
 * Starts Strava's OAuth sign-in (the Strava app if installed, otherwise the browser). Strava sends
 * the user back to [REDIRECT_URI] with a `code` query parameter, which the manifest routes to
 * RootActivity.
 */
object StravaUtils {
    const val REDIRECT_URI = "selvefen://strava-callback"
    private const val AUTHORIZE_URL = "https://www.strava.com/oauth/mobile/authorize"

    fun start(activity: Activity) {
        val uri = Uri.parse(AUTHORIZE_URL).buildUpon()
            .appendQueryParameter("client_id", activity.getString(R.string.strava_client_id))
            .appendQueryParameter("redirect_uri", REDIRECT_URI)
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("approval_prompt", "auto")
            .appendQueryParameter("scope", "activity:write,read")
            .build()
        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}
