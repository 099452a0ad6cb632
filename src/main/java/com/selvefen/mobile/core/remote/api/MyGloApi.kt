/*
 * Declares the app backend's HTTP endpoints as a Retrofit interface, and a companion factory that
 * builds a working implementation from it. Paths without a leading slash are appended to the base
 * URL ending in "/mobile/". Paths with a leading slash are resolved from the host root, so they
 * must spell out "/mobile/" themselves. Every endpoint method is a suspend function returning a
 * Retrofit Response. A non-2xx status therefore comes back as a value for the caller to check with
 * isSuccessful, while network failures still throw. Request and response models are converted by
 * whatever converter the Retrofit instance from RetrofitFactory carries.
 */
package com.selvefen.mobile.core.remote.api

import android.content.Context

import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.models.server.AbandonUserProgramRequest
import com.selvefen.mobile.core.models.server.AddClassHistoryRequest
import com.selvefen.mobile.core.models.server.AddClassToCollectionRequest
import com.selvefen.mobile.core.models.server.AddClassToCollectionResponse
import com.selvefen.mobile.core.models.server.AddClassToLibraryRequest
import com.selvefen.mobile.core.models.server.AddNoteRequest
import com.selvefen.mobile.core.models.server.AddNoteResponse
import com.selvefen.mobile.core.models.server.AddTeacherRequest
import com.selvefen.mobile.core.models.server.AudioResponse
import com.selvefen.mobile.core.models.server.ClassResponse
import com.selvefen.mobile.core.models.server.ClassesResponse
import com.selvefen.mobile.core.models.server.CollectionFollowRequest
import com.selvefen.mobile.core.models.server.CollectionResponse
import com.selvefen.mobile.core.models.server.CollectionsResponse
import com.selvefen.mobile.core.models.server.CreateCollectionRequest
import com.selvefen.mobile.core.models.server.CreateCollectionResponse
import com.selvefen.mobile.core.models.server.CreateGoalRequest
import com.selvefen.mobile.core.models.server.DeleteClassResponse
import com.selvefen.mobile.core.models.server.EditGoalRequest
import com.selvefen.mobile.core.models.server.EnrollUserProgramRequest
import com.selvefen.mobile.core.models.server.FavoriteDeleteResponse
import com.selvefen.mobile.core.models.server.FavoritedRequest
import com.selvefen.mobile.core.models.server.FavoritedResponse
import com.selvefen.mobile.core.models.server.FlagsRequest
import com.selvefen.mobile.core.models.server.GloSubscriptionUpdateRequest
import com.selvefen.mobile.core.models.server.GoalResponse
import com.selvefen.mobile.core.models.server.GroupingResponse
import com.selvefen.mobile.core.models.server.IntegrationRequest
import com.selvefen.mobile.core.models.server.LivestreamResponse
import com.selvefen.mobile.core.models.server.LivestreamsResponse
import com.selvefen.mobile.core.models.server.MeGoals
import com.selvefen.mobile.core.models.server.MeResponse
import com.selvefen.mobile.core.models.server.ModalUpdateResponse
import com.selvefen.mobile.core.models.server.ModalitySubfiltersResponse
import com.selvefen.mobile.core.models.server.MusicResponse
import com.selvefen.mobile.core.models.server.OnboardingRequest
import com.selvefen.mobile.core.models.server.OnboardingResponse
import com.selvefen.mobile.core.models.server.PathsResponse
import com.selvefen.mobile.core.models.server.PersonalizeRequest
import com.selvefen.mobile.core.models.server.PersonalizeResponse
import com.selvefen.mobile.core.models.server.ProgramsResponse
import com.selvefen.mobile.core.models.server.SavedClassResponse
import com.selvefen.mobile.core.models.server.SearchTeachersResponse
import com.selvefen.mobile.core.models.server.ShelvesResponse
import com.selvefen.mobile.core.models.server.SubscriptionRequest
import com.selvefen.mobile.core.models.server.SubscriptionResponse
import com.selvefen.mobile.core.models.server.TeacherResponse
import com.selvefen.mobile.core.models.server.TeachersResponse
import com.selvefen.mobile.core.models.server.UpdateCollectionRequest
import com.selvefen.mobile.core.models.server.UpdateFlagResponse
import com.selvefen.mobile.core.models.server.UpdateNoteRequest
import com.selvefen.mobile.core.models.server.UpdateUserRequest
import com.selvefen.mobile.core.models.server.UserOnboardingResponse
import com.selvefen.mobile.core.models.server.UserProgramResponse
import com.selvefen.mobile.core.models.server.UserProgramsResponse
import com.selvefen.mobile.core.models.server.VideoResponse
import com.selvefen.mobile.core.remote.RetrofitFactory

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit reads the HTTP annotations at runtime when create builds the proxy, so a malformed
 * annotation or path placeholder fails when the proxy parses that method, not at compile time.
 */
interface MyGloApi {

    /**
     * The only input is the id in the path; no body is sent. Path values are URL-encoded, so an id
     * containing "/" becomes %2F rather than an extra segment.
     */
    @PATCH("me/interests/{id}")
    suspend fun updateInterests(@Path("id")id: String): Response<Unit>

    @GET("me/interests")
    suspend fun interests(): Response<Unit>

    @GET("me/interests/{id}")
    suspend fun getInterestsById(@Path("id")id: String): Response<Unit>

    @GET("me/personalize/{userPersonalizeQuestionId}")
    suspend fun getQuestion(@Path("userPersonalizeQuestionId") userPersonalizeQuestionId: String): Response<Unit>

    /**
     * The question id in the path and the PersonalizeRequest body both identify what is answered;
     * Response<Unit> means any response body is ignored.
     */
    @PATCH("me/personalize/{userPersonalizeQuestionId}/answer")
    suspend fun updatePersonalize(
        @Path("userPersonalizeQuestionId")userPersonalizeQuestionId: String,
        @Body personalizeRequest: PersonalizeRequest,
    ): Response<Unit>

    @GET("me/recommendations")
    suspend fun getRecommendations(): Response<Unit>

    //Course catalog
    @GET("me/path-groupings")
    suspend fun groupings(): Response<GroupingResponse>

    /**
     * Fetches a single grouping, but its body is discarded by the Unit type, so only status and
     * headers reach the caller.
     */
    @GET("me/path-groupings/{id}")
    suspend fun groupingsById(@Path("id") id: String): Response<Unit>

    /**
     * Overloads paths() further down, which hits "me/paths" without an id and decodes a
     * PathsResponse.
     */
    @GET("me/paths/{id}")
    suspend fun paths(@Path("id") id: String): Response<Unit>

    @PATCH("me/paths/{id}")
    suspend fun updatePaths(@Path("id") id: String): Response<Unit>

    @POST("me/paths")
    suspend fun createPaths(@Body path: Unit ): Response<Unit>

    //Auth
    @GET("me/resendEmail")
    suspend fun resendEmail(): Response<Unit>

    /**
     * The no-argument overload of paths, which lists the paths rather than fetching one by id.
     */
    @GET("me/paths")
    suspend fun paths(): Response<PathsResponse>

    //Shelves
    @GET("me/foryou")
    @Headers("Cache-Control: max-age=86400")
    suspend fun foryou(
        @QueryMap queryMap: Map<String, String>,
    ): Response<ShelvesResponse>

    /**
     * Unlike foryou just above, this call adds no Cache-Control header. Both pass every map entry
     * as a query parameter, so callers control the shelf filters entirely through the map.
     */
    @GET("me/foryou/all")
    suspend fun foryouAll(
        @QueryMap queryMap: Map<String, String>,
    ): Response<ShelvesResponse>

    //Profile
    @GET("me/goals")
    suspend fun goals(): Response<MeGoals>

    @POST("me/goals")
    suspend fun createGoal(@Body createGoalRequest: CreateGoalRequest): Response<GoalResponse>

    /**
     * Edits an existing goal with POST to the id path, not PATCH; the server's GoalResponse is
     * returned as for createGoal.
     */
    @POST("me/goals/{id}")
    suspend fun updateGoal(
        @Path("id") id: String,
        @Body editGoalRequest: EditGoalRequest,
    ): Response<GoalResponse>

    //Personalize
    @GET("me/personalize")
    suspend fun personalize(
        @Query("filters") filters: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): Response<PersonalizeResponse>

    @GET("me/livestreams")
    suspend fun livestreams(): Response<LivestreamsResponse>

    /**
     * Returns one livestream by id; the list variant above takes no paging parameters.
     */
    @GET("me/livestreams/{id}")
    suspend fun getlivestream(@Path("id") id: String): Response<LivestreamResponse>

    /**
     * subscribe and unsubscribe share the same path and differ only by POST versus DELETE.
     */
    @POST("me/livestreams/{id}/subscription")
    suspend fun subscribe(@Path("id") id: String): Response<Unit>

    @DELETE("me/livestreams/{id}/subscription")
    suspend fun unsubscribe(@Path("id") id: String): Response<Unit>

    /**
     * Sends a bodiless POST; how often it must be called to keep a viewer counted is up to the
     * caller.
     */
    @POST("me/livestreams/{id}/heartbeat")
    suspend fun sendHeartbeat(@Path("id") id: String): Response<Unit>

    /**
     * updateFlags and integration both POST to the same "me" path and differ only in body type.
     * Both decode an UpdateFlagResponse.
     */
    @POST("me")
    suspend fun updateFlags(@Body request: FlagsRequest): Response<UpdateFlagResponse>

    @POST("me")
    suspend fun integration(@Body request: IntegrationRequest): Response<UpdateFlagResponse>

    @GET("/mobile/oauth/status")
    suspend fun oauthStatus(): Response<Unit>

    // --------------SubscriptionManager--------------
    @GET("/mobile/me/subscription")
    suspend fun getSubscription(): Response<SubscriptionResponse>

    /**
     * Posts the purchase data in SubscriptionRequest and returns the same SubscriptionResponse
     * type as getSubscription, so callers can handle both results alike.
     */
    @POST("/mobile/me/subscription/validate")
    suspend fun validateSubscription(@Body request: SubscriptionRequest): Response<SubscriptionResponse>

    /**
     * The body type is the nested Body class of GloSubscriptionUpdateRequest, not the outer class.
     */
    @POST("/mobile/me/subscription")
    suspend fun updateUserSubscription(@Body request: GloSubscriptionUpdateRequest.Body): Response<Unit>

    // --------------SubscriptionManager--------------

    @DELETE("/mobile/me/")
    suspend fun deleteUser(): Response<Unit>

    //Me

    @GET("me/")
    suspend fun me(): Response<MeResponse>

    /**
     * Posts to "me/" with a trailing slash, which Retrofit sends as a different literal URL from
     * the "me" used by updateFlags.
     */
    @POST("me/")
    suspend fun updatePost(@Body updateUserRequest: UpdateUserRequest): Response<ModalUpdateResponse>

    /**
     * A PATCH with no body and a discarded response.
     */
    @PATCH("me/")
    suspend fun updatePatch(): Response<Unit>

    /**
     * Updates a collection by POSTing to its id path; contrast deleteCollections, which uses
     * DELETE on the same path.
     */
    @POST("me/collections/{id}")
    suspend fun updateCollections(
        @Path("id")id: String,
        @Body gloCollectionInfo: UpdateCollectionRequest
    ): Response<CollectionResponse>

    @POST("me/namaste")
    suspend fun addNamaste(): Response<Unit>

    @PATCH("me/namaste")
    suspend fun updateNamaste(): Response<Unit>

    @POST("me/policies")
    suspend fun acceptPolicies(): Response<Unit>

    @POST("me/onboarding")
    suspend fun updateOnboarding(@Body body: OnboardingRequest): Response<UserOnboardingResponse>

    @GET("me/onboarding")
    suspend fun onboarding(): Response<OnboardingResponse>

    @POST("me/suggestions")
    suspend fun addSuggestion(): Response<Unit>

    /**
     * GET and POST on the same share path; both discard the response body, so only the status is
     * visible.
     */
    @GET("me/classes/{id}/share")
    suspend fun shareLink(@Path("id") id: String): Response<Unit>

    @POST("me/classes/{id}/share")
    suspend fun addShareLink(@Path("id") id: String): Response<Unit>

    // Catalog
    @GET("me/utils/modality-subfilters")
    suspend fun modalitySubfilters(
        @Query("type") type: String,
    ): Response<ModalitySubfiltersResponse>

    // MyClasses
    @GET("me/classes/history")
    suspend fun classHistory(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): Response<SavedClassResponse>

    /**
     * Records a play in history via POST on the same path that classHistory reads with paging.
     */
    @POST("me/classes/history")
    suspend fun addClassHistory(@Body request: AddClassHistoryRequest): Response<Unit>

    /**
     * Both page and limit are non-null Ints, so they are always sent as query parameters.
     */
    @GET("me/collections")
    suspend fun collections(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): Response<CollectionsResponse>

    @GET("me/collections/{id}")
    suspend fun collectionsById(@Path("id") id: String): Response<CollectionResponse>

    @POST("me/collections")
    suspend fun createCollections(@Body request: CreateCollectionRequest): Response<CreateCollectionResponse>

    @DELETE("me/collections/{id}")
    suspend fun deleteCollections(@Path("id") id: String): Response<Unit>

    /**
     * Unlike updateCollections, the collection and class ids travel in the request body rather
     * than the path.
     */
    @POST("me/collections/add_class")
    suspend fun addClassToCollections(@Body request: AddClassToCollectionRequest): Response<AddClassToCollectionResponse>

    @GET("audio/{id}")
    suspend fun audio(@Path("id") id: String): Response<AudioResponse>

    @GET("music/{id}")
    suspend fun getSignedMusicUrl(@Path("id") musicId: String): Response<MusicResponse>

    @GET("video/{id}")
    suspend fun video(@Path("id") id: String): Response<VideoResponse>

    @POST("me/classes")
    suspend fun addClassToLibrary(
        @Body addClassToLibraryRequest: AddClassToLibraryRequest,
    ): Response<ClassResponse>

    /**
     * classes and savedClasses hit the same GET "me/classes" with the same parameters and differ
     * only in the response type the body is decoded into. A null sort is left out of the query
     * string.
     */
    @GET("me/classes")
    suspend fun classes(
        @Query("filters") filters: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("sort") sort: String?,
    ): Response<ClassesResponse>

    @GET("me/classes")
    suspend fun savedClasses(
        @Query("filters") filters: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("sort") sort: String?,
    ): Response<SavedClassResponse>

    @GET("/mobile/me/classes/{gloClassId}")
    suspend fun classesById(@Path("gloClassId") gloClassId: String): Response<ClassResponse>

    @DELETE("me/classes/{id}")
    suspend fun deleteClass(@Path("id") id: String): Response<DeleteClassResponse>

    /**
     * This overload sends no query parameters. The overload below adds sort, page and limit,
     * omitting sort when it is null.
     */
    @GET("me/programs")
    suspend fun userPrograms(): Response<UserProgramsResponse>

    @GET("me/programs")
    suspend fun userPrograms(
        @Query("sort") sort: String?,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): Response<UserProgramsResponse>

    @POST("me/programs")
    suspend fun addProgram(
        @Body programsBody: EnrollUserProgramRequest,
    ): Response<UserProgramResponse>

    /**
     * Has no "me/" prefix, unlike the user's programs above, and decodes ProgramsResponse instead
     * of UserProgramsResponse.
     */
    @GET("programs")
    suspend fun programs(
        @Query("sort") sort: String?,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): Response<ProgramsResponse>

    @GET("me/programs/{id}")
    suspend fun programsById(@Path("id") id: String): Response<UserProgramResponse>

    /**
     * PATCHes the user's program with an AbandonUserProgramRequest body; the response body is
     * ignored.
     */
    @PATCH("me/programs/{id}")
    suspend fun updateProgram(
        @Path("id") id: String,
        @Body programsBody: AbandonUserProgramRequest,
    ): Response<Unit>

    @POST("me/notes")
    suspend fun addNote(
        @Body addNoteRequest: AddNoteRequest,
    ): Response<AddNoteResponse>

    //classFeedback
    @POST("me/classes/{class_id}/feedback")
    suspend fun classFeedback(
        @Path("class_id") classId: String,
        @Body feedback: Feedback,
    ): Response<Unit>

    //deleteNote
    @DELETE("me/notes/{userClassId}/{id}")
    suspend fun deleteNote(
        @Path("userClassId") userClassId: String,
        @Path("id") id: String,
    ): Response<Unit>

    /**
     * Retrofit matches parameters by annotation, not position, so the body coming before the path
     * id is valid.
     */
    @POST("me/notes/{id}")
    suspend fun updateNote(
        @Body updateRequest: UpdateNoteRequest,
        @Path("id") id: String
    ): Response<AddNoteResponse>

    @POST("me/teachers")
    suspend fun addTeacher(
        @Body addTeacherRequest: AddTeacherRequest,
    ): Response<SearchTeachersResponse>

    @GET("me/teachers/{id}")
    suspend fun teachersById(@Path("id") id: String): Response<TeacherResponse>

    /**
     * Removing a teacher returns a SearchTeachersResponse, the same type addTeacher returns, so
     * callers can refresh from either result.
     */
    @DELETE("me/teachers/{id}")
    suspend fun deleteTeachersById(@Path("id") id: String): Response<SearchTeachersResponse>

    @GET("me/teachers")
    suspend fun teachers(): Response<TeachersResponse>

    @GET("me/teachers/classes")
    suspend fun teachersClasses(): Response<ClassesResponse>

    @POST("me/favorites")
    suspend fun addFavorite(@Body favoritedRequest: FavoritedRequest): Response<FavoritedResponse>

    /**
     * Deletion is keyed by the id in the path, while addFavorite sends its data in a
     * FavoritedRequest body.
     */
    @DELETE("me/favorites/{id}")
    suspend fun deleteFavorite(@Path("id") id: String): Response<FavoriteDeleteResponse>

    @POST("me/collections/follow")
    suspend fun follow(
        @Body collectionCreate: CollectionFollowRequest,
    ): Response<CollectionResponse>

    /**
     * Unfollow takes only an id in the path, whereas follow posts a CollectionFollowRequest body
     * and returns the CollectionResponse.
     */
    @DELETE("me/collections/follow/{id}")
    suspend fun unfollow(@Path("id") id: String): Response<Unit>

    /**
     * Nested in the interface, so callers refer to it as MyGloApi.Feedback. Its values are the
     * body type accepted by classFeedback.
     */
    enum class Feedback(feedback: String) {
        less("see less"),
        like("like"),
        dislike("dislike"),
        notForMe("not for me")
    }

    companion object {
        /**
         * Builds the implementation through RetrofitFactory with the fixed base URL, the literal
         * true flag, prefs and the application context. Retrofit's create then returns a proxy
         * that turns each annotated call into a request.
         */
        fun create(prefs: Prefs, applicationContext: Context): MyGloApi {
            // The trailing slash matters: without it, relative paths such as "me/goals" would
            // replace the last segment "mobile" instead of being appended after it.
            val url = "https://api.app-backend.example/mobile/"
            return RetrofitFactory
                .getRetrofit(url, true, prefs, applicationContext)
                .create(MyGloApi::class.java)
        }
    }


}
