/*
 * Sends a live-stream heartbeat on the IO dispatcher and logs only ERROR events; nothing is
 * returned to the caller.
 */
package com.selvefen.mobile.remote.api

import com.selvefen.mobile.remote.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect
import timber.log.Timber

internal suspend fun RegisteredApi.sendLiveStreamHeartBeatOnIo(id: String) {
    withContext(Dispatchers.IO) {
        sendLiveStreamHeartBeat(id).collect { event ->
            when (event.status) {
                Status.ERROR -> {
                    // Each ERROR event the flow emits is logged on Main.
                    withContext(Dispatchers.Main) { Timber.e(event.error) }
                }
                else -> {}
            }
        }
    }
}
