/*
 * Exposes program data from the remote APIs to the program screen as LiveData. Each method
 * converts an API flow of Event-wrapped responses into a new LiveData. That LiveData is collected
 * in the ViewModel's scope on the IO dispatcher, so collection stops once the ViewModel is
 * cleared.
 */
package com.selvefen.mobile.screens.tabs.forYou.programScreen

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.selvefen.mobile.core.models.server.FullProrgamResponse
import com.selvefen.mobile.core.models.server.UserProgramResponse
import com.selvefen.mobile.core.models.server.UserProgramsResponse
import com.selvefen.mobile.core.remote.Event
import com.selvefen.mobile.core.remote.api.CommonApi
import com.selvefen.mobile.core.remote.api.RegisteredApi
import com.selvefen.mobile.core.remote.api.UnregisteredApi
import kotlinx.coroutines.Dispatchers

class ProgramFragmentVM(
    val unregisteredApi: UnregisteredApi,
    val commonApi: CommonApi,
    val registeredApi: RegisteredApi
) : ViewModel() {

    /**
     * Every call creates a new LiveData and a new upstream collection, so an observer should keep
     * one instance rather than calling again on each rebind.
     */
    fun getUserPrograms(): LiveData<Event<UserProgramsResponse>> {
        return registeredApi.getUserPrograms()
                .asLiveData(viewModelScope.coroutineContext + Dispatchers.IO)
    }

    fun getUserProgramById(programId: String): LiveData<Event<UserProgramResponse>> {
        return registeredApi.getUserProgramById(programId)
                .asLiveData(viewModelScope.coroutineContext + Dispatchers.IO)
    }

    /**
     * Goes through the unregistered API, unlike the two user-program calls, which use the
     * registered one.
     */
    fun getProgramInfo(id: String): LiveData<Event<FullProrgamResponse>> {
        return unregisteredApi.getProgram(id)
                .asLiveData(viewModelScope.coroutineContext + Dispatchers.IO)
    }
}
