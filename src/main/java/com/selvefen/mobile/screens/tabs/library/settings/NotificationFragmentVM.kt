/*
 * Sends notification opt-in changes to the server and mirrors the answer into the cached auth
 * data. setFlag pushes a request into flagsRequest, and each new value makes the switchMap in
 * updateFlags start a fresh API call while observed.
 */
package com.selvefen.mobile.screens.tabs.library.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.models.server.FlagsRequest
import com.selvefen.mobile.core.models.server.MeResponse
import com.selvefen.mobile.core.models.server.UpdateFlagResponse
import com.selvefen.mobile.core.remote.Event
import com.selvefen.mobile.core.remote.api.CommonApi

class NotificationFragmentVM(
    val commonApi: CommonApi,
    val prefs: Prefs
) : ViewModel() {

    val flagsRequest = MutableLiveData<FlagsRequest>()
    fun setFlag(flagRequest: FlagsRequest) {
        flagsRequest.value = flagRequest
    }

    /**
     * Each call builds a new LiveData, so two observers of separate calls would each send every
     * request; switchMap also drops the previous call's stream when a new flag arrives.
     */
    fun updateFlags(): LiveData<Event<UpdateFlagResponse>> =
        flagsRequest.switchMap { request ->
            commonApi.updateFlags(request).asLiveData()
        }

    fun updateUser(user: UpdateFlagResponse.User?) {
        val authData = prefs.authData
        // Only the two opt-in fields are replaced, and every other field is kept by copy; with no
        // stored auth data, null is written back, and a null user clears both opt-ins.
        prefs.putAuthData(
            authData?.copy(
                user = authData?.user?.copy(
                    data = authData?.user?.data?.copy(
                        optInMoment = user?.optInMoment,
                        optInClassReminder = user?.optInClassReminder
                    )
                )
            )
        )
    }
    fun getUserData(): MeResponse? = prefs.authData

}
