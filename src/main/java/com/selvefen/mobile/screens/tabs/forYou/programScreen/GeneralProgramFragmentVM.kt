/*
 * Holds three API clients for a program screen and offers two actions: building a ClassTransformer
 * over commonApi, and enrolling the user in a program by id with the result returned as LiveData.
 * WeekSection pairs a week number with that week's program classes.
 */
package com.selvefen.mobile.screens.tabs.forYou.programScreen

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.selvefen.mobile.core.models.server.FullProrgamResponse
import com.selvefen.mobile.core.models.server.UserProgramResponse
import com.selvefen.mobile.core.remote.Event
import com.selvefen.mobile.core.remote.api.CommonApi
import com.selvefen.mobile.core.remote.api.RegisteredApi
import com.selvefen.mobile.core.remote.api.UnregisteredApi
import com.selvefen.mobile.screens.tabs.forYou.forYouMain.ClassTransformer

import kotlinx.coroutines.Dispatchers

class GeneralProgramFragmentVM(
    val unregisteredApi: UnregisteredApi,
    val commonApi: CommonApi,
    val registeredApi: RegisteredApi
) : ViewModel() {

    /**
     * Builds a new ClassTransformer on every call, so nothing is cached between calls.
     */
    fun classById() = ClassTransformer(commonApi)

    fun addToUserPrograms(id: String): LiveData<Event<UserProgramResponse>> {
        // The request's result is collected on Dispatchers.IO under viewModelScope's job, so
        // collection is cancelled when the ViewModel is cleared.
        return registeredApi.enrollUserProgram(null, null, id).asLiveData(viewModelScope.coroutineContext + Dispatchers.IO)
    }

    data class WeekSection(
        val weekNumber: Int,
        val programClasses: List<FullProrgamResponse.Program.ProgramClasse>
    )
}
