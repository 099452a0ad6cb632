/*
 * Builds Retrofit instances for the mobile API whose requests carry fixed client headers and, when
 * requested, a Bearer token from Prefs. getRetrofit goes through getBuilder, whose lazy
 * Call.Factory builds its OkHttpClient via getClientBuilder, which attaches applyHeaders as the
 * interceptor, the shared disk cache and TokenAuthenticator. Every client shares one Moshi and one
 * Cache object, and nothing touches App.instance or the cache until a first request runs.
 */
package com.selvefen.mobile.remote

import com.selvefen.mobile.App
import com.selvefen.mobile.domain.Prefs
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.Call
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object RetrofitFactory {

    /**
     * Shared by all converters built here; KotlinJsonAdapterFactory lets Moshi map Kotlin classes
     * by reflection.
     */
    val moshi: Moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()

    private val httpCache: Cache by lazy {
        // 50 * 1024 * 1024 = 52,428,800 bytes; the .toLong() makes the product a Long.
        // App.instance must exist before the first request.
        Cache(File(App.instance.cacheDir, "http_cache"), 50 * 1024 * 1024.toLong())  //50 MiB
    }

    /**
     * Every client gets its own interceptor, the shared 50 MiB disk cache under cacheDir/http_cache,
     * and an authenticator that reads the token from prefs.
     */
    private fun getClientBuilder(withAccessToken: Boolean = false, prefs: Prefs): OkHttpClient.Builder =
        OkHttpClient().newBuilder()
            .addInterceptor { chain ->
                applyHeaders(chain, withAccessToken, prefs)
            }
            .cache(httpCache)
            .authenticator(TokenAuthenticator(prefs))

    private fun addCacheHeader(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // Request asked for no-cache: leave the response untouched
        if (chain.request().headers().any { h -> h.second == "no-cache" })
            return response
        // Re-write response header to force use of cache
        val cacheControl = CacheControl.Builder()
            .maxAge(1, TimeUnit.DAYS)
            .build()

        return response.newBuilder()
            .removeHeader("Pragma")
            .removeHeader("Cache-Control")
            .header(
                "Cache-Control", cacheControl.toString()
            )
            .build()
    }

    fun applyHeaders(
        chain: Interceptor.Chain,
        withAccessToken: Boolean = false,
        prefs: Prefs
    ): Response {
        // header() below replaces any value of the same name already on the incoming request
        // rather than adding a second one.
        val requestBuilder = chain.request().newBuilder()
        requestBuilder.run {
            header(
                "User-Agent",
                "Mozilla/5.0 (X11; Linux i686; rv:10.0) Gecko/20100101 Firefox/10.0"
            )
            header("ApiVersion", "4.88.0")
            header("Client-Type", "android")
            // Authorization is set only when the client was built with withAccessToken and prefs
            // report stored auth data.
            if (withAccessToken && prefs.hasAuthData()) {
                val authData = prefs.getAuthData()
                header("Authorization", "Bearer " + authData?.token)
                // Provider headers also depend on the stored user: a FaceBook login without a
                // facebookId sends no X-Facebook-User.
                when (prefs.loginType) {
                    Prefs.Companion.LoginType.FaceBook -> if (authData?.user?.attributes?.facebookId != null) {
                        header("X-Facebook-User", "true")
                    }
                    Prefs.Companion.LoginType.Apple -> if (authData?.user?.attributes?.appleId != null) {
                        header("X-Apple-User", "true")
                    }
                    else -> {}
                }
            }
        }

        val newRequest = requestBuilder.build()
        return chain.proceed(newRequest)
    }

    private fun getBuilder(
        url: String,
        withAccessToken: Boolean = false,
        prefs: Prefs
    ): Retrofit.Builder =
        Retrofit.Builder()
            .callFactory(object : Call.Factory {
                // Kotlin lazy is synchronized by default, so concurrent first requests still build
                // one client per Retrofit.
                private val client by lazy {
                    getClientBuilder(withAccessToken, prefs).build()
                }

                override fun newCall(request: Request): Call {
                    return client.newCall(request)
                }
            })
            .baseUrl(url)
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(MoshiConverterFactory.create(moshi))

    /**
     * Each call builds a new Retrofit and, on its first request, a new OkHttpClient using the
     * shared Cache instance.
     */
    fun getRetrofit(
        url: String,
        withAccessToken: Boolean = false,
        prefs: Prefs
    ): Retrofit =
        getBuilder(url, withAccessToken, prefs)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addConverterFactory(NullOnEmptyConverterFactory())
            .build()
}
