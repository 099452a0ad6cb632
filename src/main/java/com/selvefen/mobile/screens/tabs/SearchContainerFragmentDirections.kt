/*
 * Builds navigation actions away from the search screen. Each companion factory wraps its
 * arguments in a private data class that implements NavDirections, pairing a fixed action id with
 * a Bundle built on demand. A caller hands the returned object to a navigation controller, which
 * reads actionId and arguments. Each arguments getter checks at runtime whether the argument's
 * type is Parcelable or Serializable, stores it under a fixed key to match, and throws
 * UnsupportedOperationException if it is neither. Because these are data classes, two directions
 * with equal arguments compare equal.
 */
package com.selvefen.mobile.screens.tabs

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.selvefen.mobile.R
import com.selvefen.mobile.core.models.server.Class
import com.selvefen.mobile.core.models.server.ClassEx
import com.selvefen.mobile.core.models.server.SearchGroupingsResponse
import com.selvefen.mobile.core.models.server.UserProgramResponse
import java.io.Serializable

/**
 * Holds no state, and the private constructor stops it from being created, so it is used only
 * through its companion factories.
 */
class SearchContainerFragmentDirections private constructor() {
  private data class ActionSearchFragmentToSearchGroupsDetail(
    val selectedSearchGroup: SearchGroupingsResponse.SearchGrouping
  ) : NavDirections {
    override val actionId: Int get() = R.id.action__SearchFragment__to__SearchGroupsDetail

    /**
     * The cast targets a type the compiler cannot prove implements Parcelable or Serializable. The
     * isAssignableFrom checks below ensure the chosen cast succeeds at runtime, so the warning is
     * silenced.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      // A new Bundle is created on every read of arguments, so no Bundle is shared between reads.
      val result = Bundle()
      // Parcelable is tried first, so a type that implements both interfaces is stored with
      // putParcelable.
      if (Parcelable::class.java.isAssignableFrom(SearchGroupingsResponse.SearchGrouping::class.java)) {
        result.putParcelable("selectedSearchGroup", this.selectedSearchGroup as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(SearchGroupingsResponse.SearchGrouping::class.java)) {
        result.putSerializable("selectedSearchGroup", this.selectedSearchGroup as Serializable)
      } else {
        // Reached only when the type implements neither interface. The error surfaces when
        // arguments is read, not when the factory is called.
        throw UnsupportedOperationException(SearchGroupingsResponse.SearchGrouping::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  private data class ActionSearchFragmentToClassesNavGraph(
    val classe: Class
  ) : NavDirections {
    override val actionId: Int get() = R.id.action__SearchFragment__to__ClassesNavGraph

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(Class::class.java)) {
        result.putParcelable("classe", this.classe as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Class::class.java)) {
        result.putSerializable("classe", this.classe as Serializable)
      } else {
        throw UnsupportedOperationException(Class::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  private data class SearchFragmentToProgramFragment(
    val programId: String,
    val enrollResult: UserProgramResponse?
  ) : NavDirections {
    override val actionId: Int get() = R.id.search_fragment_to_program_fragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      // The id is a String, which a Bundle stores directly, so it needs no type check.
      result.putString("program_id", this.programId)
      if (Parcelable::class.java.isAssignableFrom(UserProgramResponse::class.java)) {
        // The nullable cast lets a null enrollResult through, and the Bundle then holds a null
        // value under enroll_result.
        result.putParcelable("enroll_result", this.enrollResult as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(UserProgramResponse::class.java)) {
        result.putSerializable("enroll_result", this.enrollResult as Serializable?)
      } else {
        throw UnsupportedOperationException(UserProgramResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  private data class ActionSearchFragmentToMoreDialog(
    val classe: ClassEx
  ) : NavDirections {
    override val actionId: Int get() = R.id.action__search_fragment_to_more_dialog

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(ClassEx::class.java)) {
        // This uses the same key, classe, as the classes-graph action, but the value here is a
        // ClassEx, so whoever reads this key must expect that type.
        result.putParcelable("classe", this.classe as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ClassEx::class.java)) {
        result.putSerializable("classe", this.classe as Serializable)
      } else {
        throw UnsupportedOperationException(ClassEx::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  private data class ClassDetailsToAddToNewCollection(
    val classe: Class?
  ) : NavDirections {
    override val actionId: Int get() = R.id.class_details_to_add_to_new_collection

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(Class::class.java)) {
        // Because classe is nullable here, a null Class passes the cast and is stored as null
        // under classe.
        result.putParcelable("classe", this.classe as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Class::class.java)) {
        result.putSerializable("classe", this.classe as Serializable?)
      } else {
        throw UnsupportedOperationException(Class::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  private data class ClassDetailsToAddToExistingCollection(
    val classe: Class
  ) : NavDirections {
    /**
     * Unlike the add-to-new-collection action, classe is non-null here, so the Bundle always holds
     * an object under classe.
     */
    override val actionId: Int get() = R.id.class_details_to_add_to_existing_collection

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(Class::class.java)) {
        result.putParcelable("classe", this.classe as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Class::class.java)) {
        result.putSerializable("classe", this.classe as Serializable)
      } else {
        throw UnsupportedOperationException(Class::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    /**
     * Each factory returns the NavDirections interface, so callers never see the private concrete
     * class.
     */
    fun actionSearchFragmentToSearchGroupsDetail(selectedSearchGroup: SearchGroupingsResponse.SearchGrouping):
        NavDirections = ActionSearchFragmentToSearchGroupsDetail(selectedSearchGroup)

    fun actionSearchFragmentToClassesNavGraph(classe: Class): NavDirections =
        ActionSearchFragmentToClassesNavGraph(classe)

    /**
     * programId is stored under program_id and enrollResult under enroll_result. These snake-case
     * keys differ from the camel-case keys the other actions use.
     */
    fun searchFragmentToProgramFragment(programId: String, enrollResult: UserProgramResponse?):
        NavDirections = SearchFragmentToProgramFragment(programId, enrollResult)

    fun actionSearchFragmentToMoreDialog(classe: ClassEx): NavDirections =
        ActionSearchFragmentToMoreDialog(classe)

    fun classDetailsToAddToNewCollection(classe: Class?): NavDirections =
        ClassDetailsToAddToNewCollection(classe)

    fun classDetailsToAddToExistingCollection(classe: Class): NavDirections =
        ClassDetailsToAddToExistingCollection(classe)
  }
}
