package com.selvefen.mobile.screens.auth

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.selvefen.mobile.domain.Prefs
import com.selvefen.mobile.models.MeResponse
import com.selvefen.mobile.models.OnboardingRequest
import com.selvefen.mobile.models.UserOnboardingResponse
import com.selvefen.mobile.remote.Event
import com.selvefen.mobile.remote.api.CommonApi
import com.selvefen.mobile.remote.api.UnregisteredApi
import com.selvefen.mobile.utilities.Combined3LiveData
import com.selvefen.mobile.utilities.EmbraceLoggerUtils

class SignUpAuthFragmentVM(
    val unregisteredApi: UnregisteredApi,
    val commonApi: CommonApi,
    val prefs: Prefs,
    val embraceLogger: EmbraceLoggerUtils,
) : ViewModel() {

    var userMutableLiveData = MutableLiveData<LoginUserName>()

    var login = MutableLiveData("")
    var password = MutableLiveData("")
    var username = MutableLiveData("")

    val user: MutableLiveData<LoginUserName>
        get() {
            // Each read builds a new combined LiveData; a null field becomes an empty string.
            return Combined3LiveData(login, password, username) { login, password, code ->
                LoginUserName(
                    login ?: "",
                    password ?: "",
                    code ?: ""
                )
            }
        }

    // The full name is split into first and last name; a name without a space gets an empty last name
    val result: LiveData<Event<MeResponse>> =
        Transformations.switchMap(userMutableLiveData) { user ->
            val fullName = user.username.split(" ")
            // Example: "Ann Marie Lee" sends first "Ann" and last "Marie"; later words are not
            // sent.
            unregisteredApi.register("", user.loginOrEmail, fullName[0], fullName.getOrElse(1) { "" }, "", user.password, "").asLiveData()
        }

    fun onClick(view: View) {
        val user = LoginUserName(login.value ?: "", password.value ?: "", username.value ?: "")
        // Every click sets a new value, which starts a new register call.
        userMutableLiveData.value = user
    }

    fun save(data: MeResponse) {
        // Stored prefs are cleared before the new auth data is written.
        prefs.clear()
        prefs.putAuthData(data)
        embraceLogger.setupUserIdentity()
    }

    fun updateOnboarding(selectedOnboardingRequest: OnboardingRequest) {
        onboardingRequest.value = selectedOnboardingRequest
    }

    var onboardingRequest = MutableLiveData<OnboardingRequest>()
    /**
     * Each new request starts updateOnboarding again; switchMap follows only the latest request.
     */
    val onboardingResult: LiveData<Event<UserOnboardingResponse>> =
        Transformations.switchMap(onboardingRequest) { request ->
            commonApi.updateOnboarding(request).asLiveData()
        }
}
