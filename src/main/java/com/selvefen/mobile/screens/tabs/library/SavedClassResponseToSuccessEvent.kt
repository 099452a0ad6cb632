package com.selvefen.mobile.screens.tabs.library

import androidx.arch.core.util.Function

import com.selvefen.mobile.core.models.server.SavedClassResponse
import com.selvefen.mobile.core.remote.Event
import com.selvefen.mobile.core.remote.Status

class SavedClassResponseToSuccessEvent : Function<SavedClassResponse, Event<SavedClassResponse>> {
    /**
     * Always reports SUCCESS with the given data and no error; no failure status is produced
     * here.
     */
    override fun apply(o: SavedClassResponse): Event<SavedClassResponse> {
        // The second constructor parameter keeps its default value
        return Event<SavedClassResponse>(Status.SUCCESS, data = o, error = null)
    }
}
