/*
 * Lists the subscription states, with unknown as a fallback constant.
 */
package com.selvefen.mobile.core.models

enum class GloSubscriptionStatus {
    active, dunning, cancelled, hold, declined, unknown
}
