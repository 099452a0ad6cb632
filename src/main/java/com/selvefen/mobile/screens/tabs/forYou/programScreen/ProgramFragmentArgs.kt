/*
 * Carries a fragment's navigation arguments, a required program id and a nullable enrollment
 * response, and converts them to and from a Bundle or a SavedStateHandle under the keys
 * "program_id" and "enroll_result". Writers and readers must use the same keys, and both readers
 * require each key to be present. How the response is stored depends on whether
 * UserProgramResponse implements Parcelable or Serializable, checked on the class at run time; if
 * it implements neither, every conversion throws.
 */
package com.selvefen.mobile.screens.tabs.forYou.programScreen

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import com.selvefen.mobile.core.models.server.UserProgramResponse

import java.io.Serializable

data class ProgramFragmentArgs(
  val programId: String,
  val enrollResult: UserProgramResponse?
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("program_id", this.programId)
    // The test is on the class, not the value, so a null enrollResult is still written under the
    // key as a null entry, which fromBundle later accepts.
    if (Parcelable::class.java.isAssignableFrom(UserProgramResponse::class.java)) {
      result.putParcelable("enroll_result", this.enrollResult as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(UserProgramResponse::class.java)) {
      result.putSerializable("enroll_result", this.enrollResult as Serializable?)
    } else {
      // Reached only when UserProgramResponse implements neither interface, which makes every call
      // fail.
      throw UnsupportedOperationException(UserProgramResponse::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Mirrors toBundle, putting the same keys into a fresh SavedStateHandle so that
   * fromSavedStateHandle can read them back.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("program_id", this.programId)
    if (Parcelable::class.java.isAssignableFrom(UserProgramResponse::class.java)) {
      result.set("enroll_result", this.enrollResult as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(UserProgramResponse::class.java)) {
      result.set("enroll_result", this.enrollResult as Serializable?)
    } else {
      throw UnsupportedOperationException(UserProgramResponse::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ProgramFragmentArgs {
      // Sets the class loader before any read so that a Parcelable response can be rebuilt from
      // the bundle.
      bundle.setClassLoader(ProgramFragmentArgs::class.java.getClassLoader())
      val __programId : String?
      if (bundle.containsKey("program_id")) {
        __programId = bundle.getString("program_id")
        // A present key holding null is rejected, because programId cannot be null.
        if (__programId == null) {
          throw IllegalArgumentException("Argument \"program_id\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"program_id\" is missing and does not have an android:defaultValue")
      }
      val __enrollResult : UserProgramResponse?
      if (bundle.containsKey("enroll_result")) {
        if (Parcelable::class.java.isAssignableFrom(UserProgramResponse::class.java) ||
            Serializable::class.java.isAssignableFrom(UserProgramResponse::class.java)) {
          // A stored value of another type fails this cast with a ClassCastException.
          __enrollResult = bundle.get("enroll_result") as UserProgramResponse?
        } else {
          throw UnsupportedOperationException(UserProgramResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"enroll_result\" is missing and does not have an android:defaultValue")
      }
      return ProgramFragmentArgs(__programId, __enrollResult)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ProgramFragmentArgs {
      // Applies the same key and null checks as fromBundle, but with no class loader step.
      val __programId : String?
      if (savedStateHandle.contains("program_id")) {
        __programId = savedStateHandle["program_id"]
        if (__programId == null) {
          throw IllegalArgumentException("Argument \"program_id\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"program_id\" is missing and does not have an android:defaultValue")
      }
      val __enrollResult : UserProgramResponse?
      if (savedStateHandle.contains("enroll_result")) {
        if (Parcelable::class.java.isAssignableFrom(UserProgramResponse::class.java) ||
            Serializable::class.java.isAssignableFrom(UserProgramResponse::class.java)) {
          __enrollResult = savedStateHandle["enroll_result"]
        } else {
          throw UnsupportedOperationException(UserProgramResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"enroll_result\" is missing and does not have an android:defaultValue")
      }
      return ProgramFragmentArgs(__programId, __enrollResult)
    }
  }
}
