/*
 * Wraps CommonApi.livestreamById as a plain (String) -> Flow function, so it can be passed
 * wherever such a function is expected.
 */
package com.selvefen.mobile.screens.tabs.forYou.forYouMain

import com.selvefen.mobile.core.models.server.LivestreamUnregResponse
import com.selvefen.mobile.core.remote.Event
import com.selvefen.mobile.core.remote.api.CommonApi

import kotlinx.coroutines.flow.Flow

class LiveTransformer(val commonApi: CommonApi) : (String) -> (Flow<Event<LivestreamUnregResponse>>) {
    override fun invoke(id: String): Flow<Event<LivestreamUnregResponse>> = commonApi.livestreamById(id)
}
