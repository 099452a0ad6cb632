/*
 * Packs one required ClassFeedbackData argument into a Bundle or SavedStateHandle under the key
 * "classFeedbackData" and reads it back. Writing uses Parcelable when the class implements it,
 * otherwise Serializable, and throws UnsupportedOperationException if it implements neither.
 * Reading checks that the key is present and its value is non-null, throwing
 * IllegalArgumentException otherwise, so a destination built from these args always holds a value.
 */
package com.selvefen.mobile.screens.classfeedback

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class ClassFeedbackFragmentArgs(
  val classFeedbackData: ClassFeedbackData
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check is on the declared class, not on the value, so every call takes the same branch;
    // Parcelable wins when the class implements both interfaces.
    if (Parcelable::class.java.isAssignableFrom(ClassFeedbackData::class.java)) {
      result.putParcelable("classFeedbackData", this.classFeedbackData as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ClassFeedbackData::class.java)) {
      result.putSerializable("classFeedbackData", this.classFeedbackData as Serializable)
    } else {
      throw UnsupportedOperationException(ClassFeedbackData::class.java.getName() +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(ClassFeedbackData::class.java)) {
      result.set("classFeedbackData", this.classFeedbackData as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ClassFeedbackData::class.java)) {
      result.set("classFeedbackData", this.classFeedbackData as Serializable)
    } else {
      throw UnsupportedOperationException(ClassFeedbackData::class.java.getName() +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ClassFeedbackFragmentArgs {
      // The class loader is set before reading so that a custom Parcelable stored in the bundle
      // can be unmarshalled with this app's classes.
      bundle.setClassLoader(ClassFeedbackFragmentArgs::class.java.getClassLoader())
      val __classFeedbackData : ClassFeedbackData?
      if (bundle.containsKey("classFeedbackData")) {
        if (Parcelable::class.java.isAssignableFrom(ClassFeedbackData::class.java) ||
            Serializable::class.java.isAssignableFrom(ClassFeedbackData::class.java)) {
          // Bundle.get returns whatever was stored under the key, so this cast throws
          // ClassCastException if a value of another type was put there.
          __classFeedbackData = bundle.get("classFeedbackData") as ClassFeedbackData?
        } else {
          throw UnsupportedOperationException(ClassFeedbackData::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected with IllegalArgumentException, just
        // like a missing key.
        if (__classFeedbackData == null) {
          throw IllegalArgumentException("Argument \"classFeedbackData\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"classFeedbackData\" is missing and does not have an android:defaultValue")
      }
      return ClassFeedbackFragmentArgs(__classFeedbackData)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ClassFeedbackFragmentArgs {
      val __classFeedbackData : ClassFeedbackData?
      if (savedStateHandle.contains("classFeedbackData")) {
        if (Parcelable::class.java.isAssignableFrom(ClassFeedbackData::class.java) ||
            Serializable::class.java.isAssignableFrom(ClassFeedbackData::class.java)) {
          __classFeedbackData = savedStateHandle.get<ClassFeedbackData?>("classFeedbackData")
        } else {
          throw UnsupportedOperationException(ClassFeedbackData::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__classFeedbackData == null) {
          throw IllegalArgumentException("Argument \"classFeedbackData\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"classFeedbackData\" is missing and does not have an android:defaultValue")
      }
      return ClassFeedbackFragmentArgs(__classFeedbackData)
    }
  }
}
