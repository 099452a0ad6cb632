/*
 * Wraps calls on one GloApi client in doRequest, so each public method hands back a flow of Event
 * values instead of a raw response, as the explicit teachers() return type shows. Most methods
 * forward their arguments unchanged, and login and register first pack them into request objects.
 * classesByIds builds its own flow, fetching each class in turn and emitting a single list.
 * getLiveStreamsHealth runs the private health request in an activity's lifecycleScope and pushes
 * successful data into a caller-supplied MutableLiveData.
 */
package com.selvefen.mobile.core.remote.api

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.models.server.ClassResponse
import com.selvefen.mobile.core.models.server.GloAppleLoginRequest
import com.selvefen.mobile.core.models.server.GloFbLoginRequest
import com.selvefen.mobile.core.models.server.GloLoginUserRequest
import com.selvefen.mobile.core.models.server.GloRegisterUserParameters
import com.selvefen.mobile.core.models.server.LiveStreamsHealthResponse
import com.selvefen.mobile.core.models.server.TeachersResponse
import com.selvefen.mobile.core.remote.Event
import com.selvefen.mobile.core.remote.Status
import com.selvefen.mobile.core.remote.doRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

class UnregisteredApi(val prefs: Prefs,
                      val applicationContext: Context){

    /**
     * Built once, when the instance is constructed, from prefs and applicationContext, and then
     * shared by every method below.
     */
    val api : GloApi = GloApi.create(prefs, applicationContext)

    /** Login user with Email and Password */
    fun login(
            email: String,
            password: String
    ) = doRequest {
        // The email argument is sent in the username field of the request.
        api.login(
                GloLoginUserRequest(
                        password = password,
                        username = email
                )
        )
    }

    /**
     * The request object is forwarded as given, with nothing filled in or checked here.
     */
    fun fbLogin(
        request: GloFbLoginRequest
    ) = doRequest { api.fbLogin(request) }

    fun appleLogin(
        request: GloAppleLoginRequest
    ) = doRequest { api.appleLogin(request) }

    fun modalitySubfilters(type: String) = doRequest {
        api.modalitySubfilters(type)
    }

    /** Register user with Email and Password */
    fun register(
        anonymousId: String,
        email: String,
        first_name: String,
        last_name: String,
        optInMarketing: String,
        password: String,
        tandc_version: String
    ) = doRequest {
        // Arguments are passed by position, so their order must match the
        // GloRegisterUserParameters constructor. Every argument is a String, so swapping two of
        // them, such as first_name and last_name, would still compile and send the wrong fields.
        api.register(
                GloRegisterUserParameters(
                    anonymousId,
                    email,
                    first_name,
                    last_name,
                    optInMarketing,
                    password,
                    tandc_version
                )
        )
    }
    fun getOnboarding()= doRequest{
        api.onboarding()
    }

    fun collectionById(request: String)= doRequest{
        api.collectionsById(request)
    }

    fun getSearchGroupings() = doRequest{
        api.searchgroupings()
    }

    fun getSearchGroupingById(searchGroupId: String) = doRequest{
        api.searchgroupingsById(searchGroupId)
    }

    fun getSearchFilters() = doRequest{
        api.searchFilter()
    }

    /**
     * The page argument is sent unchanged as the page parameter.
     */
    fun searchClasses(filter : String,
                      search: String,
                      sort: String?,
                      page: Int,
                      limit: Int) = doRequest {
        // Named arguments make the order here independent of the GloApi signature. A null sort is
        // passed through as is.
        api.searchClasses(
                filter = filter,
                search = search,
                sort = sort,
                limit = limit,
                page = page
        )
    }

    /**
     * The page argument is sent unchanged as the page parameter, as in searchClasses.
     */
    fun searchPrograms(filter : String,
                      search: String,
                      sort: String?,
                      page: Int,
                      limit: Int) = doRequest {
        api.searchPrograms(
                filter = filter,
                search = search,
                sort = sort,
                limit = limit,
                page = page
        )
    }

    fun getProgram(id : String) = doRequest {
        api.programsById(id)
    }

    /**
     * The page argument is sent unchanged as the page parameter.
     */
    fun searchStyles(filter : String,
                      search: String,
                      page: Int,
                      limit: Int) = doRequest {
        api.searchStyles(
                filter = filter,
                search = search,
                limit = limit,
                page = page
        )
    }

    /**
     * The page argument is sent unchanged as the page parameter.
     */
    fun searchTeachers(filter : String,
                     search: String,
                     page: Int,
                     limit: Int) = doRequest {
        api.searchTeachers(
                filter = filter,
                search = search,
                limit = limit,
                page = page
        )
    }

    fun terms() = doRequest{
        api.terms()
    }

    fun iap() = doRequest{
        api.iap()
    }


    fun livestreams() = doRequest{
        api.livestreams()
    }

    fun getLivestream(id: String) = doRequest{
        api.getlivestream(id)
    }


    fun classesById(classId: String) = doRequest {
        api.classesById(classId)
    }

    /**
     * The ids are requested one after another, in list order, within the collecting coroutine. Any
     * response that is not successful is dropped silently, so ids [a, b, c] with b failing emit a
     * two-item list for a and c. An empty list emits an empty list without making any request.
     */
    fun classesByIds(ids: List<String>) : Flow<List<ClassResponse>> {
        return flow {
            val cs = mutableListOf<ClassResponse>()
            ids.forEach { id ->
                val response = api.classesById(id)
                if (response.isSuccessful)
                    // The !! throws if a successful response arrives with a null body, and that
                    // exception ends the flow.
                    cs.add(response.body()!!)
                    }
            // Only one value is ever emitted, after all requests finish. toList copies the working
            // list, so the emitted list is not the one being built.
            emit(cs.toList())
            }
        }

    /**
     * The default empty map sends the request with no extra query parameters.
     */
    fun forYouAll(queryMap: Map<String, String> = HashMap()) = doRequest {
        api.foryouAll(queryMap)
    }

    fun audio(id: String) = doRequest {
        api.audio(id)
    }

    fun getSignedMusicUrls(id: String) = doRequest {
        api.getSignedMusicUrl(id)
    }

    fun video(id: String) = doRequest {
        api.video(id)
    }

    fun teachers(): Flow<Event<TeachersResponse>> = doRequest {
        api.teachers()
    }

    fun getSubscriptionProductIds( provider : String) = doRequest {
        api.getSubscriptionPlans(provider)
    }

    fun getNetworkHealth() = doRequest { api.getNetworkHealth() }


    /**
     * launchWhenCreated starts the block once the activity is at least CREATED and suspends it
     * while the activity is below that state. The work is cancelled together with the activity's
     * lifecycleScope, and the flow is collected on the IO dispatcher.
     */
    fun getLiveStreamsHealth(activity: AppCompatActivity, streamId : Long, vm : MutableLiveData<LiveStreamsHealthResponse>){
        activity.lifecycleScope.launchWhenCreated {
            withContext(Dispatchers.IO){
                getLiveStreamHealth(streamId).collect { event ->
                    when (event.status) {
                        Status.SUCCESS -> {
                            // The value reaches vm through postValue, which hands it on to the
                            // main thread for observers.
                            withContext(Dispatchers.Main)
                            {
                                vm.postValue(event.data)
                            }
                        }
                        Status.ERROR -> {
                            withContext(Dispatchers.Main)
                            {
                                // Errors are only logged. vm is left untouched, so its observers
                                // keep whatever value they had before.
                                Timber.e(event.error)
                            }
                        }
                        else -> {
                           //Do nothing
                        }
                    }
                }
            }
        }
    }

    fun getMobileConfig() = doRequest { api.getMobileConfig() }

    /**
     * Private, so it is reached only through getLiveStreamsHealth, which collects it.
     */
    private fun getLiveStreamHealth(streamId : Long) = doRequest { api.liveStreamsHealth(streamId) }

}
