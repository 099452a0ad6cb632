/*
 * Turns the server's user data into yes-or-no answers about access, renewal and the kind of user.
 * Each MeResponse check reads user.data.status, and some also read paymentType. A null user, data
 * or status falls through to each check's else branch. canCancelSubscription applies the same kind
 * of rule to one subscription, and isLoggedInAndPaid joins the stored login state with
 * hasFullAccess on Prefs.authData.
 */
@file:JvmName("GlobalSubscriptionStatusKt")

package com.selvefen.mobile.core.utilities

import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.models.GloPaymentProvider
import com.selvefen.mobile.core.models.GloSubscriptionStatus
import com.selvefen.mobile.core.models.GloUserStatus
import com.selvefen.mobile.core.models.server.MeResponse
import com.selvefen.mobile.core.models.server.SubscriptionResponse

fun MeResponse.isEligibleForNewSubscription(): Boolean = user?.data?.eligibleForNewSubscription ?: false

/**
 * A null status reaches the else branch, so a response with no user data counts as in good
 * standing.
 */
fun MeResponse.isInGoodStanding(): Boolean = when (user?.data?.status) {
        GloUserStatus.unspecified, GloUserStatus.unregistered, GloUserStatus.email_not_verified,
        GloUserStatus.hold, GloUserStatus.suspend_after_billing_cycle, GloUserStatus.free_period_expired,
        GloUserStatus.declined_trial, GloUserStatus.declined_paid, -> {
            false
        }
        else -> true
    }

/**
 * Renewal is offered only for the lapsed statuses listed here, and only when the user pays through
 * Google; a declined_paid user on any other provider gets false.
 */
fun MeResponse.isEligibleToRenew(): Boolean = when (user?.data?.status) {
        GloUserStatus.suspend_after_billing_cycle,
        GloUserStatus.free_period_expired,
        GloUserStatus.declined_trial,
        GloUserStatus.declined_paid,
        -> {
            user?.data?.paymentType == GloPaymentProvider.google
        }
        else -> {
            false
        }
    }

/**
 * This is true only for an unregistered user whose payment type is unknown.
 */
fun MeResponse.isPreviewUser(): Boolean = when (user?.data?.status) {
        GloUserStatus.unregistered -> user?.data?.paymentType == GloPaymentProvider.unknown
        else -> false
    }

fun MeResponse.isGuestUser(): Boolean = when (user?.data?.status) {
        GloUserStatus.guest -> true
        else -> false
    }

fun MeResponse.hasFullAccess(): Boolean = when (user?.data?.status) {
        GloUserStatus.trial_user,
        GloUserStatus.paid_user,
        GloUserStatus.free_user,
            GloUserStatus.before_hold,
            GloUserStatus.suspend_before_billing_cycle -> {
            true
        }
        else -> false
    }

/**
 * A subscription still billed by its provider (active, dunning or on hold) has to be cancelled
 * with that provider first; any other status, or no provider at all, can be cancelled here.
 */
fun SubscriptionResponse.Subscription.canCancelSubscription(): Boolean =
    provider == null || provider == GloPaymentProvider.none || when (status) {
        GloSubscriptionStatus.active, GloSubscriptionStatus.dunning, GloSubscriptionStatus.hold -> false
        else -> true
    }

/**
 * The elvis operator binds tighter than &&, so a login with no stored auth data gives false.
 */
val Prefs.isLoggedInAndPaid: Boolean
    get() = isLoggedIn() && authData?.hasFullAccess() ?: false
