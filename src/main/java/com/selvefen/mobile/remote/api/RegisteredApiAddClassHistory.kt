/*
 * Runs addClassHistory on the IO dispatcher and reports success to the caller through a Runnable;
 * every other status is dropped without notice.
 */
package com.selvefen.mobile.remote.api

import com.selvefen.mobile.models.AddClassHistoryRequest
import com.selvefen.mobile.remote.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect

internal suspend fun RegisteredApi.addClassHistoryOnIo(
    request: AddClassHistoryRequest,
    callback: Runnable
) {
    withContext(Dispatchers.IO) {
        addClassHistory(request).collect { event ->
            when (event.status) {
                Status.SUCCESS -> {
                    // The callback runs on Main once for each SUCCESS event, so repeated successes
                    // repeat the call.
                    withContext(Dispatchers.Main) { callback.run() }
                }
                else -> {}
            }
        }
    }
}
