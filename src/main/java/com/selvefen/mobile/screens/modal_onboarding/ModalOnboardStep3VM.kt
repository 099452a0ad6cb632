/*
 * Runs a two-step server chain each time startUpdateEvent is set: it loads the current user, then
 * sends an update adding the seenNewUserWelcomeModal flag, and exposes the update reply as result.
 */
package com.selvefen.mobile.screens.modal_onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import com.selvefen.mobile.core.models.server.ModalUpdateResponse
import com.selvefen.mobile.core.models.server.UpdateUserRequest
import com.selvefen.mobile.core.remote.Event
import com.selvefen.mobile.core.remote.Status
import com.selvefen.mobile.core.remote.api.RegisteredApi
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapConcat

class ModalOnboardStep3VM(val registeredApi: RegisteredApi) :
    ViewModel() {

    val startUpdateEvent = MutableLiveData<Unit>()

    // Marks the welcome modal as seen once the current user has loaded successfully
    val result: LiveData<Event<ModalUpdateResponse>> = startUpdateEvent.switchMap {
        registeredApi.getMe()
            .filter { it.status == Status.SUCCESS }
            .flatMapConcat {
                registeredApi.updateUser(
                    UpdateUserRequest(
                        mapOf(
                            "add" to "seenNewUserWelcomeModal"
                        )
                    )
                )
            }
            .asLiveData()
    }
}
