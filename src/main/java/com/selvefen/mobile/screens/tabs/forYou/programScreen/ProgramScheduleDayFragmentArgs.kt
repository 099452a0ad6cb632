/*
 * Carries this screen's two arguments, the program id and the classes per week, and converts them
 * to and from a Bundle or a SavedStateHandle. The writers and the readers share the keys
 * "program_id" and "num_classes_per_week", so renaming a key on one side only makes reads throw.
 * Both readers require each key and reject a null program id with IllegalArgumentException.
 */
package com.selvefen.mobile.screens.tabs.forYou.programScreen

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ProgramScheduleDayFragmentArgs(
  val programId: String,
  val numClassesPerWeek: Int
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("program_id", this.programId)
    result.putInt("num_classes_per_week", this.numClassesPerWeek)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("program_id", this.programId)
    result.set("num_classes_per_week", this.numClassesPerWeek)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ProgramScheduleDayFragmentArgs {
      // The bundle's class loader is set to this class's loader before any value is read.
      bundle.classLoader = ProgramScheduleDayFragmentArgs::class.java.classLoader
      val __programId : String?
      if (bundle.containsKey("program_id")) {
        __programId = bundle.getString("program_id")
        if (__programId == null) {
          throw IllegalArgumentException("Argument \"program_id\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"program_id\" is missing and does not have an android:defaultValue")
      }
      val __numClassesPerWeek : Int
      if (bundle.containsKey("num_classes_per_week")) {
        // getInt returns a primitive, so this path has no null case to check, unlike the
        // SavedStateHandle path.
        __numClassesPerWeek = bundle.getInt("num_classes_per_week")
      } else {
        throw IllegalArgumentException("Required argument \"num_classes_per_week\" is missing and does not have an android:defaultValue")
      }
      return ProgramScheduleDayFragmentArgs(__programId, __numClassesPerWeek)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        ProgramScheduleDayFragmentArgs {
      val __programId : String?
      if (savedStateHandle.contains("program_id")) {
        __programId = savedStateHandle["program_id"]
        if (__programId == null) {
          throw IllegalArgumentException("Argument \"program_id\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"program_id\" is missing and does not have an android:defaultValue")
      }
      // Nullable because a SavedStateHandle lookup returns whatever object was stored, so an
      // explicit null must be rejected before the non-null Int field is built.
      val __numClassesPerWeek : Int?
      if (savedStateHandle.contains("num_classes_per_week")) {
        __numClassesPerWeek = savedStateHandle["num_classes_per_week"]
        if (__numClassesPerWeek == null) {
          throw IllegalArgumentException("Argument \"num_classes_per_week\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"num_classes_per_week\" is missing and does not have an android:defaultValue")
      }
      return ProgramScheduleDayFragmentArgs(__programId, __numClassesPerWeek)
    }
  }
}
