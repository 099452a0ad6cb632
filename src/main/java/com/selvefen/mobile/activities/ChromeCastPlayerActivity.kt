/*
 * Expanded Cast controller screen that tells the media loader and the class history service that
 * it is showing, and reacts to app-wide broadcast events. On resume it marks the expanded
 * controller visible and gives the history service this activity and its launch intent. On destroy
 * it clears that flag, sends a clear-media event and posts that a video just played. Between
 * onStart and onStop it listens to the shared event stream and closes itself on offline or reauth
 * events.
 */
package com.selvefen.mobile.activities

import android.view.Menu
import com.selvefen.mobile.R
import com.selvefen.mobile.core.managers.EventBroadcastManager
import com.selvefen.mobile.core.managers.EventBroadcastManager.RxBroadCastEvent
import com.selvefen.mobile.core.models.domain.BroadcastEvent
import com.selvefen.mobile.core.models.domain.sendEvent
import com.selvefen.mobile.core.services.ClassHistoryService
import com.selvefen.mobile.services.ClassFeedbackServices
import com.selvefen.mobile.services.MediaLoaderService
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import timber.log.Timber

class ChromeCastPlayerActivity: ExpandedControllerActivity() {

    /**
     * Both services are resolved from the Koin scope when the activity is constructed, while the
     * fields below are injected lazily.
     */
    private val mediaLoaderService: MediaLoaderService = getKoinScope().get()
    private val classHistoryService: ClassHistoryService = getKoinScope().get()
    private val eventBroadcastManager by inject<EventBroadcastManager>()
    private var broadcastListener: Disposable? = null
    val classFeedbackServices by inject<ClassFeedbackServices>()

    override fun onResume() {
        super.onResume()
        mediaLoaderService.setExpandedControllerVisible(true)
        classHistoryService.setActivity(this)
        // This runs on every resume, so the ids are read again from the current intent each time
        // the screen returns to the foreground.
        classHistoryService.setIds(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.cast, menu)
        // Binds the Cast route button to the menu item inflated just above; returning true makes
        // the menu show.
        CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.media_route_menu_item)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaLoaderService.setExpandedControllerVisible(false)
        applicationContext?.sendEvent(BroadcastEvent.clearMediaContent)
        classFeedbackServices.videoJustPlayed.postValue(true)
    }


    // LIFECYCLE
    override fun onStart() {
        super.onStart()
        // Paired with onStop so a subscription exists only while the activity is started, and each
        // restart creates a fresh one.
        registerReceiver()
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver()
    }

    // BROADCAST RECEIVER
    private fun registerReceiver() {

        // Work is subscribed on a new thread, but events are delivered on the main thread because
        // processEvent may call finish.
        broadcastListener = eventBroadcastManager.sharedBroadCastEventsReceiver
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { Timber.d("Error")}
                .subscribe {
                    processEvent(it)
                }
    }

    private fun unregisterReceiver() {
        broadcastListener?.dispose()
        // Setting the field to null marks that no subscription is active until the next onStart.
        broadcastListener = null
    }

    /**
     * Only offline and showReauth close the screen; every other event is ignored.
     */
    private fun processEvent(event: RxBroadCastEvent) {
        Timber.d("Event Broadcast:" + event + ".name")
        when (event) {
            RxBroadCastEvent.offline -> {
                finish()
            }
            RxBroadCastEvent.showReauth -> {
                finish()
            }
            else -> {}
        }
    }

}
