/*
 * Builds the navigation action that leads from the schedule-time screen to the program screen. The
 * companion factory is the only way in, since the outer constructor is private. It wraps the
 * program id and an optional enroll result in a private NavDirections. That object's actionId
 * names the navigation action resource, and its arguments are rebuilt as a new Bundle on every
 * read.
 */
package com.selvefen.mobile.screens.tabs.forYou.programScreen

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.selvefen.mobile.R
import com.selvefen.mobile.core.models.server.UserProgramResponse
import java.io.Serializable

class ProgramScheduleTimeFragmentDirections private constructor() {
    companion object {
        fun scheduleTimeProgramFragmentToProgramFragment(programId: String,
                enrollResult: UserProgramResponse?): NavDirections =
                ScheduleTimeProgramFragmentToProgramFragment(programId, enrollResult)
    }

    private data class ScheduleTimeProgramFragmentToProgramFragment(
        val programId: String,
        val enrollResult: UserProgramResponse?
    ) : NavDirections {
        override val actionId: Int get() = R.id.schedule_time_program_fragment_to_program_fragment

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("program_id", this.programId)
            // Stores the enroll result as a Parcelable if UserProgramResponse implements
            // Parcelable, otherwise as a Serializable. A null enrollResult still writes the key,
            // with a null value. If the type implements neither interface, reading arguments
            // throws UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(UserProgramResponse::class.java)) {
                result.putParcelable("enroll_result", this.enrollResult as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(UserProgramResponse::class.java)) {
                result.putSerializable("enroll_result", this.enrollResult as Serializable?)
            } else {
                throw UnsupportedOperationException(UserProgramResponse::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }
}
