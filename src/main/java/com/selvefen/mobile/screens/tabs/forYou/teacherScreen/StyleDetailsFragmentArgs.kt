/*
 * Holds one required Style navigation argument and converts it to and from a Bundle or a
 * SavedStateHandle under the key "style". The writers check Style's class at runtime to choose
 * Parcelable or Serializable storage, and throw UnsupportedOperationException if it is neither.
 * The readers require the key to be present with a non-null value and throw
 * IllegalArgumentException otherwise.
 */
package com.selvefen.mobile.screens.tabs.forYou.teacherScreen

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import com.selvefen.mobile.core.models.server.Style

import java.io.Serializable

data class StyleDetailsFragmentArgs(
  val style: Style
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a Style that implements both interfaces is stored as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(Style::class.java)) {
      result.putParcelable("style", this.style as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Style::class.java)) {
      result.putSerializable("style", this.style as Serializable)
    } else {
      throw UnsupportedOperationException(Style::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Uses the same type checks, order and key as toBundle, but writes into a new SavedStateHandle.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(Style::class.java)) {
      result.set("style", this.style as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Style::class.java)) {
      result.set("style", this.style as Serializable)
    } else {
      throw UnsupportedOperationException(Style::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): StyleDetailsFragmentArgs {
      // Sets the class loader before reading so the stored Style can be rebuilt with this app's
      // classes.
      bundle.setClassLoader(StyleDetailsFragmentArgs::class.java.classLoader)
      val __style : Style?
      if (bundle.containsKey("style")) {
        // Either storage form is accepted because both are read back with the same get and cast to
        // Style.
        if (Parcelable::class.java.isAssignableFrom(Style::class.java) ||
            Serializable::class.java.isAssignableFrom(Style::class.java)) {
          __style = bundle.get("style") as Style?
        } else {
          throw UnsupportedOperationException(Style::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected, just like a missing key.
        if (__style == null) {
          throw IllegalArgumentException("Argument \"style\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"style\" is missing and does not have an android:defaultValue")
      }
      return StyleDetailsFragmentArgs(__style)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): StyleDetailsFragmentArgs {
      // Runs the same checks as fromBundle, but without the class loader step, because the value
      // is read straight from the handle.
      val __style : Style?
      if (savedStateHandle.contains("style")) {
        if (Parcelable::class.java.isAssignableFrom(Style::class.java) ||
            Serializable::class.java.isAssignableFrom(Style::class.java)) {
          __style = savedStateHandle.get<Style?>("style")
        } else {
          throw UnsupportedOperationException(Style::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__style == null) {
          throw IllegalArgumentException("Argument \"style\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"style\" is missing and does not have an android:defaultValue")
      }
      return StyleDetailsFragmentArgs(__style)
    }
  }
}
