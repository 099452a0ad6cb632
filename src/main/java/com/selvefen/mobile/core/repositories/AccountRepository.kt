package com.selvefen.mobile.core.repositories

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.facebook.AccessToken
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.models.domain.GloUser
import com.selvefen.mobile.core.models.server.GloAppleLoginRequest
import com.selvefen.mobile.core.models.server.GloFbLoginRequest
import com.selvefen.mobile.core.models.server.MeResponse
import com.selvefen.mobile.core.models.server.SubscriptionRequest
import com.selvefen.mobile.core.models.server.SubscriptionResponse
import com.selvefen.mobile.core.remote.Event
import com.selvefen.mobile.core.remote.Status
import com.selvefen.mobile.core.remote.api.RegisteredApi
import com.selvefen.mobile.core.remote.api.UnregisteredApi
import com.willowtreeapps.signinwithapplebutton.SignInWithAppleResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/*
    This class provides an abstraction layer over the remote apis and the local prefs

    All data fetching functions are suspend funs that run inside withContext(Dispatchers.IO)
    and emit their results via the LiveData below
 */
class AccountRepository(val context: Context, val prefs: Prefs, val registeredApi: RegisteredApi, val unregisteredApi: UnregisteredApi) {

    private val _gloUserLiveData = MutableLiveData<GloUser?>()
    val gloUser: LiveData<GloUser?>
        get() = _gloUserLiveData

    private val _cancelSubscriptionLiveData = MutableLiveData<Event<Unit>>()
    val cancelSubscription: LiveData<Event<Unit>>
        get() = _cancelSubscriptionLiveData

    fun clearLiveData() {
        // postValue is applied later on the main thread, so observers do not see null immediately
        // after this returns.
        _gloUserLiveData.postValue(null)
    }

    suspend fun getCachedUserAccount() {
        withContext(Dispatchers.IO) { _gloUserLiveData.postValue(prefs.getGloUser()) }
    }

    suspend fun refreshUserAccount() {
        withContext(Dispatchers.IO) {

            /*
                If any of our network calls fail then the refreshed user is marked with an error status
             */
            var meResponse: Event<MeResponse?>? = null
            var subResponse: Event<SubscriptionResponse?>? = null
            var validateResponse: Event<SubscriptionResponse?>? = null
            var errorStatus = Status.SUCCESS

            // Each collect suspends until its flow completes and keeps only the last emitted
            // value, so these calls run one after another.
            registeredApi.getMe().collect { meResponse = it }
            registeredApi.getSubscription().collect { subResponse = it }
            // This must run after getSubscription because it is built from that response; with no
            // subscription it is sent two empty strings.
            registeredApi.validateSubscription(
                SubscriptionRequest(
                    subResponse?.data?.subscription?.provider?.name
                        ?: "", subResponse?.data?.subscription?.providerId ?: ""
                )
            )
                .collect { validateResponse = it }

            // A flow that emits nothing leaves its response null, which does not count as an error
            // here.
            if (meResponse?.status == Status.ERROR || subResponse?.status == Status.ERROR || validateResponse?.status == Status.ERROR) {
                errorStatus = Status.ERROR
            }

            // The stored subscription comes from the validate call, not from getSubscription.
            saveGloUserForRefresh(meResponse?.data, validateResponse?.data?.subscription, errorStatus)
        }
    }

    suspend fun cancelSubscription() {
        withContext(Dispatchers.IO) {
            registeredApi.deleteUser().collect { _cancelSubscriptionLiveData.postValue(it) }
        }
    }

    suspend fun registerUserAccount(username: String, name: String, password: String) {
        withContext(Dispatchers.IO) {
            var meResponse: MeResponse? = null
            var errorStatus: Status? = Status.SUCCESS

            // Only the first two space-separated words are sent, so "Ada Lovelace" gives "Ada" and
            // "Lovelace".
            val splitName = name.split(" ")
            unregisteredApi.register(
                "",
                username, splitName[0],
                splitName.getOrElse(1) { "" }, "", password, ""
            )
                .collect {
                    // If the flow emits several values, the last one's data and status are the
                    // ones saved.
                    meResponse = it.data
                    errorStatus = it.status
                }

            saveGloUserForSignUp(meResponse, errorStatus)
        }
    }

    suspend fun signIntoUserAccountByEmail(username: String, password: String) {
        withContext(Dispatchers.IO) {

            var meResponse: MeResponse? = null
            var subResponse: SubscriptionResponse.Subscription? = null

            unregisteredApi.login(username, password).collect { meResponse = it.data }
            // This runs only after the login flow has finished collecting.
            registeredApi.getSubscription().collect { subResponse = it.data?.subscription }

            //TODO: we should probably make sure our login and subscription fetches are successful before we reach this line
            saveGloUserForSignIn(Prefs.Companion.LoginType.Email, meResponse, subResponse)

        }
    }

    suspend fun signIntoUserAccountByFacebook(appId: String, accessToken: AccessToken) {
        withContext(Dispatchers.IO) {

            var meResponse: MeResponse? = null
            var subResponse: SubscriptionResponse.Subscription? = null

            unregisteredApi.fbLogin(GloFbLoginRequest(appId, accessToken.token))
                .collect { meResponse = it.data }
            registeredApi.getSubscription().collect { subResponse = it.data?.subscription }

            //TODO: here also we can consider checking that our data fetches are successful
            saveGloUserForSignIn(Prefs.Companion.LoginType.FaceBook, meResponse, subResponse)
        }
    }

    suspend fun signIntoUserAccountByApple(signInWithAppleResult: SignInWithAppleResult.Success) {
        withContext(Dispatchers.IO) {

            var meResponse: MeResponse? = null
            var subResponse: SubscriptionResponse.Subscription? = null

            unregisteredApi.appleLogin(
                GloAppleLoginRequest(
                    GloAppleLoginRequest.AppleReg(
                        auth_code = signInWithAppleResult.authorizationCode
                    )
                )
            ).collect { meResponse = it.data }

            registeredApi.getSubscription().collect { subResponse = it.data?.subscription }

            //TODO: here also we can consider checking that our data fetches are successful
            saveGloUserForSignIn(Prefs.Companion.LoginType.Apple, meResponse, subResponse)
        }
    }

    private fun saveGloUserForRefresh(meResponse: MeResponse?, subResponse: SubscriptionResponse.Subscription?, errorStatus: Status) {
        val gloUser = GloUser(meResponse?.token, meResponse?.user?.copy(), subResponse?.copy(), errorStatus)

        //only save to shared prefs if i have updated our subscription details
        if (meResponse != null && subResponse != null) {
            prefs.saveGloUser(gloUser)
        }

        _gloUserLiveData.postValue(gloUser)
    }

    private fun saveGloUserForSignUp(meResponse: MeResponse?, errorStatus: Status?) {
        val newUser = GloUser(
            meResponse?.token, meResponse?.user?.copy(),
            null, errorStatus ?: Status.ERROR
        )

        //for signup only save to shared prefs if we have a valid user token
        if (meResponse != null) {
            prefs.saveGloUser(newUser)
        }

        _gloUserLiveData.postValue(newUser)
    }

    private fun saveGloUserForSignIn(
        loginType: Prefs.Companion.LoginType, meResponse: MeResponse?,
        subResponse: SubscriptionResponse.Subscription?
    ) {
        val gloUser = GloUser(meResponse?.token, meResponse?.user?.copy(), subResponse?.copy())

        //for signin only save to shared prefs if i have a valid subscription
        if (meResponse != null && subResponse != null) {
            // The Facebook token is read before clear() wipes all prefs and written back
            // afterwards, so these three calls must keep this order.
            val fbToken = prefs.fbToken()//we only take the fb token temporarily in preparation for clearing all shared preferences
            // Clearing first means no values from a previous account survive into the new sign-in;
            // only the login type, the Facebook token and the new user are written back.
            prefs.clear()
            prefs.saveLoginType(loginType)
            fbToken?.let { prefs.fbToken(it) }
            prefs.saveGloUser(gloUser)
        }
        _gloUserLiveData.postValue(gloUser)
    }
}
