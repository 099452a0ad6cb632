package com.selvefen.mobile.core.remote.api

import com.selvefen.mobile.core.remote.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Sends a heart beat request for [id] and logs errors.
 */
internal suspend fun RegisteredApi.reportHeartBeatErrors(id: String) {
    sendLiveStreamHeartBeat(id).collect {
        // Only ERROR responses are logged, on the main thread. All others are discarded.
        if (it.status == Status.ERROR) withContext(Dispatchers.Main) { Timber.e(it.error) }
    }
}
