/*
 * Runs the subscription dialog's network calls by turning trigger LiveData into API results.
 * Setting a MutableLiveData trigger runs a switchMap that calls an API and converts the returned
 * flow with asLiveData. Setting planId sends a subscription update that carries whatever
 * purchaseToken holds at that moment, so the token must be assigned first. updateAuth() triggers
 * the profile fetch, getSubscriptionPlans() triggers the product ID fetch, and saveUserProfile
 * stores the fetched profile and logs the purchase.
 */
package com.selvefen.mobile.screens.dialogs.join_us_dialog

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import com.selvefen.mobile.R
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.loggers.EmbraceLogger
import com.selvefen.mobile.core.loggers.FirebaseLogger
import com.selvefen.mobile.core.loggers.SegmentLogger
import com.selvefen.mobile.core.models.server.GloSubscriptionUpdateRequest
import com.selvefen.mobile.core.models.server.MeResponse
import com.selvefen.mobile.core.remote.api.RegisteredApi
import com.selvefen.mobile.core.remote.api.UnregisteredApi

class JoinUsDialogViewModel(
    val prefs: Prefs,
    val context: Context,
    val unregisteredApi: UnregisteredApi,
    val registeredApi: RegisteredApi,
    val segmentLogger: SegmentLogger,
    val embraceLogger: EmbraceLogger,
    val firebaseLogger: FirebaseLogger
) : ViewModel() {
    val dialogTitle = MutableLiveData("")
    val yearlySubscriptionPrice = MutableLiveData("")
    val monthlySubscriptionPrice = MutableLiveData("")
    val planId = MutableLiveData<String>()
    var purchaseToken = ""

    /**
     * Each call builds a new mapped LiveData, so callers must observe the returned instance. The
     * request runs for each plan id emitted while it is observed, and that id is passed into the
     * body.
     */
    fun updateSubscriptionStatusOnServer() = planId.switchMap {
        val loginResultData = prefs.authData
        // Missing auth data gives a null userId rather than stopping the request.
        val userId = loginResultData?.user?.data?.id
        val providerId = context.getString(R.string.google_pay_provider_id)
        val body = GloSubscriptionUpdateRequest.Body(providerId, purchaseToken, it)
        registeredApi.updateSubscription(GloSubscriptionUpdateRequest(userId, body)).asLiveData()
    }


    val updateAuth = MutableLiveData<Unit>()
    fun updateAuth() {
        updateAuth.value = Unit
    }

    fun saveUserProfile(response: MeResponse?) {
        // A null response skips both the storing and the purchase logging.
        response?.let {
            prefs.putAuthData(it)
            embraceLogger.setupUserIdentity()
            segmentLogger.logInAppPurchase()
            firebaseLogger.logInAppPurchase()
        }

    }

    /**
     * Each value set on updateAuth starts a fresh getMe call for observers of the returned
     * LiveData.
     */
    fun updateUserProfile() = updateAuth.switchMap {
        registeredApi.getMe().asLiveData()
    }

    val getSubscriptionPlans = MutableLiveData<Unit>()

    fun getSubscriptionPlans() {
        getSubscriptionPlans.value = Unit
    }

    /**
     * The provider id comes from the same string resource used for subscription updates.
     */
    fun updatePlanIds() = getSubscriptionPlans.switchMap {
        val providerId = context.getString(R.string.google_pay_provider_id)
        unregisteredApi.getSubscriptionProductIds(providerId).asLiveData()
    }

}
