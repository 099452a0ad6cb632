/*
 * Collects sign-up input in three LiveData fields and turns a click into a registration request.
 * onClick snapshots the fields into a LoginUserName and sets userMutableLiveData, whose switchMap
 * calls register and exposes the reply as result. save stores a MeResponse and then sets up logger
 * identity, Braze and success events. Onboarding works the same way: updateOnboarding sets
 * onboardingRequest, and onboardingResult carries the server reply.
 */
package com.selvefen.mobile.screens.auth

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.loggers.AdjustLogger
import com.selvefen.mobile.core.loggers.EmbraceLogger
import com.selvefen.mobile.core.loggers.FirebaseLogger
import com.selvefen.mobile.core.loggers.mixpanel.MixPanelLogger
import com.selvefen.mobile.core.models.server.MeResponse
import com.selvefen.mobile.core.models.server.OnboardingRequest
import com.selvefen.mobile.core.models.server.UserOnboardingResponse
import com.selvefen.mobile.core.remote.Event
import com.selvefen.mobile.core.remote.api.CommonApi
import com.selvefen.mobile.core.remote.api.UnregisteredApi
import com.selvefen.mobile.managers.BrazeManager
import com.selvefen.mobile.utilities.Combined3LiveData

class SignUpAuthFragmentVM(
    val api: UnregisteredApi,
    val commonApi: CommonApi,
    val prefs: Prefs,
    val embraceLogger: EmbraceLogger,
    val mixPanelLogger: MixPanelLogger,
    val firebaseLogger: FirebaseLogger,
    val adjustLogger: AdjustLogger,
    val brazeManager: BrazeManager
) : ViewModel() {

    var userMutableLiveData = MutableLiveData<LoginUserName>()

    var login = MutableLiveData("")
    var password = MutableLiveData("")
    var username = MutableLiveData("")

    /**
     * Each read builds a new combined LiveData from login, password and username, with nulls
     * mapped to empty strings.
     */
    val user: MutableLiveData<LoginUserName>
        get() {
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
        userMutableLiveData.switchMap { user ->
            val fullName = user.username.split(" ")
            // Splitting on single spaces, "Ann Lee Ray" sends first name "Ann" and last name
            // "Lee", dropping "Ray"; the remaining arguments are sent as empty strings.
            api.register("", user.loginOrEmail, fullName[0], fullName.getOrElse(1) { "" }, "", user.password, "").asLiveData()
        }

    fun onClick(view: View) {
        // Null field values become empty strings, so a request is built even when nothing was
        // typed.
        val user = LoginUserName(login.value ?: "", password.value ?: "", username.value ?: "")
        userMutableLiveData.value = user
    }

    fun save(data: MeResponse) {
        // Clearing runs before the new auth data is written, so the write is not undone by it.
        prefs.clear()
        prefs.putAuthData(data)
        embraceLogger.setupUserIdentity()
        brazeManager.setupBrazeUser()
        // The success events read the membership state from the auth data just stored.
        mixPanelLogger.accountLogger.logAccountRegSuccessful()
        firebaseLogger.logAccountRegSuccessful()
        adjustLogger.logAccountRegistrationSuccessful()
    }

    fun updateOnboarding(selectedOnboardingRequest: OnboardingRequest) {
        onboardingRequest.value = selectedOnboardingRequest
    }

    var onboardingRequest = MutableLiveData<OnboardingRequest>()
    val onboardingResult: LiveData<Event<UserOnboardingResponse>> =
        onboardingRequest.switchMap { request ->
            commonApi.updateOnboarding(request).asLiveData()
        }
}
