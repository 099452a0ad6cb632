/*
 * Builds Retrofit instances whose OkHttp clients share one disk cache, add fixed client headers
 * and, when asked, the stored Bearer token to every request, and pass 401 responses to
 * TokenAuthenticator. getRetrofit goes through getBuilder, which puts off building the client
 * through getClientBuilder until the first call is made. The base URL comes from a system property
 * when one is set, else from the given one. One Moshi instance is shared by every converter.
 */
package com.selvefen.mobile.core.remote

import android.content.Context
import com.selvefen.mobile.core.database.Prefs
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
     * Sent as the ApiVersion header on each request.
     */
    const val API_VERSION = "4.98.2"
    /**
     * System property that, when set, replaces the API base URL written at each client (e.g.
     * http://127.0.0.1:<port>/mobile/ for the local backend of the start command and the tests).
     */
    const val API_URL_PROPERTY = "selvefen.api.url"
    val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    private var httpCache: Cache? = null

    /**
     * Synchronized so that concurrent first calls create a single Cache, shared by every client,
     * rather than two over the same directory; the size limit is 51200 * 1024 = 52,428,800 bytes.
     */
    @Synchronized
    private fun getCache(applicationContext: Context): Cache =
        httpCache ?: Cache(File(applicationContext.cacheDir, "http_cache"), 51200 * 1024.toLong())
            .also { httpCache = it }

    private fun getClientBuilder(
        withAccessToken: Boolean = false,
        prefs: Prefs,
        applicationContext: Context
    ): OkHttpClient.Builder {
        // Each call returns a new builder, so each Retrofit instance gets its own client with its
        // own withAccessToken setting, while all of them share the cache.
        return OkHttpClient().newBuilder()
            .addInterceptor { chain: Interceptor.Chain ->
                applyHeaders(chain, withAccessToken, prefs)
            }
            .cache(getCache(applicationContext))
            .authenticator(TokenAuthenticator(prefs))
    }

    private fun addCacheHeader(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val hasNoCache = chain.request().headers.any { it.second == "no-cache" }

        return if (hasNoCache) {
            response
        } else {
            // Cache response for 1 day
            val cacheControl = CacheControl.Builder()
                .maxAge(1, TimeUnit.DAYS)
                .build()

            response.newBuilder()
                .removeHeader("Pragma")
                .removeHeader("Cache-Control")
                .header("Cache-Control", "$cacheControl")
                .build()
        }
    }

    private fun applyHeaders(chain: Interceptor.Chain, withAccessToken: Boolean, prefs: Prefs) =

        chain.proceed(
            chain.request().newBuilder().apply {
                header("User-Agent", "Mozilla/5.0 (X11; Linux i686; rv:10.0) Gecko/20100101 Firefox/10.0")
                header("ApiVersion", API_VERSION)
                header("Client-Type", "android")

                // Auth headers are added only when the client was built with withAccessToken and
                // Prefs holds auth data; each provider flag header also needs the matching user id
                // to be present.
                if (withAccessToken && prefs.hasAuthData()) {
                    val authData = prefs.getAuthData()
                    header("Authorization", "Bearer ${authData?.token}")
                    when (prefs.getLoginType()) {
                        Prefs.Companion.LoginType.FaceBook -> {
                            val facebookId = authData?.user?.data?.facebookId
                            if (facebookId != null)
                                header("X-Facebook-User", "true")
                        }
                        Prefs.Companion.LoginType.Apple -> {
                            val appleId = authData?.user?.data?.appleId
                            if (appleId != null)
                                header("X-Apple-User", "true")
                        }
                        else -> {}
                    }
                }
            }.build()
        )

    private fun getBuilder(
        url: String,
        withAccessToken: Boolean = false,
        prefs: Prefs,
        applicationContext: Context
    ): Retrofit.Builder {
        return Retrofit.Builder()
            // the OkHttp client is built lazily on the first call
            .callFactory(object : Call.Factory {
                // The cache and client are set up only when a request is first made; Kotlin's
                // default lazy is synchronized, so concurrent first calls share one client.
                private val client: OkHttpClient by lazy {
                    getClientBuilder(withAccessToken, prefs, applicationContext).build()
                }

                override fun newCall(request: Request): Call {
                    return client.newCall(request)
                }
            })
            .baseUrl(System.getProperty(API_URL_PROPERTY) ?: url)
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
    }

    fun getRetrofit(
        url: String,
        withAccessToken: Boolean = false,
        prefs: Prefs,
        applicationContext: Context
    ): Retrofit {
        return getBuilder(url, withAccessToken, prefs, applicationContext)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addConverterFactory(NullOnEmptyConverterFactory()).build()
    }
}
