/*
 * Turns livestream ids into server requests: each setter posts an id to its own MutableLiveData,
 * and the matching getter switchMaps that trigger onto a CommonApi flow converted to LiveData. A
 * request runs only while its LiveData is observed, and posting a new id detaches the previous
 * id's source before starting a new one.
 */
package com.selvefen.mobile.screens.tabs.forYou.forYouMain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap

import com.selvefen.mobile.core.models.server.LivestreamResponse
import com.selvefen.mobile.core.models.server.LivestreamUnregResponse
import com.selvefen.mobile.core.remote.Event
import com.selvefen.mobile.core.remote.api.CommonApi

class LiveDetailsFragmentVM(val commonApi: CommonApi): ViewModel() {
    val userLiveStreamId = MutableLiveData<String>()
    val liveStreamId = MutableLiveData<String>()
    val subscribe=MutableLiveData<String>()
    val unsubscribe=MutableLiveData<String>()
    fun reloadUserLiveStreamById(classId: String) {
        userLiveStreamId.value = classId
    }
    /**
     * Each call builds a new switchMap, so LiveData taken from two separate calls starts two
     * requests for the same id.
     */
    fun userLiveStreamById(): LiveData<Event<LivestreamResponse>> = userLiveStreamId.switchMap { id ->
        commonApi.userLivestreamById(id).asLiveData() }

    fun reloadLiveStreamById(classId: String) {
        liveStreamId.value = classId
    }
    fun liveStreamById(): LiveData<Event<LivestreamUnregResponse>> = liveStreamId.switchMap { id ->
        commonApi.livestreamById(id).asLiveData() }
   fun subscribe(id:String){
       subscribe.value=id
   }

    fun subscribe(): LiveData<Event<Unit>> {
        return subscribe.switchMap { commonApi.subscribe(it).asLiveData() }
    }
    fun unsubsribe(id:String){
        unsubscribe.value=id
    }
    fun unsubscribe(): LiveData<Event<Unit>> {
        return unsubscribe.switchMap { commonApi.unsubscribe(it).asLiveData() }
    }
}
