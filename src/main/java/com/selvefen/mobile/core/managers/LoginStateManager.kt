package com.selvefen.mobile.core.managers

import android.content.Context
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.loggers.EmbraceLogger
import com.selvefen.mobile.core.remote.Status
import com.selvefen.mobile.core.remote.api.RegisteredApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Checks that a signed-in user's session is still accepted by the backend. When GET me is refused
 * (401/403), the session is gone: showReauth goes out on the event bus and MainFragment opens the
 * reauthenticate sheet. Guests and signed-out users are not checked.
 */
class LoginStateManager(
    val context: Context,
    val eventBroadcastManager: EventBroadcastManager,
    val registeredApi: RegisteredApi,
    val embraceLogger: EmbraceLogger,
    val prefs: Prefs
) {

    private var currentJob: Job? = null

    fun forceCheckLoginStatus() {
        if (!prefs.isLoggedIn() || currentJob?.isActive == true) return
        val token = prefs.authData?.token
        currentJob = MainScope().launch {
            registeredApi.getMe().collect {
                // A refusal that arrives after the user logged out or in again is about a session
                // that is no longer the stored one.
                if (it.status == Status.ERROR && (it.statusCode == 401 || it.statusCode == 403) && prefs.authData?.token == token) {
                    Timber.i("session gone (${it.statusCode})")
                    eventBroadcastManager.sendEvent(EventBroadcastManager.RxBroadCastEvent.showReauth)
                }
            }
        }
    }
}
