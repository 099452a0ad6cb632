/*
 * Sign-up fields, with the opt-in as a string; the Apple token and code stay null unless given.
 */
package com.selvefen.mobile.models.user

data class GloRegisterUserParameters(
    val anonymousId: String,
    val email: String,
    val first_name: String,
    val last_name: String,
    val optInMarketing: String,
    val password: String,
    val tandc_version: String,
    val appleIdToken: String? = null,
    val appleAuthCode: String? = null
)
