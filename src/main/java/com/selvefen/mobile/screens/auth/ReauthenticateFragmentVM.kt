/*
 * Holds the reauthentication form state and turns each submitted credential pair into a login
 * request whose result is exposed as LiveData. onClick snapshots login and password into
 * userMutableLiveData, and emailLoginResult maps each new value to a fresh API call after
 * recording email as the login type. The caller then passes a successful response to save, which
 * resets stored preferences but keeps the token and login type.
 */
package com.selvefen.mobile.screens.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap

import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.loggers.EmbraceLogger
import com.selvefen.mobile.core.models.server.MeResponse
import com.selvefen.mobile.core.remote.Event
import com.selvefen.mobile.core.remote.api.UnregisteredApi
import com.selvefen.mobile.managers.BrazeManager
import com.selvefen.mobile.utilities.Combined2LiveData

class ReauthenticateFragmentVM(
    val unregisteredApi: UnregisteredApi,
    val prefs: Prefs,
    val embraceLogger: EmbraceLogger,
    val brazeManager: BrazeManager
) : ViewModel() {

    var userMutableLiveData = MutableLiveData<ReauthenticateUser>()
    var login = MutableLiveData("")
    var password = MutableLiveData("")

    /**
     * switchMap drops the previous request's LiveData when a new user is posted, so observers only
     * see the latest submission's result.
     */
    val emailLoginResult: LiveData<Event<MeResponse>> = userMutableLiveData.switchMap { user ->
        prefs.saveLoginType(Prefs.Companion.LoginType.Email)
        unregisteredApi.login(user.loginOrEmail, user.password)
            .asLiveData()
    }

    /**
     * Each read builds a new combined LiveData instance, and null field values become empty
     * strings.
     */
    val user: MutableLiveData<ReauthenticateUser>
        get() = Combined2LiveData<String, String, ReauthenticateUser>(login, password) { l, p ->
            ReauthenticateUser(
                l
                    ?: "", p
                    ?: ""
            )
        }

    fun onClick() {
        userMutableLiveData.value = ReauthenticateUser(login.value ?: "", password.value ?: "")
    }

    /**
     * Token and login type are read before clear() so they survive the wipe and can be written
     * back before the new auth data is stored.
     */
    fun save(it: MeResponse) {
        val fbToken = prefs.fbToken()
        val loginType = prefs.getLoginType()
        prefs.clear()
        fbToken?.let { prefs.fbToken(it) }
        prefs.saveLoginType(loginType)
        prefs.putAuthData(it)
        embraceLogger.setupUserIdentity()
        brazeManager.setupBrazeUser()
    }
}
