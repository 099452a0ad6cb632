/*
 * Holds a time choice for each selected day on the schedule-time screen and turns the choices into
 * an enrollment request. initialSetup must run first: it maps the incoming day names to
 * RepresentationDay entries and stores them in currentSelectedDays. selectTime then changes the
 * time of one entry by its index. enrollUserProgram reads the current list, lowercases each day
 * name and time name, and sends them through registeredApi with the device's time zone id and the
 * program id.
 */
package com.selvefen.mobile.screens.tabs.forYou.programScreen

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.selvefen.mobile.core.models.server.EnrollUserProgramRequest
import com.selvefen.mobile.core.models.server.UserProgramResponse
import com.selvefen.mobile.core.remote.Event
import com.selvefen.mobile.core.remote.api.RegisteredApi
import kotlinx.coroutines.Dispatchers
import kotlinx.parcelize.Parcelize
import java.util.Locale
import java.util.TimeZone

class ProgramScheduleTimeFragmentVM (val registeredApi: RegisteredApi) : ViewModel() {

    var currentSelectedDays = MutableLiveData<ArrayList<RepresentationDay>>(arrayListOf())
    /**
     * Lists the three ScheduleTime constants in declaration order: MORNING, AFTERNOON, EVENING.
     */
    val times = ScheduleTime.values()

    fun initialSetup(selectedDays: Array<String>) {
        println("current selected days: ${currentSelectedDays.value}")
        val mappedArray = selectedDays.map {
            // Names are uppercased with the root locale before valueOf, and a name matching no
            // constant throws IllegalArgumentException. Every day starts at MORNING.
            RepresentationDay(ProgramScheduleDayFragmentVM.ScheduleDay.valueOf(it.toUpperCase(Locale.ROOT)), ScheduleTime.MORNING)
        }
        println("INITIAL SETUP")
        println("mapped array: $mappedArray")
        println("current selected days mutable data #1: ${currentSelectedDays.value}")
        // The direct assignment makes the list readable at once by selectTime and
        // enrollUserProgram, and it must happen on the main thread. The postValue after it queues
        // the same list for observers.
        currentSelectedDays.value = mappedArray as ArrayList<RepresentationDay>?
        currentSelectedDays.postValue(mappedArray as ArrayList<RepresentationDay>?)
        println("current selected days mutable data #2: ${currentSelectedDays.value}")
        println("INITIAL SETUP FINISHED")
    }

    /**
     * dayIndex must be a valid index into the current list, or the lookup throws. dayName is only
     * printed. If the list is null, nothing happens.
     */
    fun selectTime(time: ScheduleTime, dayName: String, dayIndex: Int) {
        println("select time: $time, day index: $dayIndex, day name for that index: $dayName")
        var currentListOfDaysAndTimes = currentSelectedDays.value
        currentListOfDaysAndTimes?.let {
            val currentRepDay = it[dayIndex]
            println("current selected day: $currentRepDay")
            currentRepDay.time = time
            println("current time in selected day: $currentRepDay")
            // The entry was already changed in place, so this writes back the same object, and the
            // post hands observers the same ArrayList instance.
            it[dayIndex] = currentRepDay
            this.currentSelectedDays.postValue(it)
        }
    }

    /**
     * Uppercases only the first character of the constant's name, using the default locale, and
     * leaves the rest of the name as it is.
     */
    fun formattedTime(time: ScheduleTime): String {
        return time.name.capitalize(Locale.getDefault())
    }

    fun enrollUserProgram(programId: String): LiveData<Event<UserProgramResponse>> {
        // If currentSelectedDays holds null, daysChoice is null as well and is passed on
        // unchanged. Otherwise, for example, a time of AFTERNOON becomes "afternoon".
        val daysChoice = currentSelectedDays.value?.map {
            EnrollUserProgramRequest.Day(it.day.name.toLowerCase(Locale.ROOT), it.time.name.toLowerCase(
                Locale.ROOT
            ))
        }
         // The returned LiveData collects the API flow on Dispatchers.IO within the view model
         // scope's context, so collection is cancelled along with that scope.
         return registeredApi.enrollUserProgram( daysChoice, TimeZone.getDefault().id, programId )
            .asLiveData(context = viewModelScope.coroutineContext + Dispatchers.IO)
    }

    enum class ScheduleTime {
        MORNING,
        AFTERNOON,
        EVENING
    }

    @Parcelize
    data class RepresentationDay(val day: ProgramScheduleDayFragmentVM.ScheduleDay, var time: ScheduleTime) : Parcelable

}
