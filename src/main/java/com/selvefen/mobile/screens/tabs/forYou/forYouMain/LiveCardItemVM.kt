/*
 * Gives a live card item subscribe, unsubscribe and livestream-by-id transformers, all built on
 * the same CommonApi.
 */
package com.selvefen.mobile.screens.tabs.forYou.forYouMain

import androidx.lifecycle.ViewModel
import com.selvefen.mobile.core.remote.api.CommonApi

class LiveCardItemVM(val commonApi: CommonApi) : ViewModel() {

    fun subscribe() = SubscribeTransformer(commonApi)

    fun unsubscribe() = UnSubscribeTransformer(commonApi)

    fun liveStreamById() = UserLiveTransformer(commonApi)
}
