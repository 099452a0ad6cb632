/*
 * Carries the one required argument of the search-groups detail destination, a SearchGrouping, to
 * and from a Bundle or a SavedStateHandle under the key "selectedSearchGroup". toBundle and
 * toSavedStateHandle write the argument, and the companion's fromBundle and fromSavedStateHandle
 * read it back, so the key string must match in all four. Each path checks at run time whether
 * SearchGrouping is Parcelable or Serializable and throws UnsupportedOperationException if it is
 * neither. Reading fails with IllegalArgumentException when the key is absent or holds null.
 */
package com.selvefen.mobile.screens.tabs.search.searchGroups

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import com.selvefen.mobile.core.models.server.SearchGroupingsResponse

import java.io.Serializable

data class SearchGroupsDetailFragmentArgs(
  val selectedSearchGroup: SearchGroupingsResponse.SearchGrouping
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type that implements both interfaces is stored as a
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(SearchGroupingsResponse.SearchGrouping::class.java)) {
      result.putParcelable("selectedSearchGroup", this.selectedSearchGroup as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SearchGroupingsResponse.SearchGrouping::class.java)) {
      result.putSerializable("selectedSearchGroup", this.selectedSearchGroup as Serializable)
    } else {
      throw UnsupportedOperationException(SearchGroupingsResponse.SearchGrouping::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(SearchGroupingsResponse.SearchGrouping::class.java)) {
      // Stores the object in the handle under the same key that fromSavedStateHandle reads, with
      // the same Parcelable-before-Serializable order as toBundle.
      result.set("selectedSearchGroup", this.selectedSearchGroup as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SearchGroupingsResponse.SearchGrouping::class.java)) {
      result.set("selectedSearchGroup", this.selectedSearchGroup as Serializable)
    } else {
      throw UnsupportedOperationException(SearchGroupingsResponse.SearchGrouping::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SearchGroupsDetailFragmentArgs {
      // The bundle gets this class's class loader before reading, so that the stored object's
      // class can be resolved when it is unparcelled.
      bundle.classLoader = SearchGroupsDetailFragmentArgs::class.java.classLoader
      val __selectedSearchGroup : SearchGroupingsResponse.SearchGrouping?
      if (bundle.containsKey("selectedSearchGroup")) {
        if (Parcelable::class.java.isAssignableFrom(SearchGroupingsResponse.SearchGrouping::class.java)
            || Serializable::class.java.isAssignableFrom(SearchGroupingsResponse.SearchGrouping::class.java)) {
          // The raw value is cast to the nullable type, so a value of another class stored under
          // this key fails here with a ClassCastException.
          __selectedSearchGroup = bundle.get("selectedSearchGroup") as SearchGroupingsResponse.SearchGrouping?
        } else {
          throw UnsupportedOperationException(SearchGroupingsResponse.SearchGrouping::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected, because the property is non-null.
        if (__selectedSearchGroup == null) {
          throw IllegalArgumentException("Argument \"selectedSearchGroup\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedSearchGroup\" is missing and does not have an android:defaultValue")
      }
      return SearchGroupsDetailFragmentArgs(__selectedSearchGroup)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SearchGroupsDetailFragmentArgs {
      val __selectedSearchGroup : SearchGroupingsResponse.SearchGrouping?
      if (savedStateHandle.contains("selectedSearchGroup")) {
        if (Parcelable::class.java.isAssignableFrom(SearchGroupingsResponse.SearchGrouping::class.java)
            || Serializable::class.java.isAssignableFrom(SearchGroupingsResponse.SearchGrouping::class.java)) {
          __selectedSearchGroup =
              savedStateHandle.get<SearchGroupingsResponse.SearchGrouping?>("selectedSearchGroup")
        } else {
          throw UnsupportedOperationException(SearchGroupingsResponse.SearchGrouping::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__selectedSearchGroup == null) {
          throw IllegalArgumentException("Argument \"selectedSearchGroup\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedSearchGroup\" is missing and does not have an android:defaultValue")
      }
      return SearchGroupsDetailFragmentArgs(__selectedSearchGroup)
    }
  }
}
