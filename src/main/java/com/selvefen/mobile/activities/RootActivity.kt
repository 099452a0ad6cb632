/*
 * Hosts the app's root screen. On creation it locks tablets to portrait, forwards any "code" query
 * parameter from the launching intent as a strava_code event, and initializes casting with this
 * activity. While the activity is started, it subscribes to the sticky event stream, handles each
 * non-empty event on the main thread, and then resets the stream to empty. The subscription is
 * disposed in onStop, so each start/stop pair holds at most one live subscription. Each resume
 * forces a network request and a login status check.
 */
package com.selvefen.mobile.activities

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.selvefen.mobile.R
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.managers.EventBroadcastManager
import com.selvefen.mobile.core.managers.EventBroadcastManager.RxBroadCastEvent
import com.selvefen.mobile.core.managers.LoginStateManager
import com.selvefen.mobile.core.managers.NetworkConnectivityManager
import com.selvefen.mobile.core.models.domain.BroadcastEvent
import com.selvefen.mobile.core.models.domain.sendEvent
import com.selvefen.mobile.managers.AppReviewManager
import com.selvefen.mobile.services.ChromeCastService
import com.selvefen.mobile.utilities.StravaCode
import io.embrace.android.embracesdk.Embrace
import io.embrace.android.embracesdk.annotation.StartupActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.android.ext.android.inject
import timber.log.Timber

// Receives deep links from external apps (like Strava) and broadcasts them into the system.
@StartupActivity
class RootActivity : AppCompatActivity(R.layout.activity_root) {
    private val chromeCastServices by inject<ChromeCastService>()

    private val appReviewManager: AppReviewManager by inject()
    private val eventBroadcastManager: EventBroadcastManager by inject()
    private val networkConnectivityManager: NetworkConnectivityManager by inject()
    private val loginStateManager: LoginStateManager by inject()
    private val prefs: Prefs by inject()


    private var broadcastListener: Disposable? = null
    private var stickyBroadcastListener: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only devices whose isTablet resource is true get a fixed portrait orientation; other
        // devices keep whatever orientation is otherwise configured.
        if (resources.getBoolean(R.bool.isTablet)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        intent?.action
        val data = intent?.data
        if (data != null) {
            // For a URI ending in ?code=abc, the code is "abc". A URI without that parameter sends
            // no event.
            val code = data.getQueryParameter("code")
            if (code != null) {
                sendEvent(BroadcastEvent.strava_code, StravaCode(code))
            }
        }

        chromeCastServices.initializeCast(this)

    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, not only the first, so Embrace receives the end-of-startup
        // call again after each return from the background.
        Embrace.getInstance().endAppStartup()

        registerReceivers()
    }

    override fun onStop() {
        super.onStop()
        unregisterReceivers()
    }

    override fun onResume() {
        super.onResume()
        networkConnectivityManager.forceNetworkRequest()
        loginStateManager.forceCheckLoginStatus()
    }


    private fun registerReceivers() {
        // The reset to empty in processEvent is itself a sticky event, so filtering out empty
        // keeps that reset from being handled in an endless loop.
        stickyBroadcastListener = eventBroadcastManager.sharedStickyBroadCastEventsReceiver
                .filter { it != RxBroadCastEvent.empty }
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { Timber.d("Error") }
                .subscribe {
                    processEvent(it)
                }
    }

    private fun processEvent(event: RxBroadCastEvent) {
        Timber.d("Event Broadcast:%s", event.name)
        when (event) {
            // Only updateAppReviewStatus triggers an action; every other event is logged and then
            // cleared.
            RxBroadCastEvent.updateAppReviewStatus -> appReviewManager.checkToShowAppReviewPrompt(this)
            else -> {}
        }
        // Reset the sticky event so it isn't handled again
        eventBroadcastManager.sendStickyEvent(RxBroadCastEvent.empty)
    }

    private fun unregisterReceivers() {
        stickyBroadcastListener?.dispose()
        stickyBroadcastListener = null

        broadcastListener?.dispose()
        broadcastListener = null
    }
}
