/*
 * Startup activity that inflates the root layout, locks tablets to portrait, and forwards a code
 * query parameter from the launching URI as a Strava code event; Embrace startup tracking ends in
 * onStart, after onCreate finishes.
 */
package com.selvefen.mobile

import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.os.Bundle
import com.selvefen.mobile.utilities.Event
import com.selvefen.mobile.utilities.StravaCode
import com.selvefen.mobile.utilities.sendEvent
import io.embrace.android.embracesdk.Embrace
import io.embrace.android.embracesdk.annotation.StartupActivity
import androidx.appcompat.app.AppCompatActivity

@StartupActivity
class RootActivity : AppCompatActivity(R.layout.activity_root) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only devices whose isTablet resource is true are locked to portrait.
        if (resources.getBoolean(R.bool.isTablet)) {
            this@RootActivity.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        }

        intent?.action
        intent?.data?.let { data ->
            data.getQueryParameter("code")?.let { code ->
                this.sendEvent(Event.strava_code, StravaCode(code))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Ends Embrace's app-startup measurement once the activity starts.
        Embrace.getInstance().endAppStartup()
    }
}
