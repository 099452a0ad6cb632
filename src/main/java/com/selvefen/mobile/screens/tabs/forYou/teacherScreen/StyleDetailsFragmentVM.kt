/*
 * Drives a style detail screen. It holds the selected style and runs three paged searches for that
 * style through unregisteredApi: one for classes, one for programs and one for teachers. Each
 * search is a PagingParams LiveData that is switch-mapped to an API call, so assigning new params
 * starts a new request whose result LiveData emits an Event. The next-page methods and
 * searchString only rewrite those params, and the count fields decide whether a next page is
 * requested. style should be set before any params is first read, because the filters are taken
 * from it at that moment.
 */
package com.selvefen.mobile.screens.tabs.forYou.teacherScreen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap

import com.selvefen.mobile.core.models.server.PagingParams
import com.selvefen.mobile.core.models.server.SearchClassesResponse
import com.selvefen.mobile.core.models.server.SearchProgramsResponse
import com.selvefen.mobile.core.models.server.SearchTeachersResponse
import com.selvefen.mobile.core.models.server.Style
import com.selvefen.mobile.core.remote.Event
import com.selvefen.mobile.core.remote.api.CommonApi
import com.selvefen.mobile.core.remote.api.UnregisteredApi

class StyleDetailsFragmentVM(val api: CommonApi, val unregisteredApi: UnregisteredApi) : ViewModel() {

    val style = MutableLiveData<Style>()

    //Classes
    val classesParams by lazy {
        // The filters are built once, on first access, from style.value. If style is still unset
        // then, the filter value is "0", and later changes to style do not update it.
        MutableLiveData(PagingParams(filters = getClassesFilters()))
    }

    val classesResult: LiveData<Event<SearchClassesResponse>> by lazy {
        // With switchMap, each new params value drops the previous search's LiveData and starts a
        // new call, so only the latest page or search result reaches observers.
        classesParams.switchMap {
            unregisteredApi.searchClasses(it.preparedFilters, it.search ?: "", null, it.page, it.limit).asLiveData()
        }
    }
    var totalNumberOfClasses = 0
    var totalNumberOfClassesLoaded = 0
    var lastClassesPageLoaded = 0
    var hasAdapterBeenSetup = false

    //Programs
    val programsParams by lazy {
        // Programs and teachers start at page 1 with three results per page, while classes use
        // PagingParams' default page and limit.
        MutableLiveData(PagingParams(page = 1, limit = 3, filters = getProgramsFilters()))
    }

    val programsResult: LiveData<Event<SearchProgramsResponse>> by lazy {
        programsParams.switchMap {
            unregisteredApi.searchPrograms(it.preparedFilters, it.search ?: "", null, it.page, it.limit).asLiveData()
        }
    }
    var totalNumberOfProgramsLoaded = 0
    var lastProgramPageLoaded = 0

    //Teachers
    val teachersParams by lazy {
        MutableLiveData(PagingParams(page = 1, limit = 3, filters = getTeachersFilters()))
    }

    val teachersResult: LiveData<Event<SearchTeachersResponse>> by lazy {
        teachersParams.switchMap {
            unregisteredApi.searchTeachers(it.preparedFilters, it.search ?: "", it.page, it.limit).asLiveData()
        }
    }
    var totalNumberOfTeachersLoaded = 0
    var lastTeacherPageLoaded = 0

    fun getNextPageOfProgramData(totalNumberOfPrograms: Int) {
        // Requests the next page only while fewer programs are loaded than the given total. For
        // example, 3 of 7 loaded on page 1 moves to page 2, while 6 of 6 leaves the params
        // untouched.
        if (totalNumberOfProgramsLoaded < totalNumberOfPrograms) {
            programsParams.value = programsParams.value?.copy(page = programsParams.value?.page!! + 1)
        } else {
            return
        }
    }

    fun getNextPageOfTeacherData(totalNumberOfTeachers: Int) {
        // Follows the same rule as programs, compared against the teacher total that is passed in.
        if (totalNumberOfTeachersLoaded < totalNumberOfTeachers) {
            teachersParams.value = teachersParams.value?.copy(page = teachersParams.value?.page!! + 1)
        } else {
            return
        }
    }

    fun getNextPageOfClassesData(currentPage: Int) {
        // Unlike programs and teachers, the page number comes from the caller and the limit check
        // uses the stored totalNumberOfClasses, so both class counters must be kept current by
        // whoever observes classesResult.
        if (totalNumberOfClassesLoaded < totalNumberOfClasses) {
            classesParams.value = classesParams.value?.copy(page = currentPage)
        } else {
            return
        }
    }

    //Teachers and programs filter on "styles.id", classes on "style.id"
    private fun getTeachersFilters(): Map<String, String> {
        val styleIds = (style.value?.id ?: 0).toString()
        return mapOf("styles.id" to styleIds)
    }

    private fun getProgramsFilters(): Map<String, String> {
        val styleIds = (style.value?.id ?: 0).toString()
        return mapOf("styles.id" to styleIds)
    }

    private fun getClassesFilters(): Map<String, String> {
        val styleIds = (style.value?.id ?: 0).toString()
        return mapOf("style.id" to styleIds)
    }

    //Search Text
    fun searchString(str: String) {
        // Each assignment emits, so all three searches rerun with the new text: classes from
        // page 0, programs and teachers from page 1. Their last loaded pages are reset first (to
        // one before the first), so the new first page is not taken for the one already shown.
        lastClassesPageLoaded = -1
        lastProgramPageLoaded = 0
        lastTeacherPageLoaded = 0
        classesParams.value = classesParams.value?.copy(search = str, page = 0)
        programsParams.value = programsParams.value?.copy(search = str, page = 1)
        teachersParams.value = teachersParams.value?.copy(search = str, page = 1)
    }

}
