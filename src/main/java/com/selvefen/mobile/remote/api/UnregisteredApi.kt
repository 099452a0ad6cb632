/*
 * Wraps endpoints of one GloApi client in thin methods. Each method passes doRequest a lambda that
 * calls a single endpoint, and the caller gets back whatever doRequest returns. The only shared
 * state is the prefs and api fields, so the methods need no particular call order.
 */
package com.selvefen.mobile.remote.api

import com.selvefen.mobile.domain.Prefs
import com.selvefen.mobile.models.user.GloAppleLoginRequest
import com.selvefen.mobile.models.user.GloFbLoginRequest
import com.selvefen.mobile.models.user.GloLoginUserRequest
import com.selvefen.mobile.models.user.GloRegisterUserParameters
import com.selvefen.mobile.remote.doRequest

class UnregisteredApi(val prefs: Prefs) {

    /**
     * Built once when the wrapper is constructed, so every method below uses the same client and
     * the Prefs it was created from.
     */
    val api: GloApi = GloApi.create(prefs)

    fun fbLogin(request: GloFbLoginRequest) = doRequest(
        call = { api.fbLogin(request) }
    )

    fun appleLogin(request: GloAppleLoginRequest) = doRequest(
        call = { api.appleLogin(request) }
    )


    fun modalitySubfilters(type: String) = doRequest(
        call = { api.modalitySubfilters(type) }
    )

    /**
     * Packs the two credentials into a GloLoginUserRequest, so callers never build the request
     * model themselves.
     */
    fun login(email: String, password: String) = doRequest(
        call = { api.login(GloLoginUserRequest(email = email, password = password)) }
    )

    /**
     * Parameters map one to one onto GloRegisterUserParameters, including the snake_case names,
     * and optInMarketing is passed as a String, not a Boolean.
     */
    fun register(
        anonymousId: String,
        email: String,
        first_name: String,
        last_name: String,
        optInMarketing: String,
        password: String,
        tandc_version: String
    ) = doRequest(
        call = {
            api.register(
                GloRegisterUserParameters(
                    anonymousId = anonymousId,
                    email = email,
                    first_name = first_name,
                    last_name = last_name,
                    optInMarketing = optInMarketing,
                    password = password,
                    tandc_version = tandc_version
                )
            )
        }
    )

    fun getOnboarding() = doRequest(
        call = { api.onboarding() }
    )

    fun collectionById(request: String) = doRequest(
        call = { api.collectionsById(request) }
    )

    fun getSearchGroupings() = doRequest(
        call = { api.searchgroupings() }
    )

    fun getSearchGroupingById(searchGroupId: String) = doRequest(
        call = { api.searchgroupingsById(searchGroupId) }
    )


    fun getSearchFilters() = doRequest(
        call = { api.searchFilter() }
    )


    /**
     * This method takes page before limit, but the endpoint receives limit before page. For
     * example, searchClasses(f, s, null, 2, 20) calls api.searchClasses(f, s, null, 20, 2), so
     * keep this mapping when editing either signature.
     */
    fun searchClasses(filter: String, search: String, sort: String?, page: Int, limit: Int) = doRequest(
        call = { api.searchClasses(filter, search, sort, limit, page) }
    )

    /**
     * Same page and limit reordering as searchClasses.
     */
    fun searchPrograms(filter: String, search: String, sort: String?, page: Int, limit: Int) = doRequest(
        call = { api.searchPrograms(filter, search, sort, limit, page) }
    )

    fun getProgram(id: String) = doRequest(
        call = { api.programsById(id) }
    )

    /**
     * Same page and limit reordering, and there is no sort argument.
     */
    fun searchStyles(filter: String, search: String, page: Int, limit: Int) = doRequest(
        call = { api.searchStyles(filter, search, limit, page) }
    )
    fun searchTeachers(filter:String, search:String, page: Int, limit:Int) = doRequest(
        call = { api.searchTeachers(filter, search, limit, page) }
    )

    fun terms() = doRequest(
        call = { api.terms() }
    )

    fun iap() = doRequest(
        call = { api.iap() }
    )

    fun livestreams() = doRequest(
        call = { api.livestreams() }
    )

    /**
     * With no argument, an empty HashMap is passed through to foryouAll.
     */
    fun forYouAll(queryMap: Map<String, String> = hashMapOf()) = doRequest(
        call = { api.foryouAll(queryMap) }
    )

    fun audio(id: String) = doRequest(
        call = { api.audio(id) }
    )

    fun getSignedMusicUrls(id: String) = doRequest(
        call = { api.getSignedMusicUrl(id) }
    )

    fun video(id: String) = doRequest(
        call = { api.video(id) }
    )

    fun teachers() = doRequest(
        call = { api.teachers() }
    )
}
