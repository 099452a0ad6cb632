/*
 * Drives email, Facebook and Apple sign-in. Each flow writes a request into its own
 * MutableLiveData trigger, and a switchMap turns each new value into a fresh API call whose
 * Event<MeResponse> stream the screen observes. Facebook and Apple record the login type in prefs
 * before posting their request, while email records it inside its switchMap. After a successful
 * response the caller passes the MeResponse to save, which resets prefs but keeps the Facebook
 * token and login type, then sets up the logging and Braze user identities.
 */
package com.selvefen.mobile.screens.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap

import com.facebook.AccessToken
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.loggers.EmbraceLogger
import com.selvefen.mobile.core.models.server.GloAppleLoginRequest
import com.selvefen.mobile.core.models.server.GloFbLoginRequest
import com.selvefen.mobile.core.models.server.MeResponse
import com.selvefen.mobile.core.remote.Event
import com.selvefen.mobile.core.remote.api.UnregisteredApi
import com.selvefen.mobile.managers.BrazeManager
import com.selvefen.mobile.utilities.Combined2LiveData
import com.willowtreeapps.signinwithapplebutton.SignInWithAppleResult

class SignInAuthFragmentVM(
    val unregisteredApi: UnregisteredApi,
    val prefs: Prefs,
    val embraceLogger: EmbraceLogger,
    val brazeManager: BrazeManager
) : ViewModel() {

    /**
     * Must stay declared above emailLoginResult: properties initialise top to bottom, and that
     * switchMap needs this instance to already exist.
     */
    var userMutableLiveData: MutableLiveData<ReauthenticateUser> = MutableLiveData()
    var login: MutableLiveData<String> = MutableLiveData("")
    var password: MutableLiveData<String> = MutableLiveData("")

    /**
     * Each call builds a new combined source, so callers do not share one instance; a null login
     * or password becomes an empty string.
     */
    fun getUser() = Combined2LiveData(login, password) { login, password ->
        ReauthenticateUser(login ?: "", password ?: "")
    } as MutableLiveData<ReauthenticateUser>

    /**
     * Snapshots the current fields, so every tap fires emailLoginResult's switchMap and starts a
     * new login request.
     */
    fun onClick() {
        userMutableLiveData.value =
            ReauthenticateUser(
                login.value ?: "",
                password.value ?: ""
            )
    }

    fun dontAskForSignIn() = prefs.dontAskForLogin()

    /**
     * switchMap drops the previous request's LiveData when a new user arrives, so only the latest
     * attempt is delivered; this block, including saving the login type, runs only while the
     * result is observed.
     */
    val emailLoginResult: LiveData<Event<MeResponse>> = userMutableLiveData.switchMap {
        prefs.saveLoginType(Prefs.Companion.LoginType.Email)
        unregisteredApi.login(email = it.loginOrEmail, password = it.password).asLiveData()
    }
    var userFbRequest: MutableLiveData<GloFbLoginRequest> = MutableLiveData()
    val facebookLoginResult: LiveData<Event<MeResponse>> =
        userFbRequest.switchMap { fbRequest ->
            unregisteredApi.fbLogin(fbRequest).asLiveData()
        }
    var userAppleRequest: MutableLiveData<GloAppleLoginRequest> = MutableLiveData()
    val appleLoginResult: LiveData<Event<MeResponse>> =
        userAppleRequest.switchMap { appleRequest ->
            unregisteredApi.appleLogin(appleRequest).asLiveData()
        }

    /**
     * The token and type are read before clear() because clear() would erase them; a null token is
     * simply not restored.
     */
    fun save(it: MeResponse) {
        // The Facebook token and login type survive the prefs reset
        val fbToken = prefs.fbToken()
        val loginType = prefs.getLoginType()
        prefs.clear()
        fbToken?.let { prefs.fbToken(it) }
        prefs.saveLoginType(loginType)
        prefs.putAuthData(it)
        embraceLogger.setupUserIdentity()
        brazeManager.setupBrazeUser()
    }

    fun facebookLogin(appId: String, accessToken: AccessToken) {
        // Stored before the request is posted, so save can carry it across the prefs reset.
        prefs.fbToken(accessToken.token)
        prefs.saveLoginType(Prefs.Companion.LoginType.FaceBook)
        userFbRequest.value = GloFbLoginRequest(appId, accessToken.token)
    }

    fun appleLogin(signInWithAppleResult: SignInWithAppleResult.Success) {
        prefs.saveLoginType(Prefs.Companion.LoginType.Apple)
        userAppleRequest.value = GloAppleLoginRequest(
            apple = GloAppleLoginRequest.AppleReg(
                auth_code = signInWithAppleResult.authorizationCode
            )
        )
    }
}
