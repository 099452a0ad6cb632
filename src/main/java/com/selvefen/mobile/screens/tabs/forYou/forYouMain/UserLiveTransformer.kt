/*
 * Wraps CommonApi.userLivestreamById as a function object, so a String id can be mapped to a Flow
 * of Event<LivestreamResponse> wherever a Function1 is accepted.
 */
package com.selvefen.mobile.screens.tabs.forYou.forYouMain

import com.selvefen.mobile.core.models.server.LivestreamResponse
import com.selvefen.mobile.core.remote.Event
import com.selvefen.mobile.core.remote.api.CommonApi
import kotlinx.coroutines.flow.Flow

class UserLiveTransformer(val commonApi: CommonApi) :
    Function1<String, Flow<Event<LivestreamResponse>>> {
    override fun invoke(id: String): Flow<Event<LivestreamResponse>> =
        commonApi.userLivestreamById(id)
}
