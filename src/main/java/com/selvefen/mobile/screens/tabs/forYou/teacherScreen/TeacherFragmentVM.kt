/*
 * Runs a teacher or level detail screen by turning server requests into LiveData. Each request has
 * a trigger value (an id, Unit or PagingParams), and switchMap starts the matching CommonApi call
 * whenever a new value is set, dropping the previous source. Set mode, class and teacher before
 * startLoad and before the first read of programsParams or classesParams, because both build their
 * filters only once. Paging moves forward by writing new PagingParams, guarded by counters that
 * callers update.
 */
package com.selvefen.mobile.screens.tabs.forYou.teacherScreen

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import com.selvefen.mobile.core.models.server.Class
import com.selvefen.mobile.core.models.server.PagingParams
import com.selvefen.mobile.core.models.server.Teacher
import com.selvefen.mobile.core.models.server.TeachersResponse
import com.selvefen.mobile.core.remote.api.CommonApi
import com.selvefen.mobile.screens.tabs.forYou.teacherScreen.TeacherLevelFragment.Mode
import com.selvefen.mobile.utilities.getProgramLevel

class TeacherFragmentVM(
    val api: CommonApi,
) : ViewModel() {

    val classe = MutableLiveData<Class>()
    val teacher = MutableLiveData<Teacher>()
    /**
     * Created lazily, so the filters capture mode, class and teacher at first access, and later
     * changes to those values do not reach these params.
     */
    val programsParams by lazy {
        MutableLiveData(
            PagingParams(
                page = 1,
                limit = 3,
                filters = getFilters()
            )
        )
    }


    val mode = MutableLiveData<TeacherLevelFragment.Mode>()

    /**
     * These paging counters are only read in this class, so whoever observes the results has to
     * keep them current.
     */
    var lastPageLoaded = 0
    var totalNumberOfProgramsLoaded = 0
    var totalNumberOfClasses = 0
    var totalNumberOfClassesLoaded = 0
    var lastClassesPageLoaded = 0
    var hasAdapterBeenSetup = false

    val followClick = MutableLiveData<Pair<Teacher, TeachersResponse.FavoritedTeacher?>>()
    /**
     * A favorited entry means the teacher is already followed, so the click deletes that entry by
     * its id. Otherwise it adds the teacher by its numeric id.
     */
    val followResult by lazy {
        followClick.switchMap {
            if (it.second != null) api.deleteTeacherById(
                it.second!!.id.toString()
            ).asLiveData()
            else api.addTeacher(it.first.id?.toInt()!!).asLiveData()
        }
    }

    val classesParams by lazy {
        MutableLiveData(
            PagingParams(
                filters = getFilters()
            )
        )
    }


    val classesResult by lazy {
        classesParams.switchMap {
            api.teachersClasses(it).asLiveData()
        }
    }


    val programsResult by lazy {
        programsParams.switchMap {
            api.programs(it).asLiveData()
        }
    }

    val teacherLoadId = MutableLiveData<String>()
    val teacherResult = teacherLoadId.switchMap {
        api.teachersById(it).asLiveData()
    }

    val teachersLoad = MutableLiveData<Unit>()
    val teachersResult = teachersLoad.switchMap {
        api.teachers().asLiveData()
    }

    val levelLoad = MutableLiveData<Unit>()
    /**
     * Levels are always requested as page 1 with a limit of 20.
     */
    val levelResult = levelLoad.switchMap {
        api.levels(
            PagingParams(page = 1, limit = 20)
        ).asLiveData()
    }

    fun startLoad() {
        when (mode.value) {
            // The first teacher of the class takes precedence over the teacher value.
            Mode.TEACHER -> teacherLoadId.value =
                (classe.value?.teachers?.firstOrNull()?.id ?: teacher.value?.id).toString()

            Mode.LEVEL -> levelLoad.value = Unit

            else -> TODO("not implemented")
        }
    }

    /**
     * Advances exactly one page while fewer programs are loaded than the given total. For example,
     * page 1 becomes page 2 with limit 3, and switchMap turns that into a new programs request.
     */
    fun getNextPageOfProgramData(totalNumberOfPrograms: Int) {
        if (totalNumberOfProgramsLoaded < totalNumberOfPrograms) {
            programsParams.value = programsParams.value?.let { it.copy(page = it.page + 1) }
        }
    }


    /**
     * Unlike the programs variant, the caller supplies the page number instead of it being
     * incremented.
     */
    fun getNextPageOfClassesData(currentPage: Int) {
        if (totalNumberOfClassesLoaded < totalNumberOfClasses) {
            classesParams.value = classesParams.value?.copy(page = currentPage)
        }
    }

    /**
     * Builds the single server filter: the teacher id in TEACHER mode, or the class level passed
     * through getProgramLevel in LEVEL mode.
     */
    private fun getFilters() = when (mode.value) {
        Mode.TEACHER -> mapOf(
            "teachers.id" to (classe.value?.teachers?.firstOrNull()?.id
                ?: teacher.value?.id).toString()
        )

        Mode.LEVEL -> mapOf(
            "programLevel.id" to classe.value?.level?.id.toString().getProgramLevel()
        )

        else -> TODO("not implemented")
    }

    fun followClick(teacher: Pair<Teacher, TeachersResponse.FavoritedTeacher?>) {
        followClick.value = teacher
    }
}
