package com.selvefen.mobile.core.remote.api

import com.selvefen.mobile.core.models.server.AddClassHistoryRequest
import com.selvefen.mobile.core.remote.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Adds the class to the user's history and runs [callback] on success
 */
internal suspend fun RegisteredApi.addClassHistoryAndNotify(
    request: AddClassHistoryRequest,
    callback: Runnable
) {
    // The callback runs on the main thread once per SUCCESS emission. Other statuses are silently
    // ignored.
    addClassHistory(request).collect { response ->
        if (response.status == Status.SUCCESS) withContext(Dispatchers.Main) { callback.run() }
    }
}
