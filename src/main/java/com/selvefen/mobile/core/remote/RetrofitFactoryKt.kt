/*
 * Creates a Retrofit service of the reified interface type T through RetrofitFactory, with a
 * default base URL and no access token unless one is requested.
 */
@file:JvmName("RetrofitFactoryKt")

package com.selvefen.mobile.core.remote

import android.content.Context
import com.selvefen.mobile.core.database.Prefs

inline fun <reified T> createApi(
    url: String = "https://api.example/mobile/",
    withAccessToken: Boolean = false,
    prefs: Prefs,
    applicationContext: Context
) : T {
    return RetrofitFactory.getRetrofit(url, withAccessToken, prefs, applicationContext).create(T::class.java)
}
