/*
 * Backs the settings screen by launching account operations in viewModelScope and building the
 * cancel-subscription warning text. cancelSubscription and getSubscriptionStatus return nothing,
 * so their results must be read from wherever AccountRepository publishes them. The warning fills
 * one string resource with two parts, and both parts are picked from the subscription's payment
 * provider by matching when branches.
 */
package com.selvefen.mobile.screens.tabs.library.settings

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.selvefen.mobile.R
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.models.GloPaymentProvider
import com.selvefen.mobile.core.models.server.SubscriptionResponse
import com.selvefen.mobile.core.remote.api.RegisteredApi
import com.selvefen.mobile.core.repositories.AccountRepository

import kotlinx.coroutines.launch

class SettingsFragmentVM(
  val context: Context,
  val prefs: Prefs,
  val registeredApi: RegisteredApi,
  val accountRepository: AccountRepository
) : ViewModel() {

    /**
     * Because it runs in viewModelScope, the call is cancelled if the ViewModel is cleared before
     * it finishes.
     */
    fun cancelSubscription() {
        viewModelScope.launch {
            accountRepository.cancelSubscription()
        }
    }

    fun getSubscriptionStatus() {
        viewModelScope.launch {
            accountRepository.refreshUserAccount()
        }
    }

    /**
     * A null subscription or provider counts as none, which gives the unknown-provider text and
     * the website text.
     */
    fun getNeedsSubscriptionDeactivatedMessage(subscription: SubscriptionResponse.Subscription?): String {
        return context.getString(
            R.string.cancel_subscription_subscription_active_message,
            getPaymentProviderMessage(subscription?.provider),
            getPaymentLocationMessage(subscription?.provider)
        )
    }

    private fun getPaymentProviderMessage(paymentProvider: GloPaymentProvider?): String {
        val provider = paymentProvider ?: GloPaymentProvider.none

        @Suppress("IMPLICIT_CAST_TO_ANY")
        return when (provider) {
            GloPaymentProvider.google -> context.getString(R.string.cancel_subscription_payment_provider_google)
            // Vantiv, stripe, unknown and none share the unknown text. Any other constant is named
            // by its uppercased enum name, so a constant named foo shows as FOO.
            GloPaymentProvider.vantiv, GloPaymentProvider.stripe, GloPaymentProvider.unknown, GloPaymentProvider.none ->
                context.getString(R.string.cancel_subscription_payment_provider_unknown)
            else -> context.getString(
                R.string.cancel_subscription_payment_provider_known,
                provider.name.uppercase()
            )
        }
    }

    private fun getPaymentLocationMessage(paymentProvider: GloPaymentProvider?): String {
        val provider = paymentProvider ?: GloPaymentProvider.none

        @Suppress("IMPLICIT_CAST_TO_ANY")
        return when (provider) {
            GloPaymentProvider.google -> context.getString(R.string.cancel_subscription_payment_location_google)
            // Keep these branches in step with getPaymentProviderMessage so that the two halves of
            // the message agree.
            GloPaymentProvider.vantiv, GloPaymentProvider.stripe, GloPaymentProvider.unknown, GloPaymentProvider.none ->
                context.getString(R.string.cancel_subscription_payment_location_website)
            else -> context.getString(
                R.string.cancel_subscription_payment_location_another,
                provider.name.uppercase()
            )
        }
    }
}
