@file:JvmName("GlobalSubscriptionStatusKt")

package com.selvefen.mobile.utilities

import com.selvefen.mobile.domain.Prefs
import com.selvefen.mobile.models.GloPaymentProvider
import com.selvefen.mobile.models.GloUserStatus
import com.selvefen.mobile.models.MeResponse

val MeResponse.isEligibleForNewSubscription: Boolean
    get() = user?.attributes?.eligibleForNewSubscription ?: false

/**
 * A null user or status falls to else, so it counts as good standing.
 */
val MeResponse.isInGoodStanding: Boolean
    get() = when (user?.attributes?.status) {
        GloUserStatus.unspecified, GloUserStatus.unregistered, GloUserStatus.email_not_verified,
        GloUserStatus.hold, GloUserStatus.suspend_after_billing_cycle, GloUserStatus.free_period_expired,
        GloUserStatus.declined_trial, GloUserStatus.declined_paid, -> {
            false
        }
        else -> true
    }

/**
 * Only lapsed statuses paid through Google can renew. A null status gives false.
 */
val MeResponse.isEligibleToRenew: Boolean
    get() = when (user?.attributes?.status) {
        GloUserStatus.suspend_after_billing_cycle,
        GloUserStatus.free_period_expired,
        GloUserStatus.declined_trial,
        GloUserStatus.declined_paid,
        -> {
            user?.attributes?.paymentType == GloPaymentProvider.google
        }
        else -> {
            false
        }
    }

/**
 * A preview user is an unregistered user with an unknown payment provider.
 */
val MeResponse.isPreviewUser: Boolean
    get() = when (user?.attributes?.status) {
        GloUserStatus.unregistered -> user?.attributes?.paymentType == GloPaymentProvider.unknown
        else -> false
    }

val MeResponse.isGuestUser: Boolean
    get() = when (user?.attributes?.status) {
        GloUserStatus.guest -> true
        else -> false
    }

fun MeResponse.hasFullAccess(): Boolean = when (user?.attributes?.status) {
        GloUserStatus.trial_user,
        GloUserStatus.paid_user,
        GloUserStatus.free_user,
            GloUserStatus.before_hold,
            GloUserStatus.suspend_before_billing_cycle -> {
            true
        }
        else -> false
    }

val Prefs.isLoggedInAndPaid: Boolean
    get() = isLoggedIn && authData?.hasFullAccess() ?: false
