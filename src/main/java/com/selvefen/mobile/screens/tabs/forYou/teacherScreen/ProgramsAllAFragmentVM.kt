package com.selvefen.mobile.screens.tabs.forYou.teacherScreen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap

import com.selvefen.mobile.core.models.server.Class
import com.selvefen.mobile.core.models.server.PagingParams
import com.selvefen.mobile.core.models.server.ProgramsResponse
import com.selvefen.mobile.core.models.server.Teacher
import com.selvefen.mobile.core.remote.Event
import com.selvefen.mobile.core.remote.api.CommonApi
import com.selvefen.mobile.utilities.getProgramLevel

class ProgramsAllAFragmentVM(val api: CommonApi): ViewModel() {
    val classe = MutableLiveData<Class>()
    val teacher = MutableLiveData<Teacher>()
    val mode = MutableLiveData<TeacherLevelFragment.Mode>()


    /**
     * The filters are computed once, on first access, so classe, teacher and mode must be set
     * before programsParams or programsResult is first read. Later changes to them do not update
     * the filters. A limit of 10000 on page 0 fetches everything in one request.
     */
    val programsParams by lazy {
        MutableLiveData(
            PagingParams(
                page = 0,
                limit = 10000,
                filters = getFilters()
            )
        )
    }

    val programsResult: LiveData<Event<ProgramsResponse>> by lazy {
        // Each new params value starts a fresh api.programs call, and the previous source is
        // dropped.
        programsParams.switchMap {
            api.programs(it).asLiveData()
        }
    }

    private fun getFilters(): Map<String, String> {
        return when(mode.value) {
            // Uses the class's first teacher if there is one, else the teacher. If both are null,
            // the filter value is the string "null".
            TeacherLevelFragment.Mode.TEACHER -> mapOf("teachers.id" to (classe.value?.teachers?.firstOrNull()?.id ?: teacher.value?.id).toString())
            TeacherLevelFragment.Mode.LEVEL -> mapOf("programLevel.id" to classe.value?.level?.id.toString().getProgramLevel())
            // A missing style id becomes the string "null".
            TeacherLevelFragment.Mode.STYLE -> mapOf("styles.id" to (classe.value?.style?.id).toString())
            else -> TODO("not implemented")
        }
    }

}
