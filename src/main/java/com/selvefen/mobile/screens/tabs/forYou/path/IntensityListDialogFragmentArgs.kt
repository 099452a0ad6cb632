/*
 * Turns the intensity dialog's one required argument, a ShelvesResponse.PathGrouping, into a
 * Bundle or SavedStateHandle entry under the key "path", and reads it back. Each direction checks
 * at runtime whether PathGrouping implements Parcelable or Serializable. Parcelable is tried
 * first, and UnsupportedOperationException is thrown when it is neither. The read side also throws
 * IllegalArgumentException for a missing key or a stored null, so every instance it returns holds
 * a non-null path. toBundle pairs with fromBundle and toSavedStateHandle with
 * fromSavedStateHandle.
 */
package com.selvefen.mobile.screens.tabs.forYou.path

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.selvefen.mobile.core.models.server.ShelvesResponse
import java.io.Serializable

data class IntensityListDialogFragmentArgs(
  val path: ShelvesResponse.PathGrouping
) : NavArgs {
  /**
   * The cast warning is silenced because the type checker cannot prove PathGrouping is Parcelable;
   * the isAssignableFrom test below guards the cast at runtime.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // A type implementing both interfaces is stored as Parcelable, since this branch wins.
    if (Parcelable::class.java.isAssignableFrom(ShelvesResponse.PathGrouping::class.java)) {
      result.putParcelable("path", this.path as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ShelvesResponse.PathGrouping::class.java)) {
      result.putSerializable("path", this.path as Serializable)
    } else {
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
    fun fromBundle(bundle: Bundle): IntensityListDialogFragmentArgs {
      // Points unparcelling at the app's class loader so PathGrouping's class can be found when
      // the bundle is read.
      bundle.classLoader = IntensityListDialogFragmentArgs::class.java.classLoader
      val __path : ShelvesResponse.PathGrouping?
      if (bundle.containsKey("path")) {
        if (Parcelable::class.java.isAssignableFrom(ShelvesResponse.PathGrouping::class.java) ||
            Serializable::class.java.isAssignableFrom(ShelvesResponse.PathGrouping::class.java)) {
          // Whatever object sits under "path" is cast directly, so a value of another type fails
          // here with ClassCastException.
          __path = bundle.get("path") as ShelvesResponse.PathGrouping?
        } else {
          throw UnsupportedOperationException(ShelvesResponse.PathGrouping::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // containsKey is true even when null was stored, so an explicit null is caught separately
        // from a missing key.
        if (__path == null) {
          throw IllegalArgumentException("Argument \"path\" is marked as non-null but was passed a null value.")
        }
      }
      else {
        // No default exists for this argument, so absence is always an error.
        throw IllegalArgumentException("Required argument \"path\" is missing and does not have an android:defaultValue")
      }
      return IntensityListDialogFragmentArgs(__path)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        IntensityListDialogFragmentArgs {
      val __path : ShelvesResponse.PathGrouping?
      if (savedStateHandle.contains("path")) {
        if (Parcelable::class.java.isAssignableFrom(ShelvesResponse.PathGrouping::class.java) ||
            Serializable::class.java.isAssignableFrom(ShelvesResponse.PathGrouping::class.java)) {
          // SavedStateHandle hands back the stored object directly, so no class loader setup is
          // needed, unlike fromBundle.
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
        throw IllegalArgumentException("Required argument \"path\" is missing and does not have an android:defaultValue")
      }
      return IntensityListDialogFragmentArgs(__path)
    }
  }
}
