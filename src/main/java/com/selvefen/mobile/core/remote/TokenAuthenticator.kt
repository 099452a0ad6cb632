package com.selvefen.mobile.core.remote

import com.selvefen.mobile.core.database.Prefs
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenAuthenticator(val prefs: Prefs) : Authenticator {
    /**
     * OkHttp calls this on a 401 and retries the request with the stored token as a Bearer token.
     * If there is no token, the header is empty.
     */
    override fun authenticate(route: Route?, response: Response): Request {
        val access = prefs.getAuthData()?.token
        return response.request.newBuilder()
            .header("Authorization", access?.let { "Bearer $it" } ?: "")
            .build()
    }
}
