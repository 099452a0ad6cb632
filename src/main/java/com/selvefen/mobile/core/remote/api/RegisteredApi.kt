/*
 * Wraps each call of the MyGloApi client in doRequest so that callers get results as a Flow of
 * Event values. The client is built once from the Prefs and application Context passed to the
 * constructor, and every method shares it. Most methods only forward their arguments. A few shape
 * the request first: the saved-class queries append a favorited or queued filter and fix the sort
 * order, program enrollment converts its id to an Int, and collection and note updates take the
 * path id from the request object. Two overloads skip Flow and run a call in an activity's
 * lifecycleScope on the IO dispatcher, and classesByIds fetches several classes in turn into one
 * list.
 */
package com.selvefen.mobile.core.remote.api

import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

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
import com.selvefen.mobile.core.models.server.PersonalizeResponse
import com.selvefen.mobile.core.models.server.ProgramsResponse
import com.selvefen.mobile.core.models.server.SavedClassResponse
import com.selvefen.mobile.core.models.server.SearchTeachersResponse
import com.selvefen.mobile.core.models.server.ShelvesResponse
import com.selvefen.mobile.core.models.server.SubscriptionRequest
import com.selvefen.mobile.core.models.server.SubscriptionResponse
import com.selvefen.mobile.core.models.server.TeachersResponse
import com.selvefen.mobile.core.models.server.UpdateCollectionRequest
import com.selvefen.mobile.core.models.server.UpdateFlagResponse
import com.selvefen.mobile.core.models.server.UpdateNoteRequest
import com.selvefen.mobile.core.models.server.UpdateUserRequest
import com.selvefen.mobile.core.models.server.UserOnboardingResponse
import com.selvefen.mobile.core.models.server.UserProgramResponse
import com.selvefen.mobile.core.models.server.UserProgramsResponse
import com.selvefen.mobile.core.models.server.VideoResponse
import com.selvefen.mobile.core.remote.Event
import com.selvefen.mobile.core.remote.doRequest

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RegisteredApi constructor(
    val prefs: Prefs,
    val applicationContext: Context
) {
    /**
     * Created once when the instance is constructed, so every method here uses the same client
     * configured from prefs and applicationContext; a client built from other values needs a new
     * RegisteredApi.
     */
    val api: MyGloApi = MyGloApi.create(prefs,applicationContext)

    fun updateUser(updateUserRequest: UpdateUserRequest): Flow<Event<ModalUpdateResponse>> =
        doRequest {
            api.updatePost(updateUserRequest)
        }

    fun livestreams(): Flow<Event<LivestreamsResponse>> =
        doRequest {
            api.livestreams()
        }

    fun getLivestream(id: String): Flow<Event<LivestreamResponse>> =
        doRequest {
            api.getlivestream(id)
        }

    /**
     * The result type is Unit, so callers learn whether the heartbeat succeeded only through the
     * Event wrapper.
     */
    fun sendLiveStreamHeartBeat(id: String): Flow<Event<Unit>>  =
        doRequest {
            api.sendHeartbeat(id)
        }
    /**
     * launchWhenCreated waits until the activity's lifecycle is at least CREATED, and the job is
     * cancelled when that lifecycle is destroyed, so the heartbeat never outlives the screen. The
     * call runs on Dispatchers.IO. An IOException is caught and dropped, so the caller gets no
     * result or error for a network failure, and other exceptions are not caught here.
     */
    fun sendLiveStreamHeartBeat(activity: AppCompatActivity,id: String) {
        activity.lifecycleScope.launchWhenCreated{
            try {
                withContext(Dispatchers.IO){
                    api.sendHeartbeat(id)
                }
            } catch (e: IOException) {
            }
        }
    }

    fun onboarding(): Flow<Event<OnboardingResponse>> =
        doRequest {
            api.onboarding()
        }

    fun getMe(): Flow<Event<MeResponse>> =
        doRequest {
            api.me()
        }

    fun goals(): Flow<Event<MeGoals>> =
        doRequest {
           api.goals()
        }

    fun createGoal(createGoalRequest: CreateGoalRequest): Flow<Event<GoalResponse>> =
        doRequest {
            api.createGoal(createGoalRequest)
        }

    fun editGoal(id:String,editGoalRequest: EditGoalRequest):Flow<Event<GoalResponse>> =
        doRequest {
            api.updateGoal(id,editGoalRequest)
        }

    fun forYou(queryMap: Map<String, String>): Flow<Event<ShelvesResponse>> =
        doRequest {
            api.foryou(queryMap)
        }

    fun forYouAll(queryMap: Map<String, String>): Flow<Event<ShelvesResponse>> =
        doRequest {
            api.foryouAll(queryMap)
        }

    fun updateOnboarding(selectedOnboardingData: OnboardingRequest): Flow<Event<UserOnboardingResponse>> =
        doRequest {
            api.updateOnboarding(selectedOnboardingData)
        }

    fun groupings(): Flow<Event<GroupingResponse>> =
        doRequest {
            api.groupings()
        }

    fun paths(): Flow<Event<PathsResponse>> =
        doRequest {
            api.paths()
        }

    /**
     * The result is typed as Unit, so any response body from this path lookup is not passed back
     * to the caller.
     */
    fun pathsById(id: String): Flow<Event<Unit>> =
        doRequest {
            api.paths(id)
        }

    fun updatePath(): Flow<Event<Unit>> =
        doRequest {
            api.updatePatch()
        }

    fun createPath(): Flow<Event<Unit>> =
        doRequest {
            // Unit is passed as the body argument, so no caller data goes into the created path.
            api.createPaths(Unit)
        }

    /**
     * The Int id is wrapped in an AddTeacherRequest body, while deleteTeacher sends its String id
     * directly to deleteTeachersById.
     */
    fun addTeacher(id: Int): Flow<Event<SearchTeachersResponse>> =
        doRequest {
            api.addTeacher(AddTeacherRequest(id))
        }

    fun deleteTeacher(id: String): Flow<Event<SearchTeachersResponse>> =
        doRequest {
            api.deleteTeachersById(id)
        }

    fun createCollections(request: CreateCollectionRequest): Flow<Event<CreateCollectionResponse>> =
        doRequest {
            api.createCollections(request)
        }

    fun collectionById(request: String): Flow<Event<CollectionResponse>> =
        doRequest {
            api.collectionsById(request)
        }

    fun deleteCollections(id: String): Flow<Event<Unit>> =
        doRequest {
            api.deleteCollections(id)
        }

    /**
     * request.id supplies the id argument, and the whole request is sent as the update, so the id
     * inside the request decides which collection changes.
     */
    fun updateCollection(request: UpdateCollectionRequest): Flow<Event<CollectionResponse>> =
        doRequest {
            api.updateCollections(request.id, request)
        }

    fun getCollections(page: Int, limit: Int): Flow<Event<CollectionsResponse>> =
        doRequest {
            api.collections(page, limit)
        }

    fun teachers(): Flow<Event<TeachersResponse>> =
        doRequest {
            api.teachers()
        }

    fun getSignedMusicUrls(id: String): Flow<Event<MusicResponse>> =
        doRequest {
            api.getSignedMusicUrl(id)
        }

    fun addClassToLibrary(request: AddClassToLibraryRequest): Flow<Event<ClassResponse>> =
        doRequest {
            api.addClassToLibrary(request)
        }

    fun deleteClass(id: String): Flow<Event<DeleteClassResponse>> =
        doRequest {
            api.deleteClass(id)
        }

    /**
     * Returns a page of favorited classes sorted newest favorite first by
     * favoritedClass.createdAt. The caller's filters are combined with favorited:true.
     */
    fun getFavorites(
        filters: String,
        page: Int,
        limit: Int
    ): Flow<Event<SavedClassResponse>> {
        // An empty filter string sends "favorited:true" alone. Otherwise the favorite filter is
        // appended after a comma, for example "type:yoga" becomes "type:yoga,favorited:true". Page
        // and limit are passed through unchanged in both branches.
        return if (filters.isEmpty()) {
            doRequest {
                api.savedClasses(
                    "favorited:true",
                    page,
                    limit,
                    "favoritedClass.createdAt:desc"
                )
            }
        } else {
            doRequest {
                api.savedClasses(
                    "$filters,favorited:true",
                    page,
                    limit,
                    "favoritedClass.createdAt:desc"
                )
            }
        }
    }

    fun modalitySubfilters(type: String): Flow<Event<ModalitySubfiltersResponse>> =
        doRequest {
            api.modalitySubfilters(type)
        }

    /**
     * null is passed as the first argument of api.programs, and only page and limit come from the
     * caller.
     */
    fun getPrograms(
        page: Int,
        limit: Int
    ): Flow<Event<ProgramsResponse>> =
        doRequest {
            api.programs(null, page, limit)
        }

    fun getUserPrograms(
        page: Int,
        limit: Int
    ): Flow<Event<UserProgramsResponse>> =
        doRequest {
            api.userPrograms(null, page, limit)
        }

    /**
     * Calls userPrograms with no arguments, so whatever defaults that method declares are used
     * instead of a page and limit.
     */
    fun getUserPrograms(): Flow<Event<UserProgramsResponse>> =
        doRequest {
            api.userPrograms()
        }

    fun getUserProgramById(id: String): Flow<Event<UserProgramResponse>> =
        doRequest {
            api.programsById(id)
        }

    fun enrollUserProgram(
        days: List<EnrollUserProgramRequest.Day>?,
        timezone: String?,
        id: String
    ): Flow<Event<UserProgramResponse>> {
        // id.toInt() runs when this method is called, outside the doRequest block. A non-numeric
        // id such as "abc" therefore throws NumberFormatException to the caller before any Flow is
        // returned, while "12" becomes 12 in the request body.
        val request = EnrollUserProgramRequest(days, timezone, id.toInt())
        return doRequest {
            api.addProgram(request)
        }
    }

    fun abandonUserProgram(id: String): Flow<Event<Unit>> {
        // The same id is used both inside the request body and as the path argument of
        // updateProgram.
        val request = AbandonUserProgramRequest(id)
        return doRequest {
            api.updateProgram(id, request)
        }
    }

    fun addFavorite(id: String): Flow<Event<FavoritedResponse>> =
        doRequest {
            api.addFavorite(FavoritedRequest(id))
        }

    fun deleteFavorite(id: String): Flow<Event<FavoriteDeleteResponse>> =
        doRequest {
            api.deleteFavorite(id)
        }

    fun collectionFollow(request: CollectionFollowRequest): Flow<Event<CollectionResponse>> =
        doRequest {
            api.follow(request)
        }

    /**
     * Only collectionId is taken from the request; any other fields of CollectionFollowRequest are
     * not sent.
     */
    fun collectionUnFollow(request: CollectionFollowRequest): Flow<Event<Unit>> =
        doRequest {
            api.unfollow(request.collectionId)
        }

    /**
     * Unlike the saved-class queries, no filter or sort string is added; only page and limit are
     * forwarded.
     */
    fun getClassHistory(
        page: Int,
        limit: Int
    ): Flow<Event<SavedClassResponse>> =
        doRequest {
            api.classHistory(page, limit)
        }

    fun addClassHistory(request: AddClassHistoryRequest): Flow<Event<Unit>> =
        doRequest {
            api.addClassHistory(request)
        }
    /**
     * Runs in the activity's lifecycleScope like the heartbeat overload. callback.run() is called
     * inside withContext(Dispatchers.IO), so the callback runs on an IO thread and must switch
     * threads itself before touching views. It runs only if addClassHistory returns without
     * throwing, because an IOException skips it and is silently dropped.
     */
    fun addClassHistory(activity: AppCompatActivity, request: AddClassHistoryRequest, callback : Runnable) {
        activity.lifecycleScope.launchWhenCreated{
            try {
                withContext(Dispatchers.IO){
                  api.addClassHistory(request)
                  callback.run()
                }
            } catch (e: IOException) {
            }
        }
    }

    /**
     * Mirrors getFavorites for queued classes: the filter is queued:true and the sort is newest
     * queued first by queuedClass.createdAt.
     */
    fun fetchSavedClasses(
        filters: String,
        page: Int,
        limit: Int
    ): Flow<Event<SavedClassResponse>> {
        // An empty filter string sends "queued:true". Otherwise it is appended, so "level:1"
        // becomes "level:1,queued:true".
        return if (filters.isEmpty()) {
            doRequest {
                api.savedClasses(
                    "queued:true",
                    page,
                    limit,
                    "queuedClass.createdAt:desc"
                )
            }
        } else {
            doRequest {
                api.savedClasses(
                    "$filters,queued:true",
                    page,
                    limit,
                    "queuedClass.createdAt:desc"
                )
            }
        }
    }

    fun addToCollection(addClassToCollectionRequest: AddClassToCollectionRequest): Flow<Event<AddClassToCollectionResponse>> =
        doRequest {
            api.addClassToCollections(addClassToCollectionRequest)
        }

    /**
     * The filters string goes to personalize unchanged, with nothing appended, unlike the
     * saved-class queries.
     */
    fun personanilze(filters: String, page: Int, limit: Int): Flow<Event<PersonalizeResponse>> =
        doRequest {
            api.personalize(filters, page, limit)
        }

    fun addNote(request: AddNoteRequest): Flow<Event<AddNoteResponse>> =
        doRequest {
            api.addNote(request)
        }

    fun updateNote(request: UpdateNoteRequest): Flow<Event<AddNoteResponse>> =
        doRequest {
            // The request object is the first argument and its own id the second, so the note that
            // changes is the one named by request.id.
            api.updateNote(request, request.id)
        }

    /**
     * Both ids go to the call: userClassId first, then the note id.
     */
    fun deleteNote(userClassId: String, id: String): Flow<Event<Unit>> =
        doRequest {
            api.deleteNote(userClassId, id)
        }

    fun subscribe(id: String): Flow<Event<Unit>> =
        doRequest {
            api.subscribe(id)
        }

    fun unsubscribe(id: String): Flow<Event<Unit>> =
        doRequest {
            api.unsubscribe(id)
        }

    fun integration(integrationRequest: IntegrationRequest): Flow<Event<UpdateFlagResponse>> =
        doRequest {
            api.integration(integrationRequest)
        }

    fun audio(id: String): Flow<Event<AudioResponse>> =
        doRequest {
            api.audio(id)
        }

    fun video(id: String): Flow<Event<VideoResponse>> =
        doRequest {
            api.video(id)
        }

    fun updateSubscription(request: GloSubscriptionUpdateRequest): Flow<Event<Unit>> =
        doRequest {
            // Only request.body is sent; the rest of the GloSubscriptionUpdateRequest is not
            // passed on.
            api.updateUserSubscription(request.body)
        }

    /**
     * The status comes back as Unit, so only success or failure reported through the Event tells
     * the caller anything.
     */
    fun getLoginStatus(): Flow<Event<Unit>> =
        doRequest {
            api.oauthStatus()
        }

    fun deleteUser(): Flow<Event<Unit>> =
        doRequest(){
            api.deleteUser()
        }
    fun getSubscription(): Flow<Event<SubscriptionResponse>> =
        doRequest(){
            api.getSubscription()
        }

    fun validateSubscription(request: SubscriptionRequest): Flow<Event<SubscriptionResponse>> =
        doRequest(){
            api.validateSubscription(request)
        }
    /**
     * userId and classId are joined with no separator into one argument, so "u1" and "c9" become
     * "u1c9". The explicit ClassResponse type argument fixes the type of the returned Flow.
     */
    fun classesById(userId: String, classId: String): Flow<Event<ClassResponse>> =
        doRequest<ClassResponse>(){
            api.classesById(userId + classId)
        }
    /**
     * Unlike the other methods, this one does not use doRequest, and the result is not wrapped in
     * Event. The calls run one after another in the collector's coroutine context, because there
     * is no withContext here. Ids whose body() is null are dropped by mapNotNull, so the list can
     * be shorter than ids. An exception from any call ends the flow before it emits.
     */
    fun classesByIds(ids:List<String>): Flow<List<ClassResponse?>?> =
    flow {
        // Loads each class in turn and emits the ones that came back
        val classes = ids.mapNotNull { id -> api.classesById(id).body() }
        // Emits exactly once, and the value is a list that is never null even though the declared
        // type allows null.
        emit(classes)
    }

}
