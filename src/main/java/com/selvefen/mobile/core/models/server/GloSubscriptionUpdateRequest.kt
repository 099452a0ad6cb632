/*
 * Pairs a nullable userId with a nested provider, providerId and planId body.
 */
package com.selvefen.mobile.core.models.server

data class GloSubscriptionUpdateRequest(val userId: String?, val body: Body) {

	data class Body(val provider: String, val providerId: String, val planId: String)

}
