/*
 * Exposes the app's server calls as flows for screens to collect. Most methods build any request
 * object they need, then pass a lambda that calls the shared MyGloApi client to doRequest, which
 * returns a Flow of Event values. Two overloads that take an AppCompatActivity collect those flows
 * themselves inside the activity's lifecycleScope, so callers need not manage a coroutine.
 * classesByIds is the one method that skips doRequest: it loops over ids itself and emits a single
 * plain list.
 */
package com.selvefen.mobile.remote.api

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.selvefen.mobile.domain.Prefs
import com.selvefen.mobile.models.AbandonUserProgramRequest
import com.selvefen.mobile.models.AddClassHistoryRequest
import com.selvefen.mobile.models.AddClassToCollectionRequest
import com.selvefen.mobile.models.AddClassToCollectionResponse
import com.selvefen.mobile.models.AddClassToLibraryRequest
import com.selvefen.mobile.models.AddNoteRequest
import com.selvefen.mobile.models.AddNoteResponse
import com.selvefen.mobile.models.AddTeacherRequest
import com.selvefen.mobile.models.AudioResponse
import com.selvefen.mobile.models.ClassResponse
import com.selvefen.mobile.models.CollectionFollowRequest
import com.selvefen.mobile.models.CollectionResponse
import com.selvefen.mobile.models.CollectionsResponse
import com.selvefen.mobile.models.CreateCollectionRequest
import com.selvefen.mobile.models.CreateCollectionResponse
import com.selvefen.mobile.models.CreateGoalRequest
import com.selvefen.mobile.models.DeleteClassResponse
import com.selvefen.mobile.models.EditGoalRequest
import com.selvefen.mobile.models.EnrollUserProgramRequest
import com.selvefen.mobile.models.FavoriteDeleteResponse
import com.selvefen.mobile.models.FavoritedRequest
import com.selvefen.mobile.models.FavoritedResponse
import com.selvefen.mobile.models.GoalResponse
import com.selvefen.mobile.models.GroupingResponse
import com.selvefen.mobile.models.IntegrationRequest
import com.selvefen.mobile.models.LivestreamResponse
import com.selvefen.mobile.models.LivestreamsResponse
import com.selvefen.mobile.models.MeGoals
import com.selvefen.mobile.models.MeResponse
import com.selvefen.mobile.models.ModalUpdateResponse
import com.selvefen.mobile.models.ModalitySubfiltersResponse
import com.selvefen.mobile.models.MusicResponse
import com.selvefen.mobile.models.OnboardingRequest
import com.selvefen.mobile.models.OnboardingResponse
import com.selvefen.mobile.models.PathsResponse
import com.selvefen.mobile.models.PersonalizeResponse
import com.selvefen.mobile.models.ProgramsResponse
import com.selvefen.mobile.models.SavedClassResponse
import com.selvefen.mobile.models.SearchTeachersResponse
import com.selvefen.mobile.models.ShelvesResponse
import com.selvefen.mobile.models.TeachersResponse
import com.selvefen.mobile.models.UpdateCollectionRequest
import com.selvefen.mobile.models.UpdateFlagResponse
import com.selvefen.mobile.models.UpdateNoteRequest
import com.selvefen.mobile.models.UserOnboardingResponse
import com.selvefen.mobile.models.UserProgramResponse
import com.selvefen.mobile.models.UserProgramsResponse
import com.selvefen.mobile.models.VideoResponse
import com.selvefen.mobile.models.user.GloSubscriptionUpdateRequest
import com.selvefen.mobile.models.user.UpdateUserRequest
import com.selvefen.mobile.remote.Event
import com.selvefen.mobile.remote.doRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

class RegisteredApi(val prefs: Prefs) {
    /**
     * Created once, from prefs, when RegisteredApi is constructed; every method in the class sends
     * its request through this one instance.
     */
    val api: MyGloApi = MyGloApi.create(prefs)

    fun updateUser(updateUserRequest: UpdateUserRequest): Flow<Event<ModalUpdateResponse>> =
        doRequest { api.updatePost(updateUserRequest) }

    fun livestreams(): Flow<Event<LivestreamsResponse>> =
        doRequest { api.livestreams() }

    fun getLivestream(id: String): Flow<Event<LivestreamResponse>> =
        doRequest { api.getlivestream(id) }

    fun sendLiveStreamHeartBeat(id: String): Flow<Event<Unit>> =
        doRequest {
            api.sendHeartbeat(id)
        }

    /**
     * Fire-and-forget overload. launchWhenCreated holds the work until the activity is at least
     * CREATED, and lifecycleScope cancels it when the activity is destroyed. collect() with no
     * action throws away every emitted Event, so the caller never sees success or error.
     */
    fun sendLiveStreamHeartBeat(activity: AppCompatActivity, id: String) {
        activity.lifecycleScope.launchWhenCreated {
            sendLiveStreamHeartBeat(id).collect()
        }
    }

    fun onboarding(): Flow<Event<OnboardingResponse>> =
        doRequest {
            api.onboarding()
        }

    fun getMe(): Flow<Event<MeResponse>> =
        doRequest { api.me() }

    fun goals(): Flow<Event<MeGoals>> =
        doRequest { api.goals() }

    fun createGoal(createGoalRequest: CreateGoalRequest): Flow<Event<GoalResponse>> =
        doRequest {
            api.createGoal(createGoalRequest)
        }

    fun editGoal(id: String, editGoalRequest: EditGoalRequest): Flow<Event<GoalResponse>> =
        doRequest {
            api.updateGoal(id, editGoalRequest)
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

    fun pathsById(id: String): Flow<Event<Unit>> =
        doRequest {
            api.paths(id)
        }

    fun updatePath(): Flow<Event<Unit>> =
        doRequest { api.updatePatch() }

    fun createPath(): Flow<Event<Unit>> =
        doRequest { api.createPaths(Unit) }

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

    fun updateCollection(request: UpdateCollectionRequest): Flow<Event<CollectionResponse>> =
        doRequest {
            // The collection id is taken from the request itself for the path, and the same
            // request object is also sent as the body.
            api.updateCollections(request.id, request)
        }

    /**
     * page and limit are passed through unchanged; no bounds are checked here.
     */
    fun getCollections(page: Int, limit: Int): Flow<Event<CollectionsResponse>>  =
        doRequest {
            api.collections(page, limit)
        }

    fun teachers(): Flow<Event<TeachersResponse>> =
        doRequest { api.teachers() }

    fun getSignedMusicUrls(id: String): Flow<Event<MusicResponse>> =
        doRequest { api.getSignedMusicUrl(id) }

    fun addClassToLibrary(request: AddClassToLibraryRequest): Flow<Event<ClassResponse>> =
        doRequest { api.addClassToLibrary(request) }

    fun deleteClass(id: String): Flow<Event<DeleteClassResponse>> =
        doRequest { api.deleteClass(id) }

    /**
     * Always adds favorited:true to the comma-separated filter string. For example, filters
     * "type:yoga" becomes "type:yoga,favorited:true". The isNotEmpty check keeps an empty filters
     * value from producing a leading comma, so it sends just "favorited:true". Results are sorted
     * newest favorite first, by favoritedClass.createdAt:desc.
     */
    fun getFavorites(filters: String, page: Int, limit: Int): Flow<Event<SavedClassResponse>> {
        var filter = "favorited:true"
        if (filters.isNotEmpty()) {
            filter = "$filters,favorited:true"
        }
        return doRequest { api.savedClasses(filter, page, limit, "favoritedClass.createdAt:desc") }
    }

    fun modalitySubfilters(type: String): Flow<Event<ModalitySubfiltersResponse>> =
        doRequest {
            api.modalitySubfilters(type)
        }

    fun getPrograms(page: Int, limit: Int): Flow<Event<ProgramsResponse>> =
        doRequest { api.programs("", page, limit) }


    fun getUserPrograms(): Flow<Event<UserProgramsResponse>> =
        doRequest { api.userPrograms() }

    fun getUserProgramById(id: String): Flow<Event<UserProgramResponse>> =
        doRequest { api.programsById(id) }

    /**
     * id.toInt() runs when this method is called, not when the flow is collected. A non-numeric id
     * therefore throws NumberFormatException to the caller before any flow exists. days and
     * timezone may be null and are passed through as they are.
     */
    fun enrollUserProgram(days: List<EnrollUserProgramRequest.Day>?, timezone: String?, id: String): Flow<Event<UserProgramResponse>> {
        val request = EnrollUserProgramRequest(days = days, timezone = timezone, programId = id.toInt())
        return doRequest {
            api.addProgram(request)
        }
    }

    fun abandonUserProgram(id: String): Flow<Event<Unit>> {
        // The same id goes both into the URL path and into the request body.
        val request = AbandonUserProgramRequest(id)
        return doRequest { api.updateProgram(id, request) }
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
     * Only the collectionId field of the request is sent; any other fields in the request are
     * ignored.
     */
    fun collectionUnFollow(request: CollectionFollowRequest): Flow<Event<Unit>> =
        doRequest {
            api.unfollow(request.collectionId)
        }

    /**
     * Fetches each id one after another, in list order, inside a cold flow. Nothing runs until the
     * flow is collected. Responses that are not successful are dropped without notice, so the
     * result can be shorter than ids. For example, three ids where the second fails emit a list of
     * two classes, in the first-then-third order. Duplicate ids give duplicate entries, and an
     * empty ids list emits an empty list. Nothing here catches exceptions, so they reach the
     * collector, and the result is not wrapped in Event.
     */
    fun classesByIds(ids: List<String>): Flow<List<ClassResponse>> =
        flow {
            val res = mutableListOf<ClassResponse>()
            ids.forEach { id ->
                val result = api.classesById(id, id)
                when {
                    result.isSuccessful -> {
                        res.add(result.body()!!)
                    }
                }
            }
            // Emits a read-only copy, so collectors cannot change the buffer this method filled.
            emit(res.toList())
        }

    fun classesById(id: String): Flow<Event<ClassResponse>> =
        doRequest {
            api.classesById(id, id)
        }

    fun getClassHistory(page: Int, limit: Int): Flow<Event<SavedClassResponse>> =
        doRequest { api.classHistory(page, limit) }

    /**
     * Mirrors getFavorites but for queued classes. queued:true is appended the same way, so
     * "level:1" becomes "level:1,queued:true" and an empty string becomes "queued:true". Results
     * are sorted by queuedClass.createdAt:desc, so the most recently queued class comes first.
     */
    fun fetchSavedClasses(filters: String, page: Int, limit: Int): Flow<Event<SavedClassResponse>> {
        var filter = "queued:true"
        if (filters.isNotEmpty()) {
            filter = "$filters,queued:true"
        }
        return doRequest { api.savedClasses(filter, page, limit, "queuedClass.createdAt:desc") }
    }

    fun addToCollection(addClassToCollectionRequest: AddClassToCollectionRequest): Flow<Event<AddClassToCollectionResponse>> =
        doRequest {
            api.addClassToCollections(addClassToCollectionRequest)
        }

    fun personanilze(filters: String, page: Int, limit: Int): Flow<Event<PersonalizeResponse>> {
        return doRequest { api.personalize(filters, page, limit) }
    }

    fun addNote(request: AddNoteRequest): Flow<Event<AddNoteResponse>> =
        doRequest { api.addNote(request) }

    /**
     * The note id for the URL comes from request.id, and the whole request is also sent as the
     * body.
     */
    fun updateNote(request: UpdateNoteRequest): Flow<Event<AddNoteResponse>> =
        doRequest { api.updateNote(request, request.id) }

    /**
     * Both ids are needed: the note is addressed under its user class, so the same note id alone
     * is not enough.
     */
    fun deleteNote(userClassId: String, id: String): Flow<Event<Unit>> =
        doRequest { api.deleteNote(userClassId, id) }

    fun subscribe(id: String): Flow<Event<Unit>> =
        doRequest { api.subscribe(id) }

    fun unsubscribe(id: String): Flow<Event<Unit>> =
        doRequest { api.unsubscribe(id) }

    fun integration(integrationRequest: IntegrationRequest): Flow<Event<UpdateFlagResponse>> =
        doRequest { api.integration(integrationRequest) }

    fun audio(id: String): Flow<Event<AudioResponse>> =
        doRequest { api.audio(id) }

    fun video(id: String): Flow<Event<VideoResponse>> =
        doRequest { api.video(id) }

    fun addClassHistory(request: AddClassHistoryRequest): Flow<Event<Unit>> =
        doRequest { api.addClassHistory(request) }

    /**
     * callback runs only after the flow completes. collect() discards the events, so it runs
     * whether the request succeeded or produced an error event. It does not run if the activity is
     * destroyed first, because lifecycleScope cancels the coroutine. It runs on lifecycleScope's
     * main-thread dispatcher, so it may touch views.
     */
    fun addClassHistory(activity: AppCompatActivity, request: AddClassHistoryRequest, callback: Runnable) {
        activity.lifecycleScope.launchWhenCreated {
            addClassHistory(request).collect()
            callback.run()
        }
    }

    /**
     * Only the request's body field is sent, not the wrapper object.
     */
    fun updateSubscription(request: GloSubscriptionUpdateRequest): Flow<Event<Unit>> =
        doRequest { api.updateUserSubscription(request.body) }

}
