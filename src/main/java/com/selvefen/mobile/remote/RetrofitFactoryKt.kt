/*
 * Creates an implementation of API interface T through RetrofitFactory, defaulting to the mobile
 * base URL without a token.
 */
package com.selvefen.mobile.remote

import com.selvefen.mobile.domain.Prefs

inline fun <reified T> createApi(
    url: String = "https://api.studio.example/mobile/",
    withAccessToken: Boolean = false,
    prefs: Prefs,
): T {
    val retrofit = RetrofitFactory.getRetrofit(url,withAccessToken, prefs)
    return retrofit.create(T::class.java)
}
