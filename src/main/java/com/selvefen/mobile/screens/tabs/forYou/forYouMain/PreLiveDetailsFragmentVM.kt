/*
 * Turns ids pushed by the pre-live details screen into API requests. Each setter writes an id into
 * its own MutableLiveData. The matching no-argument method switchMaps that id onto a CommonApi
 * call and exposes the result as LiveData of Event. A request runs only once an observer is
 * attached to the returned LiveData.
 */
package com.selvefen.mobile.screens.tabs.forYou.forYouMain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import com.selvefen.mobile.models.LivestreamResponse
import com.selvefen.mobile.remote.Event
import com.selvefen.mobile.remote.api.CommonApi

class PreLiveDetailsFragmentVM(
    val commonApi: CommonApi
) : ViewModel() {

    val reload = MutableLiveData<String>()
    val subscribe = MutableLiveData<String>()
    val unsubscribe = MutableLiveData<String>()

    fun reloadById(classId: String) {
        // setValue must be called on the main thread. A new id makes switchMap drop the previous
        // request's source.
        reload.value = classId
    }

    /**
     * Each call builds a new LiveData chain, so a screen should observe only one instance of it.
     */
    fun liveStreamById(): LiveData<Event<LivestreamResponse>> = reload.switchMap { commonApi.livestreamById(it).asLiveData() }

    fun subscribe(id: String) {
        subscribe.value = id
    }

    fun subscribe(): LiveData<Event<Unit>> = subscribe.switchMap { commonApi.subscribe(it).asLiveData() }

    fun unsubsribe(id: String) {
        unsubscribe.value = id
    }

    fun unsubscribe(): LiveData<Event<Unit>> = unsubscribe.switchMap { commonApi.unsubscribe(it).asLiveData() }
}
