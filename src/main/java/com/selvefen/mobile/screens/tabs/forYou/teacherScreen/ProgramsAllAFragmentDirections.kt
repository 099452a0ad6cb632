/*
 * Builds the navigation action from the all-programs screen to program details: the companion's
 * factory returns a private NavDirections whose action id and argument Bundle the navigation
 * library reads when navigating.
 */
package com.selvefen.mobile.screens.tabs.forYou.teacherScreen

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.selvefen.mobile.R
import com.selvefen.mobile.core.models.server.UserProgramResponse

import java.io.Serializable

/**
 * The private constructor leaves the companion factory as the only way in.
 */
class ProgramsAllAFragmentDirections private constructor() {
  private data class ProgramsAllFragmentToProgramDetails(
    val programId: String,
    val enrollResult: UserProgramResponse?
  ) : NavDirections {
    override val actionId: Int get() = R.id.programs_all_fragment_to_program_details

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("program_id", this.programId)
      // This test runs even when enrollResult is null, so a UserProgramResponse that is neither
      // Parcelable nor Serializable makes reading the arguments throw on every navigation.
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

  companion object {
    fun programsAllFragmentToProgramDetails(programId: String, enrollResult: UserProgramResponse?):
        NavDirections = ProgramsAllFragmentToProgramDetails(programId, enrollResult)
  }
}
