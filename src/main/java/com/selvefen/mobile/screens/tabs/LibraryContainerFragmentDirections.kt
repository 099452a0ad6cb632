/*
 * Builds the navigation actions that leave the library container screen, each pairing a
 * destination action id with the arguments it carries. Callers go through the companion factories,
 * which return either an argument-free ActionOnlyNavDirections or one of the private data classes.
 * Each data class packs its single argument into a fresh Bundle on every read of arguments. It
 * picks putParcelable or putSerializable by checking the argument's declared type at runtime.
 * Because they are data classes, two directions with equal arguments compare equal.
 */
package com.selvefen.mobile.screens.tabs

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.selvefen.mobile.R
import com.selvefen.mobile.core.models.server.Class
import com.selvefen.mobile.core.models.server.ClassEx
import com.selvefen.mobile.screens.tabs.library.ClassesFragment
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only way in, so no instance of the
 * outer class is ever made.
 */
class LibraryContainerFragmentDirections private constructor() {
  /**
   * Carries the classes list type under the key "type", which the receiving screen must read with
   * that same key.
   */
  private data class ActionLibraryFragmentToClasses(
    val type: ClassesFragment.TYPE
  ) : NavDirections {
    public override val actionId: Int = R.id.action__LibraryFragment__to__Classes

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The check runs on the declared type, not the value, so every call takes the same branch.
        // An enum takes the Serializable branch because every Java enum is Serializable. A type
        // that is neither Parcelable nor Serializable makes every read of arguments throw.
        if (Parcelable::class.java.isAssignableFrom(ClassesFragment.TYPE::class.java)) {
          result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ClassesFragment.TYPE::class.java)) {
          result.putSerializable("type", this.type as Serializable)
        } else {
          throw UnsupportedOperationException(ClassesFragment.TYPE::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Opens the nested classes graph with one Class stored under the key "classe".
   */
  private data class ActionLibraryFragmentToClassesNavGraph(
    val classe: Class
  ) : NavDirections {
    public override val actionId: Int = R.id.action__LibraryFragment__to__ClassesNavGraph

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

  /**
   * Uses the same packing as the other actions, but for a ClassEx, still under the key "classe".
   */
  private data class ActionLibraryContainerFragmentDetailsToMoreDialog(
    val classe: ClassEx
  ) : NavDirections {
    public override val actionId: Int = R.id.action_LibraryContainerFragment_details_to_more_dialog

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
   * This is the only action whose argument may be null.
   */
  private data class ClassDetailsToAddToNewCollection(
    val classe: Class?
  ) : NavDirections {
    public override val actionId: Int = R.id.class_details_to_add_to_new_collection

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Class::class.java)) {
          // The nullable cast lets a null classe through, so the Bundle then maps "classe" to null
          // rather than lacking the key.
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
   * Unlike the new-collection action, this one requires a non-null Class.
   */
  private data class ClassDetailsToAddToExistingCollection(
    val classe: Class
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

  companion object {
    /**
     * Actions with no arguments use ActionOnlyNavDirections, whose arguments Bundle is empty.
     */
    public fun actionLibraryFragmentToSettings(): NavDirections =
        ActionOnlyNavDirections(R.id.action__LibraryFragment__to__Settings)

    public fun actionLibraryFragmentToClasses(type: ClassesFragment.TYPE): NavDirections =
        ActionLibraryFragmentToClasses(type)

    public fun actionLibraryFragmentToMeditationTimer(): NavDirections =
        ActionOnlyNavDirections(R.id.action__LibraryFragment__to__MeditationTimer)

    public fun actionLibraryFragmentToClassesNavGraph(classe: Class): NavDirections =
        ActionLibraryFragmentToClassesNavGraph(classe)

    public fun actionLibraryContainerFragmentDetailsToMoreDialog(classe: ClassEx): NavDirections =
        ActionLibraryContainerFragmentDetailsToMoreDialog(classe)

    public fun classDetailsToAddToNewCollection(classe: Class?): NavDirections =
        ClassDetailsToAddToNewCollection(classe)

    public fun classDetailsToAddToExistingCollection(classe: Class): NavDirections =
        ClassDetailsToAddToExistingCollection(classe)
  }
}
