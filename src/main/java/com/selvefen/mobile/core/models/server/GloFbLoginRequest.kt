/*
 * Holds an app id and an access token as one immutable value that compares by value.
 */
package com.selvefen.mobile.core.models.server

data class GloFbLoginRequest(val fb_app_id: String, val fb_access_token: String)
