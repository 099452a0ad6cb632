/*
 * Holds the schedule screen's weekday selection as a LiveData list whose size is set by the number
 * of weekly classes. initialSetup seeds the list, and selectDay replaces the oldest entry, so the
 * size stays the same. Two formatters turn a day into a button label and into an API name.
 */
package com.selvefen.mobile.screens.tabs.forYou.programScreen

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.Collections
import java.util.Locale

class ProgramScheduleDayFragmentVM : ViewModel() {
    enum class ScheduleDay {
        MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY
    }

    val days = ScheduleDay.values()

    var currentSelectedDays: MutableLiveData<ArrayList<ScheduleDay>> = MutableLiveData(arrayListOf())

    fun initialSetup(numClassesPerWeek: Int) {
        val initialSelectedDays = arrayListOf(ScheduleDay.MONDAY, ScheduleDay.WEDNESDAY, ScheduleDay.FRIDAY)

        // For example, 1 gives [MONDAY], 2 slices to [MONDAY, WEDNESDAY], and 3 keeps the default.
        // 5 shuffles all seven days and takes the first five, so the result varies per call.
        if (numClassesPerWeek == 1) {
            // Select Monday as first day
            initialSelectedDays.clear()
            initialSelectedDays.add(days[0])
        } else if (numClassesPerWeek < initialSelectedDays.size) {
            val allowedNumberOfDays = initialSelectedDays.slice(0..(numClassesPerWeek-1)) as ArrayList<ScheduleDay>
            initialSelectedDays.clear()
            initialSelectedDays.addAll(allowedNumberOfDays)
        } else if (numClassesPerWeek > initialSelectedDays.size) {
            val allDaysExceptAlreadyUsed = arrayListOf<ScheduleDay>().apply {
                addAll(days)
            }
            Collections.shuffle(allDaysExceptAlreadyUsed)

            initialSelectedDays.clear()

            val newSelectedDays = allDaysExceptAlreadyUsed.slice(0 until numClassesPerWeek)

            initialSelectedDays.addAll(newSelectedDays)
        }

        // postValue delivers on the main thread later, so observers see the seed after this call
        // returns.
        currentSelectedDays.postValue(initialSelectedDays)
    }

    fun selectDay(day: ScheduleDay) {
        println("day has been selected: ${day.name}")

        // Tapping a day that is already selected changes nothing; from [MONDAY, WEDNESDAY,
        // FRIDAY], tapping TUESDAY gives [WEDNESDAY, FRIDAY, TUESDAY].
        if (currentSelectedDays.value?.contains(day) == false) {
            val selectedDays = currentSelectedDays.value
            if (selectedDays != null) {
                selectedDays.removeFirst()

                selectedDays.add(day)
                currentSelectedDays.postValue(selectedDays)
            }
        }
    }

    fun formattedDay(day: ScheduleDay): String {
        // In the device locale, MONDAY becomes "MON".
        return day.name.take(3).uppercase(Locale.getDefault())
    }

    fun apiRepresentationOfDay(day: ScheduleDay): String {
        // Locale-independent so the API value does not change with the device language
        return day.name.lowercase(Locale.ROOT)
    }
}
