/*
 * Maps an id to CommonApi's unsubscribe Flow, so it can be used as a plain String-to-Flow function
 * alongside the subscribe transformer.
 */
package com.selvefen.mobile.screens.tabs.forYou.forYouMain

import com.selvefen.mobile.core.remote.Event
import com.selvefen.mobile.core.remote.api.CommonApi
import kotlinx.coroutines.flow.Flow

class UnSubscribeTransformer(val commonApi: CommonApi) :
    Function1<String, Flow<Event<Unit>>> {
    override fun invoke(id: String): Flow<Event<Unit>> {
        return commonApi.unsubscribe(id)
    }
}
