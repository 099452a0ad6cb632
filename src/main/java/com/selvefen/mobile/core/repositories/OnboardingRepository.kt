/*
 * Marks the new-user welcome modal as seen on the server and mirrors that flag into the locally
 * stored auth data. updateOnboardingData first calls getMe, and only on success sends the update,
 * then merges each successful update response into the cached MeResponse through createAuthData.
 * It then posts true to onboardingDataUpdated and broadcasts an event, while clearLiveData resets
 * the flag to false.
 */
package com.selvefen.mobile.core.repositories

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.managers.EventBroadcastManager
import com.selvefen.mobile.core.models.server.MeResponse
import com.selvefen.mobile.core.models.server.ModalUpdateResponse
import com.selvefen.mobile.core.models.server.UpdateUserRequest
import com.selvefen.mobile.core.remote.Status
import com.selvefen.mobile.core.remote.api.RegisteredApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapConcat

class OnboardingRepository(val context: Context,
                           val prefs: Prefs,
                           val registeredApi: RegisteredApi,
                           val eventBroadcastManager: EventBroadcastManager
)
{

    /**
     * postValue is used on it so the flag can be set from the IO dispatcher.
     */
    private val _updatedLiveData = MutableLiveData(false)
    val onboardingDataUpdated:  LiveData<Boolean> get() = _updatedLiveData


    fun clearLiveData() {
        _updatedLiveData.postValue(false)
    }

    suspend fun updateOnboardingData() {
        return withContext(Dispatchers.IO) {

            // The getMe result only gates the update; its data is not passed on.
            registeredApi.getMe()
                .filter { trackResponse -> trackResponse.status == Status.SUCCESS }
                .flatMapConcat {
                    registeredApi.updateUser(
                        UpdateUserRequest(mapOf("add" to "seenNewUserWelcomeModal"))
                    ).filter { trackResponse -> trackResponse.status == Status.SUCCESS }
                }
                .collect {
                    val authData = prefs.getAuthData()
                    prefs.putAuthData(createAuthData(authData, it.data))
                }

            // Reached once the flow completes, even when the filters passed no response.
            _updatedLiveData.postValue(true)
            eventBroadcastManager.sendEvent(EventBroadcastManager.RxBroadCastEvent.updateOnboardingData)
        }
    }

    /**
     * Only seenNewUserWelcomeModal changes; a null authData gives null, and a null user or data
     * level stays null.
     */
    fun createAuthData(authData: MeResponse?, modalOnboardResult: ModalUpdateResponse?): MeResponse? {
        return authData?.copy(user =
        authData.user?.copy(data =
        authData.user?.data?.copy(flags =
        authData.user?.data?.flags?.copy(seenNewUserWelcomeModal =
        modalOnboardResult?.user?.flags?.seenNewUserWelcomeModal))))
    }

}
