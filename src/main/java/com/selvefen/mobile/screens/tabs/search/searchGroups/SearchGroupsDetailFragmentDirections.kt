/*
 * Builds the NavDirections for the four navigation actions that leave the search-groups detail
 * screen, each pairing an action id from R.id with a Bundle that holds one argument under the key
 * "classe". Callers go through the companion factory functions, because the outer constructor and
 * all action classes are private. The Bundle is rebuilt on every read of arguments. It chooses
 * putParcelable or putSerializable by checking at run time which interface Class or ClassEx
 * implements, and throws UnsupportedOperationException if neither applies.
 */
package com.selvefen.mobile.screens.tabs.search.searchGroups

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.selvefen.mobile.R
import com.selvefen.mobile.core.models.server.Class
import com.selvefen.mobile.core.models.server.ClassEx

import java.io.Serializable

class SearchGroupsDetailFragmentDirections private constructor() {
  /**
   * Opens the classes graph for the given Class, and the argument is required and non-null.
   */
  private data class ActionSearchGroupsDetailFragmentToClassesNavGraph(
    public val classe: Class
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action__SearchGroupsDetailFragment__to__ClassesNavGraph

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a type implementing both goes in as a
        // Parcelable.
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

  /**
   * Takes a ClassEx rather than a Class, so the interface checks below test ClassEx.
   */
  private data class ActionSearchGroupFragmentToMoreDialog(
    public val classe: ClassEx
  ) : NavDirections {
    public override val actionId: Int = R.id.action__search_group_fragment_to_more_dialog

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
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

  /**
   * The only action whose argument is nullable; a null classe is still put under the key, so the
   * receiving side sees the key present with a null value.
   */
  private data class ClassDetailsToAddToNewCollection(
    public val classe: Class?
  ) : NavDirections {
    public override val actionId: Int = R.id.class_details_to_add_to_new_collection

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Class::class.java)) {
          // The nullable casts let a null classe pass through instead of failing the cast.
          result.putParcelable("classe", this.classe as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Class::class.java)) {
          result.putSerializable("classe", this.classe as Serializable?)
        } else {
          throw UnsupportedOperationException(Class::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Has the same shape as the new-collection action but requires a non-null Class.
   */
  private data class ClassDetailsToAddToExistingCollection(
    public val classe: Class
  ) : NavDirections {
    public override val actionId: Int = R.id.class_details_to_add_to_existing_collection

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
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

  public companion object {
    /**
     * Each factory wraps its argument in the matching private action and returns it typed only as
     * NavDirections.
     */
    public fun actionSearchGroupsDetailFragmentToClassesNavGraph(classe: Class): NavDirections =
        ActionSearchGroupsDetailFragmentToClassesNavGraph(classe)

    public fun actionSearchGroupFragmentToMoreDialog(classe: ClassEx): NavDirections =
        ActionSearchGroupFragmentToMoreDialog(classe)

    public fun classDetailsToAddToNewCollection(classe: Class?): NavDirections =
        ClassDetailsToAddToNewCollection(classe)

    public fun classDetailsToAddToExistingCollection(classe: Class): NavDirections =
        ClassDetailsToAddToExistingCollection(classe)
  }
}
