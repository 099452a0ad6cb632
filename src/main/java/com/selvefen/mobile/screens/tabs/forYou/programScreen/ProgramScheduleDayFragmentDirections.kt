/*
 * Builds the navigation action from the day picker to the time picker and packs the program id and
 * the selected day names under "program_id" and "selected_days".
 */
package com.selvefen.mobile.screens.tabs.forYou.programScreen

import android.os.Bundle
import androidx.navigation.NavDirections
import com.selvefen.mobile.R

class ProgramScheduleDayFragmentDirections private constructor() {
  private data class ScheduleDayToScheduleTime(
    val programId: String,
    val selectedDays: Array<String>
  ) : NavDirections {
    override val actionId: Int get() = R.id.schedule_day_to_schedule_time

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("program_id", this.programId)
      result.putStringArray("selected_days", this.selectedDays)
      return result
    }
  }

  companion object {
    /**
     * This is the only way to create the action, because the outer constructor and the data class
     * are both private.
     */
    fun scheduleDayToScheduleTime(programId: String, selectedDays: Array<String>): NavDirections =
        ScheduleDayToScheduleTime(programId, selectedDays)
  }
}
