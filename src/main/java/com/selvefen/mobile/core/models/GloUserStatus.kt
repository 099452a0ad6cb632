/*
 * Lists the account states, including suspension, decline, guest and unspecified variants.
 */
package com.selvefen.mobile.core.models

enum class GloUserStatus {
    paid_user,
    trial_user,
    free_user,
    suspend_before_billing_cycle,
    hold,
    before_hold,
    guest,
    suspend_after_billing_cycle,
    free_period_expired,
    declined_trial,
    declined_paid,
    email_not_verified,
    unregistered,
    unspecified
}
