/*
 * Carries the path-details screen's single argument, a ShelvesResponse.PathGrouping, between
 * navigation and that screen, using the same "path" key and the same rules as
 * IntensityListDialogFragmentArgs. Writing picks putParcelable or putSerializable by checking
 * PathGrouping's interfaces at runtime. Reading accepts either form but throws if the key is
 * absent or holds null. A value written by toBundle is what fromBundle expects, and a value
 * written by toSavedStateHandle is what fromSavedStateHandle expects.
 */
package com.selvefen.mobile.screens.tabs.forYou.path

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.selvefen.mobile.core.models.server.ShelvesResponse
import java.io.Serializable

data class PathDetailsFragmentArgs(
  val path: ShelvesResponse.PathGrouping
) : NavArgs {
  /**
   * The suppression covers the cast below, which only runs after the runtime check confirms
   * PathGrouping is Parcelable.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked before Serializable, so a class implementing both takes this branch.
    if (Parcelable::class.java.isAssignableFrom(ShelvesResponse.PathGrouping::class.java)) {
      result.putParcelable("path", this.path as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ShelvesResponse.PathGrouping::class.java)) {
      result.putSerializable("path", this.path as Serializable)
    } else {
      // This is reached only when PathGrouping implements neither interface, so every call fails
      // the same way regardless of the path value.
      throw UnsupportedOperationException(ShelvesResponse.PathGrouping::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(ShelvesResponse.PathGrouping::class.java)) {
      result.set("path", this.path as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ShelvesResponse.PathGrouping::class.java)) {
      result.set("path", this.path as Serializable)
    } else {
      throw UnsupportedOperationException(ShelvesResponse.PathGrouping::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PathDetailsFragmentArgs {
      // Without the app's class loader, unparcelling PathGrouping from a bundle can fail to
      // resolve its class.
      bundle.classLoader = PathDetailsFragmentArgs::class.java.classLoader
      val __path : ShelvesResponse.PathGrouping?
      if (bundle.containsKey("path")) {
        if (Parcelable::class.java.isAssignableFrom(ShelvesResponse.PathGrouping::class.java) ||
            Serializable::class.java.isAssignableFrom(ShelvesResponse.PathGrouping::class.java)) {
          // The stored value is cast without a type check beyond the cast itself, so a mismatched
          // entry throws ClassCastException.
          __path = bundle.get("path") as ShelvesResponse.PathGrouping?
        } else {
          throw UnsupportedOperationException(ShelvesResponse.PathGrouping::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key present with a null value is rejected here, separately from a missing key.
        if (__path == null) {
          throw IllegalArgumentException("Argument \"path\" is marked as non-null but was passed a null value.")
        }
      }
      else {
        throw IllegalArgumentException("Required argument \"path\" is missing and does not have an android:defaultValue")
      }
      return PathDetailsFragmentArgs(__path)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PathDetailsFragmentArgs {
      val __path : ShelvesResponse.PathGrouping?
      if (savedStateHandle.contains("path")) {
        if (Parcelable::class.java.isAssignableFrom(ShelvesResponse.PathGrouping::class.java) ||
            Serializable::class.java.isAssignableFrom(ShelvesResponse.PathGrouping::class.java)) {
          // SavedStateHandle returns the stored object as is, so no class loader step precedes
          // this read.
          __path = savedStateHandle.get<ShelvesResponse.PathGrouping?>("path")
        } else {
          throw UnsupportedOperationException(ShelvesResponse.PathGrouping::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__path == null) {
          throw IllegalArgumentException("Argument \"path\" is marked as non-null but was passed a null value")
        }
      }
      else {
        // There is no fallback value, so the caller must always supply "path".
        throw IllegalArgumentException("Required argument \"path\" is missing and does not have an android:defaultValue")
      }
      return PathDetailsFragmentArgs(__path)
    }
  }
}
