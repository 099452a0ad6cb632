/*
 * Holds the single required SectionType argument of the edit settings screen and converts it to
 * and from a Bundle or SavedStateHandle under the key "section". Each writer decides at runtime
 * whether SectionType's class is stored as Parcelable or Serializable, and throws
 * UnsupportedOperationException if it is neither. Each reader makes the same check, then throws
 * IllegalArgumentException when the key is absent or holds null, so the args it returns always
 * have a non-null section.
 */
package com.selvefen.mobile.screens.tabs.library.settings

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.selvefen.mobile.core.models.server.OnboardingResponse.UserOnboarding.SectionType
import java.io.Serializable

data class EditSettingsFragmentArgs(
  val section: SectionType
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type that implements both is stored as Parcelable; a Kotlin
    // enum class is Serializable through java.lang.Enum and takes the second branch.
    if (Parcelable::class.java.isAssignableFrom(SectionType::class.java)) {
      result.putParcelable("section", this.section as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SectionType::class.java)) {
      result.putSerializable("section", this.section as Serializable)
    } else {
      throw UnsupportedOperationException(SectionType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(SectionType::class.java)) {
      // SavedStateHandle.set only accepts values a Bundle can hold, and both casts produce such a
      // type.
      result.set("section", this.section as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SectionType::class.java)) {
      result.set("section", this.section as Serializable)
    } else {
      throw UnsupportedOperationException(SectionType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EditSettingsFragmentArgs {
      // The bundle gets this class's loader so it can unmarshal a Parcelable SectionType held in
      // it.
      bundle.classLoader = EditSettingsFragmentArgs::class.java.classLoader
      val __section : SectionType?
      if (bundle.containsKey("section")) {
        if (Parcelable::class.java.isAssignableFrom(SectionType::class.java) ||
            Serializable::class.java.isAssignableFrom(SectionType::class.java)) {
          // One cast covers both storage kinds because get returns the object however it was put;
          // a stored value of another type would throw ClassCastException here.
          __section = bundle.get("section") as SectionType?
        } else {
          throw UnsupportedOperationException(SectionType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__section == null) {
          throw IllegalArgumentException("Argument \"section\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"section\" is missing and does not have an android:defaultValue")
      }
      return EditSettingsFragmentArgs(__section)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EditSettingsFragmentArgs {
      val __section : SectionType?
      if (savedStateHandle.contains("section")) {
        if (Parcelable::class.java.isAssignableFrom(SectionType::class.java) ||
            Serializable::class.java.isAssignableFrom(SectionType::class.java)) {
          __section = savedStateHandle.get<SectionType?>("section")
        } else {
          throw UnsupportedOperationException(SectionType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__section == null) {
          throw IllegalArgumentException("Argument \"section\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"section\" is missing and does not have an android:defaultValue")
      }
      return EditSettingsFragmentArgs(__section)
    }
  }
}
