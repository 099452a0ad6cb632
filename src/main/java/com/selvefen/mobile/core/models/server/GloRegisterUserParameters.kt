/*
 * Bundles registration fields into one value; the two Apple fields default to null when omitted.
 */
package com.selvefen.mobile.core.models.server

data class GloRegisterUserParameters(
		val anonymousId: String,
		val email: String,
		val first_name: String,
		val last_name: String,
		val optInMarketing: String,
		val password: String,
		val tandc_version: String,
		val appleIdToken: String? = null,
		val appleAuthCode: String? = null)
