/*
 * Builds the NavDirections for the actions leaving the user collection details screen. The
 * companion functions are the only entry point, and each wraps its argument in a private data
 * class. That class's arguments getter packs the value into a new Bundle under a fixed key that
 * the destination must read back. The model arguments are stored as Parcelable or Serializable
 * depending on which interface the type is found to implement at runtime.
 */
package com.selvefen.mobile.screens.tabs.library

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.selvefen.mobile.R
import com.selvefen.mobile.core.models.server.Class
import com.selvefen.mobile.core.models.server.ClassEx

import java.io.Serializable

/**
 * The private constructor prevents instances, so callers use only the companion factories.
 */
class UserCollectionFragmentDirections private constructor() {
  private data class ActionUserCollectionDetailsToClassesNavGraph(
    val classe: Class,
  ) : NavDirections {
    override val actionId: Int =
        R.id.action__UserCollectionDetails__to__ClassesNavGraph

    override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // Parcelable is tested first, so a type implementing both interfaces is stored as
        // Parcelable. If it implements neither, the exception is thrown when the arguments are
        // read during navigation, not when the directions are created.
        if (Parcelable::class.java.isAssignableFrom(Class::class.java)) {
          result.putParcelable("classe", this.classe as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Class::class.java)) {
          result.putSerializable("classe", this.classe as Serializable)
        } else {
          throw UnsupportedOperationException(Class::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class CollectionDetailsFragmentToCollectionOptions(
    val isGloCollection: Boolean,
  ) : NavDirections {
    override val actionId: Int = R.id.collection_details_fragment_to_collection_options

    override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The destination must read the flag under exactly the key "isGloCollection".
        result.putBoolean("isGloCollection", this.isGloCollection)
        return result
      }
  }

  private data class CollectionDetailsToMoreDialog(
    val classe: ClassEx,
  ) : NavDirections {
    override val actionId: Int = R.id.collection_details_to_more_dialog

    override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // Uses the same "classe" key as the classes graph action, but here it carries a ClassEx.
        if (Parcelable::class.java.isAssignableFrom(ClassEx::class.java)) {
          result.putParcelable("classe", this.classe as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ClassEx::class.java)) {
          result.putSerializable("classe", this.classe as Serializable)
        } else {
          throw UnsupportedOperationException(ClassEx::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionUserCollectionDetailsToClassesNavGraph(classe: Class): NavDirections =
        ActionUserCollectionDetailsToClassesNavGraph(classe)

    fun collectionDetailsFragmentToCollectionOptions(isGloCollection: Boolean): NavDirections =
        CollectionDetailsFragmentToCollectionOptions(isGloCollection)

    /**
     * This action carries no arguments, so it needs no Bundle-building class.
     */
    fun collectionDetailsFragmentToRenameCollectionDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.collection_details_fragment_to_rename_collection_dialog)

    fun collectionDetailsToMoreDialog(classe: ClassEx): NavDirections =
        CollectionDetailsToMoreDialog(classe)
  }
}
