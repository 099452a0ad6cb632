/*
 * Carries the two arguments of a program navigation graph and converts them between a typed object
 * and either a Bundle or a SavedStateHandle. toBundle and toSavedStateHandle write the keys
 * program_id and enroll_result, and fromBundle and fromSavedStateHandle read those same keys back,
 * so the key strings must stay identical across all four methods. Both readers require both keys
 * to be present. program_id must also be non-null, while enroll_result may be null.
 */
package com.selvefen.mobile

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.selvefen.mobile.core.models.server.UserProgramResponse
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class ProgramNavGraphArgs(
  val programId: String,
  val enrollResult: UserProgramResponse?
) : NavArgs {
  /**
   * The storage kind for enroll_result is chosen by reflection on the UserProgramResponse class
   * rather than on the value. A null enrollResult is therefore still written under its key, and a
   * later read finds the key present.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("program_id", this.programId)
    if (Parcelable::class.java.isAssignableFrom(UserProgramResponse::class.java)) {
      result.putParcelable("enroll_result", this.enrollResult as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(UserProgramResponse::class.java)) {
      result.putSerializable("enroll_result", this.enrollResult as Serializable?)
    } else {
      throw UnsupportedOperationException("${UserProgramResponse::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Mirrors toBundle with the same keys and type checks, storing values through
   * SavedStateHandle.set.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("program_id", this.programId)
    if (Parcelable::class.java.isAssignableFrom(UserProgramResponse::class.java)) {
      result.set("enroll_result", this.enrollResult as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(UserProgramResponse::class.java)) {
      result.set("enroll_result", this.enrollResult as Serializable?)
    } else {
      throw UnsupportedOperationException("${UserProgramResponse::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ProgramNavGraphArgs {
      // Setting the class loader before reading lets the Bundle rebuild this app's own classes,
      // such as UserProgramResponse.
      bundle.classLoader = ProgramNavGraphArgs::class.java.classLoader
      val __programId : String?
      if (bundle.containsKey("program_id")) {
        __programId = bundle.getString("program_id")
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
          // bundle.get returns the stored object untyped, and this cast throws ClassCastException
          // if the key holds a value of another type.
          __enrollResult = bundle.get("enroll_result") as UserProgramResponse?
        } else {
          throw UnsupportedOperationException("${UserProgramResponse::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"enroll_result\" is missing and does not have an android:defaultValue")
      }
      return ProgramNavGraphArgs(__programId, __enrollResult)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ProgramNavGraphArgs {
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
          throw UnsupportedOperationException("${UserProgramResponse::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"enroll_result\" is missing and does not have an android:defaultValue")
      }
      return ProgramNavGraphArgs(__programId, __enrollResult)
    }
  }
}
