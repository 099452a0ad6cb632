/*
 * Holds a user program screen's view-model: it hands out a ClassTransformer built on the common
 * API and turns the registered API's abandon call into LiveData that runs on the IO dispatcher.
 */
package com.selvefen.mobile.screens.tabs.forYou.programScreen

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.selvefen.mobile.core.models.server.FullUserProgram
import com.selvefen.mobile.core.remote.Event
import com.selvefen.mobile.core.remote.api.CommonApi
import com.selvefen.mobile.core.remote.api.RegisteredApi
import com.selvefen.mobile.screens.tabs.forYou.forYouMain.ClassTransformer

import kotlinx.coroutines.Dispatchers

class UserProgramFragmentVM(val commonApi: CommonApi, val registeredApi: RegisteredApi) : ViewModel() {
    data class UserProgramSection(
        val isNowUp: Boolean, val isComingUp: Boolean, val weekNumber: Int,
        val userProgramClasses: List<FullUserProgram.Program.UserProgramClasse>
    )

    /**
     * Returns a new ClassTransformer on every call; nothing is cached in the view-model.
     */
    fun classById() = ClassTransformer(commonApi)

    /**
     * Collection runs under viewModelScope's job, so it stops when the view-model is cleared; each
     * call builds a new LiveData.
     */
    fun quitFromUserProgram(id: String): LiveData<Event<Unit>> =
        registeredApi.abandonUserProgram(id).asLiveData(viewModelScope.coroutineContext + Dispatchers.IO)
}
