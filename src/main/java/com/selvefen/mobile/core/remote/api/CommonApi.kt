/*
 * Sends each content or account request to either the registered API or the unregistered API,
 * depending on whether `Prefs` holds an auth token when the method is called. Every method returns
 * a cold `Flow` of `Event`. Some build their own request through `doRequest` on the raw `api`
 * endpoints; others hand off to wrapper methods on `RegisteredApi` or `UnregisteredApi`. Without a
 * token, account-only writes return an empty flow, while several listing methods return one
 * success `Event` holding an empty result. Registration is read when the flow is built rather than
 * cached, so a login or logout between calls changes which API the next call uses.
 */
package com.selvefen.mobile.core.remote.api

import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.models.server.AddClassToCollectionRequest
import com.selvefen.mobile.core.models.server.AddClassToCollectionResponse
import com.selvefen.mobile.core.models.server.AddClassToLibraryRequest
import com.selvefen.mobile.core.models.server.AddNoteRequest
import com.selvefen.mobile.core.models.server.AddNoteResponse
import com.selvefen.mobile.core.models.server.AudioResponse
import com.selvefen.mobile.core.models.server.Class
import com.selvefen.mobile.core.models.server.ClassResponse
import com.selvefen.mobile.core.models.server.CollectionFollowRequest
import com.selvefen.mobile.core.models.server.CollectionResponse
import com.selvefen.mobile.core.models.server.CollectionsResponse
import com.selvefen.mobile.core.models.server.CreateCollectionRequest
import com.selvefen.mobile.core.models.server.CreateCollectionResponse
import com.selvefen.mobile.core.models.server.CreateGoalRequest
import com.selvefen.mobile.core.models.server.DeleteClassResponse
import com.selvefen.mobile.core.models.server.DeleteNoteRequest
import com.selvefen.mobile.core.models.server.EditGoalRequest
import com.selvefen.mobile.core.models.server.FavoriteDeleteResponse
import com.selvefen.mobile.core.models.server.FavoritedResponse
import com.selvefen.mobile.core.models.server.FlagsRequest
import com.selvefen.mobile.core.models.server.GoalResponse
import com.selvefen.mobile.core.models.server.GroupingResponse
import com.selvefen.mobile.core.models.server.LivestreamResponse
import com.selvefen.mobile.core.models.server.LivestreamUnregResponse
import com.selvefen.mobile.core.models.server.MeGoals
import com.selvefen.mobile.core.models.server.ModalitySubfiltersResponse
import com.selvefen.mobile.core.models.server.MusicResponse
import com.selvefen.mobile.core.models.server.OnboardingRequest
import com.selvefen.mobile.core.models.server.OnboardingResponse
import com.selvefen.mobile.core.models.server.PagingParams
import com.selvefen.mobile.core.models.server.PathsResponse
import com.selvefen.mobile.core.models.server.PersonalizeRequest
import com.selvefen.mobile.core.models.server.PersonalizeResponse
import com.selvefen.mobile.core.models.server.ProgramsResponse
import com.selvefen.mobile.core.models.server.SavedClassResponse
import com.selvefen.mobile.core.models.server.SearchTeachersResponse
import com.selvefen.mobile.core.models.server.ShelvesResponse
import com.selvefen.mobile.core.models.server.TeachersResponse
import com.selvefen.mobile.core.models.server.UpdateFlagResponse
import com.selvefen.mobile.core.models.server.UpdateNoteRequest
import com.selvefen.mobile.core.models.server.UserOnboardingResponse
import com.selvefen.mobile.core.models.server.UserProgramsResponse
import com.selvefen.mobile.core.models.server.VideoResponse
import com.selvefen.mobile.core.remote.Event
import com.selvefen.mobile.core.remote.Status
import com.selvefen.mobile.core.remote.doRequest

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

/**
 * CommonApi
 *
 * This class fetch data from both registered and unregistered APIs or return an empty stream
 */
class CommonApi(val prefs: Prefs, val registeredApi: RegisteredApi, val unregisteredApi: UnregisteredApi) {
    /**
     * Only the presence of a token counts. Stored auth data whose token is null makes the user
     * unregistered.
     */
    fun isRegistered(): Boolean {
        return prefs.authData?.token != null
    }

    /**
     * The choice is made on `section`, not on registration. `onboarding()` calls the registered
     * endpoint, and `onboarding("x")` calls the unregistered section endpoint.
     */
    fun onboarding(section: String? = null): Flow<Event<OnboardingResponse>> = doRequest {
        if (section == null) registeredApi.api.onboarding()
        else unregisteredApi.api.onboarding(section)
    }

    /**
     * Calls the registered endpoint without checking `isRegistered()`, unlike most account methods
     * below.
     */
    fun updateFlags(flagsRequest: FlagsRequest): Flow<Event<UpdateFlagResponse>> = doRequest { registeredApi.api.updateFlags(flagsRequest) }

    /**
     * Returns the wrapper's flow directly, with no `doRequest` here and no registration check.
     */
    fun updateOnboarding(request: OnboardingRequest): Flow<Event<UserOnboardingResponse>> = registeredApi.updateOnboarding(request)

    /**
     * The question id is taken from the request and sent as a path argument, and the whole request
     * is also sent as the body.
     */
    fun updatePersonalize(request: PersonalizeRequest) = doRequest { registeredApi.api.updatePersonalize(request.userPersonalizeQuestionId, request) }

    /**
     * Always uses the unregistered endpoint, even for logged-in users.
     */
    fun teachersById(id: String) = doRequest {
        unregisteredApi.api.teachersById(id)
    }

    /**
     * Passes the `PagingParams` fields in the order filters, page, limit. `programs` and `levels`
     * below use the same shape against their own endpoints.
     */
    fun teachersClasses(pagingParams: PagingParams) = doRequest {
        unregisteredApi.api.classes(
            pagingParams.preparedFilters,
            pagingParams.page,
            pagingParams.limit
        )
    }

    fun programs(pagingParams: PagingParams) = doRequest {
        unregisteredApi.api.programs(
            pagingParams.preparedFilters,
            pagingParams.page,
            pagingParams.limit
        )
    }

    fun levels(pagingParams: PagingParams) = doRequest {
        unregisteredApi.api.levels(
            pagingParams.preparedFilters,
            pagingParams.page,
            pagingParams.limit
        )
    }

    /**
     * `map` is only forwarded on the registered branch. Guests get `forYouAll()` with no
     * parameters.
     */
    fun forYouAll(map: Map<String, String>): Flow<Event<ShelvesResponse>> {
        return if (isRegistered()) return registeredApi.forYou(map) else unregisteredApi.forYouAll()
    }

    /**
     * Calls the registered wrapper without a registration check. The guest variant,
     * `livestreamById`, returns a different response type.
     */
    fun userLivestreamById(id: String): Flow<Event<LivestreamResponse>> {
        return registeredApi.getLivestream(id)
    }

    /**
     * Always unregistered, whatever the current login state.
     */
    fun livestreamById(id: String): Flow<Event<LivestreamUnregResponse>> = unregisteredApi.getLivestream(id)

    /**
     * `emptyFlow()` completes without emitting, so a guest collector receives no `Event` at all:
     * no loading, no success and no error.
     */
    fun goals(): Flow<Event<MeGoals>> = if (isRegistered()) registeredApi.goals() else emptyFlow()

    fun editGoal(id: String, editGoalRequest: EditGoalRequest): Flow<Event<GoalResponse>> =
        if (isRegistered()) registeredApi.editGoal(id, editGoalRequest) else emptyFlow()

    /**
     * Wraps `goal` and `target` into a `CreateGoalRequest` in that order before the registered
     * call.
     */
    fun createGoal(goal: Int, target: Int): Flow<Event<GoalResponse>> =
        if (isRegistered()) registeredApi.createGoal(CreateGoalRequest(goal, target)) else emptyFlow()

    fun groupings(): Flow<Event<GroupingResponse>> = if (isRegistered()) registeredApi.groupings() else emptyFlow()

    fun paths(): Flow<Event<PathsResponse>> = if (isRegistered()) registeredApi.paths() else emptyFlow()

    /**
     * The return type is inferred from the registered wrapper. `emptyFlow()` adapts to it, as in
     * `updatePath` and `createPath`.
     */
    fun pathsById(id: String) = if (isRegistered()) registeredApi.pathsById(id) else emptyFlow()

    fun updatePath() = if (isRegistered()) registeredApi.updatePath() else emptyFlow()

    fun createPath() = if (isRegistered()) registeredApi.createPath() else emptyFlow()

    /**
     * Both user states get a result; only the backing API differs.
     */
    fun video(id: String): Flow<Event<VideoResponse>> = if (isRegistered()) registeredApi.video(id) else unregisteredApi.video(id)

    /**
     * An empty id returns `emptyFlow()` before registration is checked, so no request is made.
     */
    fun audio(id: String): Flow<Event<AudioResponse>> =
        if (id.isNotEmpty()) {
            if (isRegistered()) registeredApi.audio(id) else unregisteredApi.audio(id)
        } else {
            emptyFlow()
        }

    /**
     * Like `video`, this always yields a flow, routed by login state.
     */
    fun music(id: String): Flow<Event<MusicResponse>> =
        if (isRegistered()) registeredApi.getSignedMusicUrls(id) else unregisteredApi.getSignedMusicUrls(id)

    /**
     * The teacher id is an `Int` here but a `String` in `deleteTeacherById`.
     */
    fun addTeacher(id: Int): Flow<Event<SearchTeachersResponse>> =
        if (isRegistered()) registeredApi.addTeacher(id) else emptyFlow()

    fun deleteTeacherById(id: String): Flow<Event<SearchTeachersResponse>> =
        if (isRegistered()) registeredApi.deleteTeacher(id) else emptyFlow()

    fun addClassToLibrary(addClassToLibraryRequest: AddClassToLibraryRequest): Flow<Event<ClassResponse>> =
        if (isRegistered()) registeredApi.addClassToLibrary(addClassToLibraryRequest) else emptyFlow()

    fun deleteClass(id: String): Flow<Event<DeleteClassResponse>> =
        if (isRegistered()) registeredApi.deleteClass(id) else emptyFlow()

    fun addFavorite(id: String): Flow<Event<FavoritedResponse>> =
        if (isRegistered()) registeredApi.addFavorite(id) else emptyFlow()

    fun deleteFavorite(id: String): Flow<Event<FavoriteDeleteResponse>> =
        if (isRegistered()) registeredApi.deleteFavorite(id) else emptyFlow()

    /**
     * Registered calls also pass the stored user's id. If that id is missing, an empty string is
     * passed in its place. Guests call the unregistered endpoint with the class id alone.
     */
    fun getClassById(classId: String): Flow<Event<ClassResponse>> =
        if (isRegistered()) registeredApi.classesById(
            prefs.authData?.user?.data?.id
                ?: "",
            classId
        ) else unregisteredApi.classesById(classId)

    /**
     * Always queries the unregistered endpoint, regardless of login state or arguments.
     */
    fun collectionById(id: String, asUnreg: Boolean): Flow<Event<CollectionResponse.Collection>> {
        return unregisteredApi.collectionById(id)
    }

    fun createCollection(
        name: String,
        withClass: Class?
    ): Flow<Event<CreateCollectionResponse>> = if (isRegistered()) {
        // A null or empty class id sends `null` as the class list. Otherwise the id is parsed, for
        // example `"42"` becomes `listOf(42L)`. A non-numeric id throws `NumberFormatException`
        // when this method is called.
        registeredApi.createCollections(
            CreateCollectionRequest(
                name,
                if (withClass?.id.isNullOrEmpty()) null else listOf<Long>(withClass?.id?.toLong()!!)
            )
        )
    } else emptyFlow()

    /**
     * Requests a fixed first page, page 0 with limit 100. Unlike `getCollections`, guests get no
     * emission here.
     */
    fun collections(): Flow<Event<CollectionsResponse>> {
        return if (isRegistered()) registeredApi.getCollections(
            0, 100
        ) else emptyFlow()
    }

    fun addToCollection(addClassToCollectionRequest: AddClassToCollectionRequest): Flow<Event<AddClassToCollectionResponse>> =
        if (isRegistered()) registeredApi.addToCollection(addClassToCollectionRequest) else emptyFlow()

    fun teachers(): Flow<Event<TeachersResponse>> =
        if (isRegistered()) registeredApi.teachers() else unregisteredApi.teachers()

    fun personalize(filters: String, page: Int, limit: Int): Flow<Event<PersonalizeResponse>> =
        if (isRegistered()) registeredApi.personanilze(filters, page, limit) else emptyFlow()

    /**
     * Listing methods like this one give guests one success `Event` with an empty list, so
     * collectors receive a completed result instead of nothing. `getClassHistory` and
     * `getFavorites` follow the same pattern.
     */
    fun fetchSavedClasses(filters: String, page: Int, limit: Int): Flow<Event<SavedClassResponse>> =
        if (isRegistered()) registeredApi.fetchSavedClasses(filters, page, limit) else flowOf(
            Event.success(SavedClassResponse(mutableListOf()))
        )

    fun getClassHistory(page: Int, limit: Int): Flow<Event<SavedClassResponse>> =
        if (isRegistered()) registeredApi.getClassHistory(page, limit) else flowOf(
            Event.success(SavedClassResponse(mutableListOf()))
        )

    /**
     * The guest result uses an immutable `emptyList()`, whereas the saved-class fallbacks build a
     * `mutableListOf()`.
     */
    fun getCollections(page: Int, limit: Int): Flow<Event<CollectionsResponse>> =
        if (isRegistered()) registeredApi.getCollections(page, limit) else flowOf(
            Event.success(CollectionsResponse(emptyList()))
        )

    fun getFavorites(filters: String, page: Int, limit: Int): Flow<Event<SavedClassResponse>> =
        if (isRegistered()) registeredApi.getFavorites(filters, page, limit) else flowOf(
            Event.success(SavedClassResponse(mutableListOf()))
        )

    /**
     * Both branches pass `type` unchanged; only the backing API differs.
     */
    fun getModalitySubfilters(type: String): Flow<Event<ModalitySubfiltersResponse>> {
        return if (isRegistered()) registeredApi.modalitySubfilters(type) else unregisteredApi.modalitySubfilters(
            type
        )
    }

    /**
     * The guest fallback is `ProgramsResponse(null, emptyList())`, emitted as a single success.
     */
    fun getPrograms(page: Int, limit: Int): Flow<Event<ProgramsResponse>> =
        if (isRegistered()) registeredApi.getPrograms(page, limit) else flowOf(
            Event.success(
                ProgramsResponse(
                    null,
                    emptyList()
                )
            )
        )

    /**
     * The guest fallback is an empty list, `null` and `0`, emitted as a single success.
     */
    fun getUserPrograms(page: Int, limit: Int): Flow<Event<UserProgramsResponse>> =
        if (isRegistered()) registeredApi.getUserPrograms(page, limit) else flowOf(
            Event.success(
                UserProgramsResponse(emptyList(), null, 0)
            )
        )

    /**
     * Follow returns a `CollectionResponse` flow, while unfollow returns `Unit`.
     */
    fun collectionFollow(request: CollectionFollowRequest): Flow<Event<CollectionResponse>> {
        return if (isRegistered()) registeredApi.collectionFollow(request) else emptyFlow()
    }

    fun collectionUnfollow(request: CollectionFollowRequest): Flow<Event<Unit>> {
        return if (isRegistered()) registeredApi.collectionUnFollow(request) else emptyFlow()
    }

    fun addNote(request: AddNoteRequest): Flow<Event<AddNoteResponse>> =
        if (isRegistered()) registeredApi.addNote(request) else emptyFlow()

    fun updateNote(request: UpdateNoteRequest): Flow<Event<AddNoteResponse>> =
        if (isRegistered()) registeredApi.updateNote(request) else emptyFlow()

    /**
     * Splits the request: `userClassId` is passed positionally and `id` by name.
     */
    fun deleteNote(request: DeleteNoteRequest): Flow<Event<Unit>> =
        if (isRegistered()) registeredApi.deleteNote(request.userClassId, id = request.id) else emptyFlow()

    /**
     * `subscribe` and `unsubscribe` give guests an empty flow, so nothing is emitted.
     */
    fun subscribe(id: String): Flow<Event<Unit>> {
        return if (isRegistered()) registeredApi.subscribe(id) else emptyFlow()
    }

    fun unsubscribe(id: String): Flow<Event<Unit>> {
        return if (isRegistered()) registeredApi.unsubscribe(id) else emptyFlow()
    }

    /**
     * The ids are processed one at a time. Each inner flow is collected to completion before the
     * next id starts. As a result, the output follows the order of `ids`, and a failed or loading
     * id is left out instead of aborting the list. Because `getClassById` runs inside the builder,
     * registration is read at collection time. An empty `ids` emits an empty list.
     */
    fun classesByIds(ids: List<String>): Flow<List<ClassResponse>> = flow {
        val resp: MutableList<ClassResponse> = mutableListOf<ClassResponse>()
        // `map` is used only for its side effect. The suspending `collect` inside it is what makes
        // the requests sequential.
        ids.map {
            // Only `SUCCESS` events pass the filter. Each one whose `data` is non-null is
            // appended, so an inner flow that emits two successes would add two entries.
            getClassById(it).filter { it.status == Status.SUCCESS }.collect { x -> if (x != null) { x.data?.let { it1 ->
                resp.add(
                    it1
                )
            } } }
        }
        // Emits a single list once all ids are done. `filterNotNull()` hands out a new list rather
        // than the mutable accumulator.
        emit(resp.filterNotNull())
    }

}
