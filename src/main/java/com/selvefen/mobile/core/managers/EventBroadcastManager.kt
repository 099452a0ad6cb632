package com.selvefen.mobile.core.managers

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * App-wide Rx event bus. sendEvent reaches only the current subscribers of
 * sharedBroadCastEventsReceiver; sendStickyEvent keeps the last value, which a new subscriber of
 * sharedStickyBroadCastEventsReceiver receives at once.
 */
class EventBroadcastManager {

    enum class RxBroadCastEvent {
        empty,
        online,
        offline,
        showReauth,
        updateOnboardingData,
        shortcutToSignIn,
        shortcutToSignUp,
        updateAppReviewStatus,
        processInAppDeepLinkFromClassesDasboard,
        processInAppDeepLinkFromSearchContainer,
        showChromecastExpandedController,
        hideChromecastExpandedController
    }

    private val sharedEvents = PublishSubject.create<RxBroadCastEvent>()
    private val stickyEvents = BehaviorSubject.createDefault(RxBroadCastEvent.empty)

    val sharedBroadCastEventsReceiver: Observable<RxBroadCastEvent> = sharedEvents.hide()
    val sharedStickyBroadCastEventsReceiver: Observable<RxBroadCastEvent> = stickyEvents.hide()

    fun sendEvent(event: RxBroadCastEvent) = sharedEvents.onNext(event)

    fun sendStickyEvent(event: RxBroadCastEvent) = stickyEvents.onNext(event)
}
