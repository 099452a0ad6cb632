/*
 * Carries a Facebook app id and access token for login.
 */
package com.selvefen.mobile.models.user

data class GloFbLoginRequest(
    val fb_app_id: String,
    val fb_access_token: String
)
