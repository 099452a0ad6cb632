package com.selvefen.mobile.screens.tabs.forYou.teacherScreen

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import com.selvefen.mobile.core.models.server.Class
import com.selvefen.mobile.core.models.server.Teacher

import java.io.Serializable

/**
 * Only mode is required. classe and teacher default to null when their keys are absent.
 */
data class TeacherLevelFragmentArgs(
  val mode: TeacherLevelFragment.Mode,
  val classe: Class? = null,
  val teacher: Teacher? = null
) : NavArgs {
  /**
   * The casts are checked only at run time, after isAssignableFrom has picked the branch they are
   * valid in.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested before Serializable, so a type that implements both is always stored as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(TeacherLevelFragment.Mode::class.java)) {
      result.putParcelable("mode", this.mode as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TeacherLevelFragment.Mode::class.java)) {
      result.putSerializable("mode", this.mode as Serializable)
    } else {
      throw UnsupportedOperationException(TeacherLevelFragment.Mode::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // There is no throwing else here, so a Class that is neither type is left out of the bundle
    // and reads back as null.
    if (Parcelable::class.java.isAssignableFrom(Class::class.java)) {
      result.putParcelable("classe", this.classe as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Class::class.java)) {
      result.putSerializable("classe", this.classe as Serializable?)
    }
    if (Parcelable::class.java.isAssignableFrom(Teacher::class.java)) {
      result.putParcelable("teacher", this.teacher as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Teacher::class.java)) {
      result.putSerializable("teacher", this.teacher as Serializable?)
    }
    return result
  }

  /**
   * This uses the same keys as toBundle, so fromSavedStateHandle reads back what either writer
   * stored.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(TeacherLevelFragment.Mode::class.java)) {
      result.set("mode", this.mode as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TeacherLevelFragment.Mode::class.java)) {
      result.set("mode", this.mode as Serializable)
    } else {
      throw UnsupportedOperationException(TeacherLevelFragment.Mode::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(Class::class.java)) {
      result.set("classe", this.classe as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Class::class.java)) {
      result.set("classe", this.classe as Serializable?)
    }
    if (Parcelable::class.java.isAssignableFrom(Teacher::class.java)) {
      result.set("teacher", this.teacher as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Teacher::class.java)) {
      result.set("teacher", this.teacher as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TeacherLevelFragmentArgs {
      // This loader lets bundle.get unmarshal the app's own Parcelable classes.
      bundle.classLoader = TeacherLevelFragmentArgs::class.java.classLoader
      val __mode : TeacherLevelFragment.Mode?
      if (bundle.containsKey("mode")) {
        if (Parcelable::class.java.isAssignableFrom(TeacherLevelFragment.Mode::class.java) ||
            Serializable::class.java.isAssignableFrom(TeacherLevelFragment.Mode::class.java)) {
          __mode = bundle.get("mode") as TeacherLevelFragment.Mode?
        } else {
          throw UnsupportedOperationException(TeacherLevelFragment.Mode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A mode key that is present but holds null is rejected just like a missing key.
        if (__mode == null) {
          throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue")
      }
      val __classe : Class?
      if (bundle.containsKey("classe")) {
        if (Parcelable::class.java.isAssignableFrom(Class::class.java) ||
            Serializable::class.java.isAssignableFrom(Class::class.java)) {
          __classe = bundle.get("classe") as Class?
        } else {
          throw UnsupportedOperationException(Class::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __classe = null
      }
      val __teacher : Teacher?
      if (bundle.containsKey("teacher")) {
        if (Parcelable::class.java.isAssignableFrom(Teacher::class.java) ||
            Serializable::class.java.isAssignableFrom(Teacher::class.java)) {
          __teacher = bundle.get("teacher") as Teacher?
        } else {
          throw UnsupportedOperationException(Teacher::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __teacher = null
      }
      return TeacherLevelFragmentArgs(__mode, __classe, __teacher)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TeacherLevelFragmentArgs {
      // This follows the same rules as fromBundle: mode must be present and non-null, and the
      // other two may be absent.
      val __mode : TeacherLevelFragment.Mode?
      if (savedStateHandle.contains("mode")) {
        if (Parcelable::class.java.isAssignableFrom(TeacherLevelFragment.Mode::class.java) ||
            Serializable::class.java.isAssignableFrom(TeacherLevelFragment.Mode::class.java)) {
          __mode = savedStateHandle.get<TeacherLevelFragment.Mode?>("mode")
        } else {
          throw UnsupportedOperationException(TeacherLevelFragment.Mode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__mode == null) {
          throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue")
      }
      val __classe : Class?
      if (savedStateHandle.contains("classe")) {
        if (Parcelable::class.java.isAssignableFrom(Class::class.java) ||
            Serializable::class.java.isAssignableFrom(Class::class.java)) {
          __classe = savedStateHandle.get<Class?>("classe")
        } else {
          throw UnsupportedOperationException(Class::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __classe = null
      }
      val __teacher : Teacher?
      if (savedStateHandle.contains("teacher")) {
        if (Parcelable::class.java.isAssignableFrom(Teacher::class.java) ||
            Serializable::class.java.isAssignableFrom(Teacher::class.java)) {
          __teacher = savedStateHandle.get<Teacher?>("teacher")
        } else {
          throw UnsupportedOperationException(Teacher::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __teacher = null
      }
      return TeacherLevelFragmentArgs(__mode, __classe, __teacher)
    }
  }
}
