package com.selvefen.mobile.remote

import com.selvefen.mobile.domain.Prefs
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenAuthenticator(val prefs: Prefs) : Authenticator {
    /**
     * Retries with Authorization set to the stored token as a Bearer token, or an empty value when
     * none is stored.
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        val token = prefs.getAuthData()?.token
        return response.request().newBuilder()
            .header("Authorization", token?.let { "Bearer $it" } ?: "")
            .build()
    }
}
