/*
 * Routes the app's remote calls either to registeredApi or to unregisteredApi, choosing per call
 * by whether Prefs currently holds an auth token. Some methods wrap a raw api call in doRequest,
 * while others forward to a helper method on the chosen client. In both cases the caller gets a
 * Flow of Event. With no token stored, account-only actions return a flow that completes without
 * emitting, while several list fetches emit one successful Event holding an empty list. The token
 * check runs when a method is called, so a login or logout affects later calls, not flows already
 * returned.
 */
package com.selvefen.mobile.remote.api

import com.selvefen.mobile.FlagsRequest
import com.selvefen.mobile.PagingParams
import com.selvefen.mobile.domain.Prefs
import com.selvefen.mobile.models.AddClassToCollectionRequest
import com.selvefen.mobile.models.AddClassToCollectionResponse
import com.selvefen.mobile.models.AddClassToLibraryRequest
import com.selvefen.mobile.models.AddNoteRequest
import com.selvefen.mobile.models.AddNoteResponse
import com.selvefen.mobile.models.AudioResponse
import com.selvefen.mobile.models.Class
import com.selvefen.mobile.models.ClassResponse
import com.selvefen.mobile.models.CollectionFollowRequest
import com.selvefen.mobile.models.CollectionResponse
import com.selvefen.mobile.models.CollectionsResponse
import com.selvefen.mobile.models.CreateCollectionRequest
import com.selvefen.mobile.models.CreateGoalRequest
import com.selvefen.mobile.models.DeleteClassResponse
import com.selvefen.mobile.models.DeleteNoteRequest
import com.selvefen.mobile.models.EditGoalRequest
import com.selvefen.mobile.models.FavoriteDeleteResponse
import com.selvefen.mobile.models.FavoritedResponse
import com.selvefen.mobile.models.GoalResponse
import com.selvefen.mobile.models.GroupingResponse
import com.selvefen.mobile.models.LivestreamResponse
import com.selvefen.mobile.models.MeGoals
import com.selvefen.mobile.models.MusicResponse
import com.selvefen.mobile.models.OnboardingRequest
import com.selvefen.mobile.models.OnboardingResponse
import com.selvefen.mobile.models.PathsResponse
import com.selvefen.mobile.models.PersonalizeRequest
import com.selvefen.mobile.models.ProgramsResponse
import com.selvefen.mobile.models.SavedClassResponse
import com.selvefen.mobile.models.SearchTeachersResponse
import com.selvefen.mobile.models.UpdateNoteRequest
import com.selvefen.mobile.models.UserOnboardingResponse
import com.selvefen.mobile.models.VideoResponse
import com.selvefen.mobile.remote.Event
import com.selvefen.mobile.remote.Status
import com.selvefen.mobile.remote.doRequest

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

class CommonApi(
    val prefs : Prefs,
    val registeredApi: RegisteredApi,
    val unregisteredApi: UnregisteredApi
) {

    /**
     * Only checks that the token is non-null, not whether it is still valid. It is re-read from
     * prefs on every access.
     */
    val isRegistered: Boolean
        get() = prefs.authData?.token != null

    /**
     * A null section uses the registered client. Any non-null section uses the unregistered
     * client, even when a token is stored.
     */
    fun onboarding(section: String? = null): Flow<Event<OnboardingResponse>> {
        return doRequest {
            if (section == null) registeredApi.api.onboarding() else unregisteredApi.api.onboarding(section)
        }
    }

    /**
     * There is no isRegistered check, so the registered client is called even when no token is
     * stored.
     */
    fun updateFlags(flagsRequest: FlagsRequest) = doRequest {
        registeredApi.api.updateFlags(flagsRequest)
    }

    /**
     * Forwards to the client's own helper rather than doRequest, also without a token check.
     */
    fun updateOnboarding(request: OnboardingRequest): Flow<Event<UserOnboardingResponse>> {
        return registeredApi.updateOnboarding(request)
    }

    fun updatePersonalize(request: PersonalizeRequest) = doRequest {
        // The question id is taken from the request and passed again as a separate argument
        // alongside the whole request.
        registeredApi.api.updatePersonalize(request.userPersonalizeQuestionId, request)
    }

    /**
     * Teacher and catalogue lookups go through the unregistered client whether or not the user is
     * signed in.
     */
    fun teachersById(id: String) = doRequest {
        unregisteredApi.api.teachersById(id)
    }

    fun teachersClasses(pagingParams: PagingParams) = doRequest {
        // run takes preparedFilters, page and limit from the same PagingParams and passes them
        // through unchanged. For example, page 2 with limit 20 is sent as 2 and 20.
        pagingParams.run { unregisteredApi.api.classes(preparedFilters, page, limit) }
    }

    fun programs(pagingParams: PagingParams) = doRequest {
        pagingParams.run { unregisteredApi.api.programs(preparedFilters, page, limit) }
    }

    fun levels(pagingParams: PagingParams) = doRequest {
        pagingParams.run { unregisteredApi.api.levels(preparedFilters, page, limit) }
    }

    /**
     * The map is only passed on the registered path. Signed out, forYouAll() takes no arguments,
     * so the map's entries are not sent.
     */
    fun forYouAll(map: Map<String, String>) =
        if (isRegistered) registeredApi.forYou(map) else unregisteredApi.forYouAll()

    fun livestreamById(id: String): Flow<Event<LivestreamResponse>> {
        // emptyFlow completes immediately without any Event, so a signed-out collector receives no
        // success, error or loading state from any method that returns it.
        return if (isRegistered) registeredApi.getLivestream(id) else emptyFlow()
    }

    fun goals() : Flow<Event<MeGoals>> {
        return if (isRegistered) registeredApi.goals() else emptyFlow()
    }

    fun editGoal(id: String, editGoalRequest: EditGoalRequest) : Flow<Event<GoalResponse>> {
        return if (isRegistered) registeredApi.editGoal(id, editGoalRequest) else emptyFlow()
    }

    fun createGoal(goal: Int, target: Int) : Flow<Event<GoalResponse>> {
        // goal and target are packed, in that order, into the request body here rather than by the
        // caller.
        return if (isRegistered) registeredApi.createGoal(CreateGoalRequest(goal, target)) else emptyFlow()
    }

    fun groupings() : Flow<Event<GroupingResponse>> {
        return if (isRegistered) registeredApi.groupings() else emptyFlow()
    }

    fun paths() : Flow<Event<PathsResponse>> {
        return if (isRegistered) registeredApi.paths() else emptyFlow()
    }

    fun pathsById(id: String) : Flow<Event<Unit>> {
        return if (isRegistered) registeredApi.pathsById(id) else emptyFlow()
    }

    fun updatePath() : Flow<Event<Unit>> {
        return if (isRegistered) registeredApi.updatePath() else emptyFlow()
    }

    fun createPath() : Flow<Event<Unit>> {
        return if (isRegistered) registeredApi.createPath() else emptyFlow()
    }

    fun video(id: String): Flow<Event<VideoResponse>> {
        // Both clients serve video, so signed-out users still get a response.
        return if (isRegistered) registeredApi.video(id) else unregisteredApi.video(id)
    }

    fun audio(id: String): Flow<Event<AudioResponse>> {
        // An empty id returns an empty flow before either client is touched. Any non-empty id is
        // forwarded unchanged to the client chosen by isRegistered.
        return id.let {
            if (it.isNotEmpty()) {
                if (isRegistered) registeredApi.audio(it) else unregisteredApi.audio(it)
            } else emptyFlow()
        }
    }

    fun music(id: String): Flow<Event<MusicResponse>> {
        return if (isRegistered) registeredApi.getSignedMusicUrls(id) else unregisteredApi.getSignedMusicUrls(id)
    }

    fun addTeacher(id: Int): Flow<Event<SearchTeachersResponse>> {
        return if (isRegistered) registeredApi.addTeacher(id) else emptyFlow()
    }

    fun deleteTeacherById(id: String): Flow<Event<SearchTeachersResponse>> {
        return if (isRegistered) registeredApi.deleteTeacher(id) else emptyFlow()
    }

    fun addClassToLibrary(addClassToLibraryRequest: AddClassToLibraryRequest): Flow<Event<ClassResponse>> {
        return if (isRegistered) registeredApi.addClassToLibrary(addClassToLibraryRequest) else emptyFlow()
    }

    fun deleteClass(id: String): Flow<Event<DeleteClassResponse>> {
        return if (isRegistered) registeredApi.deleteClass(id) else emptyFlow()
    }

    fun addFavorite(id: String): Flow<Event<FavoritedResponse>> {
        return if (isRegistered) registeredApi.addFavorite(id) else emptyFlow()
    }

    fun deleteFavorite(id: String): Flow<Event<FavoriteDeleteResponse>> {
        return if (isRegistered) registeredApi.deleteFavorite(id) else emptyFlow()
    }

    fun getClassById(classId: String) = if (isRegistered)
                                            /**
                                             * The id sent is the stored user id joined to classId
                                             * as text. For example, user id "42" and classId "7"
                                             * give "427".
                                             */
                                            registeredApi.classesById(prefs.authData?.user?.id + classId)
                                        else emptyFlow()

    fun collectionById(
        id: String,
        asUnreg: Boolean
    ): Flow<Event<CollectionResponse.Collection>>  {
        // Every request goes through the unregistered client, and only id is passed on.
        return unregisteredApi.collectionById(id)
    }

    fun createCollection(name: String, withClass: Class?) = if (isRegistered)
        /**
         * A class is attached only when its id is non-empty, and that id is parsed with toLong().
         * For example, id "15" sends listOf(15L), while a null class or an empty id sends null. A
         * non-numeric id throws NumberFormatException before any flow is returned.
         */
        registeredApi.createCollections(
            CreateCollectionRequest(name,
                if (withClass?.id.isNullOrEmpty()) null else listOf(withClass?.id?.toLong()!!)
        ))
    else emptyFlow()

    fun collections() =
        if (isRegistered) registeredApi.getCollections(0, 100) else emptyFlow()

    fun addToCollection(addClassToCollectionRequest: AddClassToCollectionRequest): Flow<Event<AddClassToCollectionResponse>> {
        return if (isRegistered) registeredApi.addToCollection(addClassToCollectionRequest) else emptyFlow()
    }

    fun teachers() = if (isRegistered) registeredApi.teachers() else unregisteredApi.teachers()

    fun personalize(filters: String, page: Int, limit: Int) = if (isRegistered)
        registeredApi.personanilze(filters, page, limit) else emptyFlow()

    fun fetchSavedClasses(filters: String, page: Int, limit: Int) =
        if (isRegistered)
            /**
             * Signed out, the result is one successful Event with an empty list instead of an
             * empty flow. In that case filters, page and limit are not used.
             */
            registeredApi.fetchSavedClasses(filters, page, limit)
        else flowOf(Event.success(SavedClassResponse(listOf())))

    fun getClassHistory(page: Int, limit: Int) =
        if (isRegistered)
            /**
             * The signed-out result has the same shape as fetchSavedClasses: a single success with
             * an empty SavedClassResponse.
             */
            registeredApi.getClassHistory(page, limit)
        else flowOf(Event.success(SavedClassResponse(listOf())))

    fun getCollections(page: Int, limit: Int) = if (isRegistered)
        /**
         * Signed out, this emits an empty CollectionsResponse as a success, so paging stops after
         * one empty page.
         */
        registeredApi.getCollections(page, limit)
    else
        flowOf(Event.success(CollectionsResponse(listOf())))

    fun getFavorites(filters: String, page: Int, limit: Int) =
        if (isRegistered)
            registeredApi.getFavorites(filters, page, limit)
        else flowOf(Event.success(SavedClassResponse(listOf())))

    fun getModalitySubfilters(type: String) = if (isRegistered)
        /**
         * The same type is sent to whichever client isRegistered picks, so subfilters load both
         * signed in and signed out.
         */
        registeredApi.modalitySubfilters(type) else unregisteredApi.modalitySubfilters(type)

    fun getPrograms(page: Int, limit: Int) = if (isRegistered)
        /**
         * Signed out, this emits a success whose data is an empty list.
         */
        registeredApi.getPrograms(page, limit) else flowOf(Event.success(ProgramsResponse(data = listOf())))

    /* ###########################
            COLLECTIONS
    ########################### */

    fun collectionFollow(request: CollectionFollowRequest): Flow<Event<CollectionResponse>> {
        return if (isRegistered) registeredApi.collectionFollow(request) else emptyFlow()
    }

    fun collectionUnfollow(request: CollectionFollowRequest): Flow<Event<Unit>> {
        return if (isRegistered) registeredApi.collectionUnFollow(request) else emptyFlow()
    }

    /* ###########################
               Notes
    ########################### */

    fun addNote(request: AddNoteRequest): Flow<Event<AddNoteResponse>> {
        return if (isRegistered) registeredApi.addNote(request) else emptyFlow()
    }

    fun updateNote(request: UpdateNoteRequest): Flow<Event<AddNoteResponse>> {
        return if (isRegistered) registeredApi.updateNote(request) else emptyFlow()
    }

    fun deleteNote(request: DeleteNoteRequest): Flow<Event<Unit>> {
        // Only userClassId and id are taken from the request, and they are passed as two separate
        // arguments.
        return if (isRegistered) registeredApi.deleteNote(request.userClassId, request.id) else emptyFlow()
    }

    /* ###########################
                SUBSCRIPTION
    ########################### */
    fun subscribe(id: String): Flow<Event<Unit>> {
        return if (isRegistered) registeredApi.subscribe(id) else emptyFlow()
    }

    fun unsubscribe(id: String): Flow<Event<Unit>> {
        return if (isRegistered) registeredApi.unsubscribe(id) else emptyFlow()
    }

    /**
     * Emits only successful responses
     */
    fun classesByIds(ids: List<String>): Flow<List<ClassResponse>> = flow {
        // Each entry holds one successful Event's data, which may be null. Nulls are removed only
        // once all ids are done.
        val res = mutableListOf<ClassResponse?>()
        // Each collect suspends until that id's flow completes, so ids are fetched one after
        // another in list order. An id whose flow yields several SUCCESS events adds the data of
        // each one.
        ids.map {
            getClassById(it)
                .filter { it.status == Status.SUCCESS }
                .collect { res += it.data }
        }
        // Emits exactly once. An empty ids list, or a signed-out user for whom every getClassById
        // is empty, gives an empty list, and failed lookups are simply left out.
        emit(res.filterNotNull())
    }

}
