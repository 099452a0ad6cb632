/*
 * Declares the Retrofit description of the app's backend: login and token refresh, catalog and
 * search queries, livestream status, and signed media lookups. Every call is a suspend function
 * that returns a Retrofit Response, so callers read the status code and error body themselves
 * instead of catching HTTP exceptions. Instances come only from the companion's create, which
 * builds them through RetrofitFactory with the given Prefs and Context. Paths without a leading
 * slash are appended to the base URL. Paths that start with a slash resolve from the host root
 * instead.
 */
package com.selvefen.mobile.core.remote.api

import android.content.Context
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.models.server.AccessToken
import com.selvefen.mobile.core.models.server.AudioResponse
import com.selvefen.mobile.core.models.server.ClassResponse
import com.selvefen.mobile.core.models.server.ClassesResponse
import com.selvefen.mobile.core.models.server.CollectionResponse
import com.selvefen.mobile.core.models.server.FullProrgamResponse
import com.selvefen.mobile.core.models.server.GloAppleLoginRequest
import com.selvefen.mobile.core.models.server.GloFbLoginRequest
import com.selvefen.mobile.core.models.server.GloLoginUserRequest
import com.selvefen.mobile.core.models.server.GloRegisterUserParameters
import com.selvefen.mobile.core.models.server.IapResponse
import com.selvefen.mobile.core.models.server.LiveStreamsHealthResponse
import com.selvefen.mobile.core.models.server.LivestreamUnregResponse
import com.selvefen.mobile.core.models.server.LivestreamsUnregResponse
import com.selvefen.mobile.core.models.server.LocationResponse
import com.selvefen.mobile.core.models.server.MeResponse
import com.selvefen.mobile.core.models.server.MobileConfig
import com.selvefen.mobile.core.models.server.ModalitySubfiltersResponse
import com.selvefen.mobile.core.models.server.MusicResponse
import com.selvefen.mobile.core.models.server.OnboardingResponse
import com.selvefen.mobile.core.models.server.ProgramsResponse
import com.selvefen.mobile.core.models.server.SearchClassesResponse
import com.selvefen.mobile.core.models.server.SearchFilterResponse
import com.selvefen.mobile.core.models.server.SearchGroupingByIdResponse
import com.selvefen.mobile.core.models.server.SearchGroupingsResponse
import com.selvefen.mobile.core.models.server.SearchProgramsResponse
import com.selvefen.mobile.core.models.server.SearchStylesResponse
import com.selvefen.mobile.core.models.server.SearchTeachersResponse
import com.selvefen.mobile.core.models.server.ShelvesResponse
import com.selvefen.mobile.core.models.server.SubscriptionPlansResponse
import com.selvefen.mobile.core.models.server.TeacherResponse
import com.selvefen.mobile.core.models.server.TeachersResponse
import com.selvefen.mobile.core.models.server.TermsResponse
import com.selvefen.mobile.core.models.server.VideoResponse
import com.selvefen.mobile.core.remote.RetrofitFactory
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface GloApi {
    /**
     * The login, Facebook, Apple and register calls all send their request object as a JSON body
     * and share MeResponse as the reply type, so each sign-in route yields the same user payload.
     */
    @POST("user/login")
    suspend fun login(@Body loginUserRequest: GloLoginUserRequest): Response<MeResponse>

    @POST("user/fb_login")
    suspend fun fbLogin(@Body fbLoginRequest: GloFbLoginRequest): Response<MeResponse>

    @POST("user/apple_login")
    suspend fun appleLogin(@Body fbLoginRequest: GloAppleLoginRequest): Response<MeResponse>

    @POST("user/register")
    suspend fun register(@Body registerUserParameters: GloRegisterUserParameters): Response<MeResponse>

    /**
     * The path starts with a slash, so it resolves from the host root and skips the base path's
     * mobile segment. The body is form-encoded. grant_type defaults to refresh_token unless the
     * caller passes another value. Every entry in headers is added to this request only.
     */
    @FormUrlEncoded
    @POST("/api/v4/oauth/token")
    suspend fun getAccessToken(
        @HeaderMap headers: Map<String,String>,
        @Field("grant_type") grantType: String = "refresh_token",
        @Field("refresh_token") refreshToken: String):
            Response<AccessToken>

    /**
     * The leading slash makes this resolve from the host root. Because the base path ends in
     * mobile, the resulting URL is the same as base plus health. With a Unit body type, only the
     * status code and headers carry information.
     */
    @GET("/mobile/health")
    suspend fun getNetworkHealth(): Response<Unit>

    @GET("me/utils/modality-subfilters")
    suspend fun modalitySubfilters(@Query("type") type: String ): Response<ModalitySubfiltersResponse>

    @GET("config")
    suspend fun getMobileConfig(): Response<MobileConfig>

    /**
     * Shares the classes path with searchClasses. Here all three query values are non-null, so
     * filters, page and limit are always sent.
     */
    @GET("classes")
    suspend fun classes(@Query("filters") filters: String, @Query("page") page: Int, @Query("limit") limit: Int): Response<SearchClassesResponse>

    /**
     * This absolute path resolves to the same prefix as the base URL.
     */
    @GET("/mobile/classes/{id}")
    suspend fun classesById(@Path("id") id: String): Response<ClassResponse>

    @GET("discover")
    suspend fun discover(): Response<Unit>

    @GET("discover/{id}")
    suspend fun discoverById(@Path("id") id: String): Response<Unit>

    @GET("discover/{id}/heartbeat")
    suspend fun heartbeat(@Path("id") id: String): Response<Unit>

    /**
     * Each map entry becomes one query parameter. An empty map sends the bare path.
     */
    @GET("foryou/all")
    suspend fun foryouAll(@QueryMap queryMap: Map<String,String>): Response<ShelvesResponse>

    @GET("foryou/{id}")
    suspend fun foryouById(@Path("id") id: String): Response<Unit>

    @GET("goals")
    suspend fun goals(): Response<Unit>

    @GET("iap")
    suspend fun iap(): Response<IapResponse>

    @GET("levels")
    suspend fun levels(@Query("filters") filters: String, @Query("page") page: Int, @Query("limit") limit: Int): Response<Unit>

    /**
     * This is the only id typed as Long. Retrofit converts it to text when filling the path
     * segment.
     */
    @GET("livestreams/{id}/health")
    suspend fun liveStreamsHealth(@Path("id") id: Long): Response<LiveStreamsHealthResponse>

    @GET("livestreams")
    suspend fun livestreams(): Response<LivestreamsUnregResponse>

    /**
     * A POST with no body parameter, so the request carries no body.
     */
    @POST("location")
    suspend fun location(): Response<LocationResponse>

    @GET("path-groupings")
    suspend fun groupings(): Response<Unit>

    @GET("path-groupings/{id}")
    suspend fun groupingsById(@Path("id") id: String): Response<Unit>

    @GET("livestreams/{id}")
    suspend fun getlivestream(@Path("id") id: String): Response<LivestreamUnregResponse>

    @GET("livestreams/{id}/signedurl")
    suspend fun signedurl(@Path("id") id: String): Response<Unit>

    /**
     * When section is left at its null default, Retrofit omits the parameter entirely.
     */
    @GET("onboarding")
    suspend fun onboarding(@Query("section") filters: String? = null): Response<OnboardingResponse>

    @GET("paths")
    suspend fun paths(): Response<Unit>

    @GET("policies/privacy_policy")
    suspend fun privacyPolicy(): Response<Unit>

    @GET("policies/terms_and_conditions")
    suspend fun termsAndConditions(): Response<Unit>

    @GET("music/{id}")
    suspend fun getSignedMusicUrl(@Path("id")musicId: String): Response<MusicResponse>

    /**
     * page and limit are required here. searchPrograms makes both nullable.
     */
    @GET("programs")
    suspend fun programs(@Query("filters")  filters: String, @Query("page")  page: Int, @Query("limit")  limit: Int): Response<ProgramsResponse>

    @GET("programs/{id}")
    suspend fun programsById(@Path("id") id: String): Response<FullProrgamResponse>

    @GET("props")
    suspend fun props(): Response<Unit>

    /**
     * provider is sent as a query value, and the returned plan list depends on it.
     */
    @GET("subscription/plans")
    suspend fun getSubscriptionPlans(@Query("provider")provider: String): Response<SubscriptionPlansResponse>

    @GET("suggestions/interests")
    suspend fun suggestionsInterests(): Response<Unit>

    @GET("suggestions/levels")
    suspend fun suggestionsLevels(): Response<Unit>

    @GET("audio/{id}")
    suspend fun audio(@Path("id") id: String): Response<AudioResponse>

    /**
     * Unlike the other id lookups, the nested Collection type is decoded as the whole response
     * body.
     */
    @GET("collections/{id}")
    suspend fun collectionsById(@Path("id") id: String): Response<CollectionResponse.Collection>

    @GET("tags")
    suspend fun tags(): Response<Unit>

    @GET("teachers")
    suspend fun teachers(): Response<TeachersResponse>

    @GET("teachers/{id}")
    suspend fun teachersById(@Path("id") id: String): Response<TeacherResponse>

    @GET("teachers/classes")
    suspend fun teachersClasses(): Response<ClassesResponse>

    @GET("terms")
    suspend fun terms(): Response<TermsResponse>

    // Search
    @GET("filters")
    suspend fun searchFilter(): Response<SearchFilterResponse>

    /**
     * Hits the same teachers path as teachers(). Null filter or search values are dropped from the
     * query, so a call with both null asks only for one page.
     */
    @GET("teachers")
    suspend fun searchTeachers(
        @Query("filters") filter: String?,
        @Query("search") search: String?,
        @Query("limit") limit: Int,
        @Query("page") page: Int
    ): Response<SearchTeachersResponse>

    /**
     * Follows the same paging and null-dropping rules as searchTeachers.
     */
    @GET("styles")
    suspend fun searchStyles(
        @Query("filters") filter: String?,
        @Query("search") search: String?,
        @Query("limit") limit: Int,
        @Query("page") page: Int
    ): Response<SearchStylesResponse>

    /**
     * Adds sort to the classes query. For example, sort = null with limit 20 and page 1 sends only
     * limit=20&page=1.
     */
    @GET("classes")
    suspend fun searchClasses(
        @Query("filters") filter: String?,
        @Query("search") search: String?,
        @Query("sort") sort: String?,
        @Query("limit") limit: Int,
        @Query("page") page: Int
    ): Response<SearchClassesResponse>

    /**
     * limit and page are nullable here, so passing null for both lets the server apply its own
     * paging.
     */
    @GET("programs")
    suspend fun searchPrograms(
        @Query("filters") filter: String?,
        @Query("search") search: String?,
        @Query("sort") sort: String?,
        @Query("limit") limit: Int?,
        @Query("page") page: Int?
    ): Response<SearchProgramsResponse>

    @GET("searchgroupings")
    suspend fun searchgroupings(): Response<SearchGroupingsResponse>

    /**
     * The id fills the path segment as given. Callers must pass a value that fits in one segment,
     * because Retrofit encodes it.
     */
    @GET("searchgroupings/{id}")
    suspend fun searchgroupingsById(@Path("id") id: String): Response<SearchGroupingByIdResponse>

    // Video
    @GET("video/{id}")
    suspend fun video(@Path("id") id: String): Response<VideoResponse>

    /**
     * The companion is the single construction point, so callers never deal with the base URL or
     * the Retrofit setup.
     */
    companion object {
        fun create(prefs: Prefs, applicationContext: Context): GloApi {
            // The base URL ends in a slash, which Retrofit needs before relative paths can be
            // appended. RetrofitFactory receives the prefs and context, and the interface class is
            // handed to Retrofit to generate the implementation.
            return RetrofitFactory.getRetrofit(
                "https://api.service.example/mobile/", false, prefs, applicationContext
            ).create<GloApi>(GloApi::class.java)
        }
    }
}
