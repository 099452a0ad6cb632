/*
 * A ViewModel for the library tabs in which one shared pagingParams LiveData drives every paged
 * fetch through switchMap, so each new page value re-runs whichever API flow a fragment observes
 * and delivers it as LiveData collected on the IO dispatcher. Fragments track paging with
 * updateItemsLoaded, getNextPageOfData and resetItemsLoaded, which change the counters and
 * pagingParams together. Lookups by id, teachers, a teacher's classes and downloads are not tied
 * to pagingParams and load once per call. Because every paged fetch observes the same params, a
 * page change re-fetches all of them that are currently observed.
 */
package com.selvefen.mobile.screens.tabs.library

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.models.server.ClassEx
import com.selvefen.mobile.core.models.server.ClassResponse
import com.selvefen.mobile.core.models.server.Collection
import com.selvefen.mobile.core.models.server.CollectionsResponse
import com.selvefen.mobile.core.models.server.PagingParams
import com.selvefen.mobile.core.models.server.ProgramsResponse
import com.selvefen.mobile.core.models.server.SavedClassResponse
import com.selvefen.mobile.core.models.server.SearchClassesResponse
import com.selvefen.mobile.core.models.server.TeachersResponse
import com.selvefen.mobile.core.models.server.UserProgramsResponse
import com.selvefen.mobile.core.remote.Event
import com.selvefen.mobile.core.remote.api.CommonApi
import com.selvefen.mobile.core.remote.api.RegisteredApi
import com.selvefen.mobile.core.remote.api.UnregisteredApi
import com.selvefen.mobile.screens.tabs.forYou.forYouMain.ClassTransformer
import com.selvefen.mobile.utilities.OfflineUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf

class ClassesFragmentVM(
    val registeredApi: RegisteredApi,
    val commonApi: CommonApi,
    val prefs: Prefs,
    val unregisteredApi: UnregisteredApi
) :
    ViewModel() {

    /**
     * Starts at page 1 with 20 items per page and is created on first access.
     */
    val pagingParams: MutableLiveData<PagingParams> by lazy {
        MutableLiveData<PagingParams>(
            PagingParams(
                page = 1,
                limit = 20
            )
        )
    }

    var hasAdapterBeenSetup = false
    var lastItemsPageLoaded = 0
    var totalNumberOfItems = 0
    var totalNumberOfItemsLoaded = 0
    var filters: String = ""

    var lastItemsPageRendered = -1

    /**
     * Returns false when the current page was already counted, so a repeated response for the same
     * page cannot inflate totalNumberOfItemsLoaded. For example, with 20 items loaded and page 2
     * bringing 20 more, the loaded count becomes 40 and the total takes the server's record count.
     * Null counts are treated as 0.
     */
    fun updateItemsLoaded(totalRecords: Int?, itemsLoaded: Int?): Boolean {
        if (lastItemsPageLoaded == pagingParams.value?.page) return false
        lastItemsPageLoaded = pagingParams.value?.page ?: 0
        totalNumberOfItems = totalRecords ?: 0
        totalNumberOfItemsLoaded += (itemsLoaded ?: 0)
        return true
    }

    /**
     * Only advances while items remain: with a total of 45 and 40 loaded, the requested page is
     * posted, but at 45 of 45 nothing changes and no fetch runs. While the total is still 0, no
     * page is requested.
     */
    fun getNextPageOfData(currentPage: Int) {
        if (totalNumberOfItemsLoaded < totalNumberOfItems) {
            pagingParams.value = pagingParams.value?.copy(page = currentPage)
        }
    }

    /**
     * The counters are cleared before page 1 is posted, so the refetch it triggers counts from
     * zero. Setting lastItemsPageLoaded to 0 keeps page 1 from being taken as already counted.
     */
    fun resetItemsLoaded() {
        totalNumberOfItemsLoaded = 0
        totalNumberOfItems = 0
        lastItemsPageLoaded = 0
        lastItemsPageRendered = -1
        pagingParams.value = pagingParams.value?.copy(page = 1, limit = 20)
    }

    // Re-fetches whenever the paging params change.
    fun fetchSavedClasses(): LiveData<Event<SavedClassResponse>> =
        pagingParams.switchMap {
            // filters is read only when pagingParams emits, so changing filters alone does not
            // refetch.
            return@switchMap commonApi.fetchSavedClasses(filters, it.page, it.limit)
                .asLiveData(viewModelScope.coroutineContext + Dispatchers.IO)
        }

    fun fetchClassHistory(): LiveData<Event<SavedClassResponse>> =
        pagingParams.switchMap {
            return@switchMap commonApi.getClassHistory(it.page, it.limit)
                .asLiveData(viewModelScope.coroutineContext + Dispatchers.IO)
        }

    fun fetchCollections(): LiveData<Event<CollectionsResponse>> =
        pagingParams.switchMap {
            return@switchMap commonApi.getCollections(it.page, it.limit)
                .asLiveData(viewModelScope.coroutineContext + Dispatchers.IO)
        }

    fun fetchFavorites(): LiveData<Event<SavedClassResponse>> =
        pagingParams.switchMap {
            return@switchMap commonApi.getFavorites(filters, it.page, it.limit)
                .asLiveData(viewModelScope.coroutineContext + Dispatchers.IO)
        }

    fun fetchScheduledClasses(): LiveData<Event<SavedClassResponse>> {
        return MutableLiveData()
    }

    fun fetchPrograms(): LiveData<Event<ProgramsResponse>> =
        pagingParams.switchMap {
            return@switchMap commonApi.getPrograms(it.page, it.limit)
                .asLiveData(viewModelScope.coroutineContext + Dispatchers.IO)
        }

    fun fetchUserPrograms(): LiveData<Event<UserProgramsResponse>> =
        pagingParams.switchMap {
            return@switchMap commonApi.getUserPrograms(it.page, it.limit)
                .asLiveData(viewModelScope.coroutineContext + Dispatchers.IO)
        }

    fun fetchClasses(ids: List<String>): LiveData<List<ClassResponse>> =
        commonApi
            .classesByIds(ids)
            .asLiveData(viewModelScope.coroutineContext + Dispatchers.IO)

    fun fetchTeachers(): LiveData<Event<TeachersResponse>> =
        // return empty teachers list if not logged in
        (if (prefs.isLoggedIn()) {
            registeredApi.teachers()
        } else {
            // Wrapped as a success event so observers take the same path as for a real response.
            flowOf(Event.success(TeachersResponse(emptyList())))
        })
            .asLiveData(viewModelScope.coroutineContext + Dispatchers.IO)

    /**
     * Requests the first page, filtered by the given teacher id under the "teachers.id" key.
     */
    fun getSelectedTeacherClasses(id: String): LiveData<Event<SearchClassesResponse>> =
        commonApi.teachersClasses(
            PagingParams(
                1,
                null,
                1,
                mapOf("teachers.id" to id)
            )
        ).asLiveData(viewModelScope.coroutineContext + Dispatchers.IO)

    // A class with a soundtrack has two downloads (video and music): it is listed once.
    fun loadDownloads(context: Context): LiveData<Event<SavedClassResponse>> =
        MutableLiveData(
            Event.success(SavedClassResponse(OfflineUtils.getDownloadedClasses(context).keys.filter { it.downloadedAsPartOfCollection != true }.distinctBy { it.id }.map {
                // Classes downloaded as part of a collection are left out, and a null flag counts
                // as a standalone download. The list is built once per call and is not refreshed
                // when downloads change.
                ClassEx(
                    `class` = it
                )
            }.toMutableList()))
        )

    /**
     * A null result from prefs becomes an empty list.
     */
    fun getCollections(): List<Collection> = prefs.getCollections().orEmpty()
    /**
     * Each call builds a new ClassTransformer.
     */
    fun classById() = ClassTransformer(commonApi)
}
