/*
 * Carries the single required collection argument for a navigation destination and converts it to
 * and from a Bundle under the key "collection". toBundle stores it as Parcelable or Serializable,
 * depending on which one Collection implements. fromBundle reads it back and throws if the key is
 * missing or holds null.
 */
package com.selvefen.mobile.screens.tabs.library

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.selvefen.mobile.core.models.server.Collection
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class UserCollectionFragmentArgs(
  val collection: Collection
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check runs on the Collection class rather than the instance, so every call takes the
    // same branch. A type that is neither fails at runtime.
    if (Parcelable::class.java.isAssignableFrom(Collection::class.java)) {
      result.putParcelable("collection", this.collection as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Collection::class.java)) {
      result.putSerializable("collection", this.collection as Serializable)
    } else {
      throw UnsupportedOperationException(Collection::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): UserCollectionFragmentArgs {
      // The class loader is set so that the stored Collection can be rebuilt with this app's
      // classes.
      bundle.setClassLoader(UserCollectionFragmentArgs::class.java.classLoader)
      val __collection : Collection?
      if (bundle.containsKey("collection")) {
        if (Parcelable::class.java.isAssignableFrom(Collection::class.java) ||
            Serializable::class.java.isAssignableFrom(Collection::class.java)) {
          __collection = bundle.get("collection") as Collection?
        } else {
          throw UnsupportedOperationException(Collection::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected, just like a missing key.
        if (__collection == null) {
          throw IllegalArgumentException("Argument \"collection\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"collection\" is missing and does not have an android:defaultValue")
      }
      return UserCollectionFragmentArgs(__collection)
    }
  }
}
