/*
 * Pairs a nullable user id with a body naming the provider, provider id and plan.
 */
package com.selvefen.mobile.models.user

data class GloSubscriptionUpdateRequest(
    val userId: String?,
    val body: Body
) {
    data class Body(
        val provider: String,
        val providerId: String,
        val planId: String
    )
}
