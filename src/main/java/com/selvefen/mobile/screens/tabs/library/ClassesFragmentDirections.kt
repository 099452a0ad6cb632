/*
 * Builds typed navigation requests from the classes screen: each companion factory wraps its
 * arguments in a small data class that pairs a fixed action ID with a Bundle built on demand. The
 * navigation library reads actionId and arguments from the returned NavDirections. For each
 * argument, the Bundle builder tests at runtime whether the declared type is Parcelable or
 * Serializable, then stores the value under a fixed string key. Two of the actions carry no
 * arguments and use ActionOnlyNavDirections instead.
 */
package com.selvefen.mobile.screens.tabs.library

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.selvefen.mobile.R
import com.selvefen.mobile.core.models.server.Class
import com.selvefen.mobile.core.models.server.ClassEx
import com.selvefen.mobile.core.models.server.Teacher
import com.selvefen.mobile.core.models.server.UserProgramResponse
import com.selvefen.mobile.screens.tabs.forYou.teacherScreen.TeacherLevelFragment
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only entry point, so callers see
 * plain NavDirections and never the concrete classes.
 */
class ClassesFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with equal classe values compare equal and share a hash
   * code.
   */
  private data class ActionSavedClassesFragmentToClassesNavGraph(
    val classe: Class,
  ) : NavDirections {
    override val actionId: Int = R.id.action__SavedClassesFragment__to__ClassesNavGraph

    /**
     * A new Bundle is built on each read, so changes to a returned Bundle do not affect later
     * reads.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is tested before Serializable, so a type implementing both is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Class::class.java)) {
          result.putParcelable("classe", this.classe as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Class::class.java)) {
          result.putSerializable("classe", this.classe as Serializable)
        } else {
          // This throw happens only when arguments is read, not when the direction is constructed,
          // so an unsupported type fails at navigation time.
          throw UnsupportedOperationException(Class::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Each factory passes its parameters straight through, so the nullability of each parameter
   * decides whether null can reach the Bundle.
   */
  companion object {
    fun actionSavedClassesFragmentToClassesNavGraph(classe: Class): NavDirections =
        ActionSavedClassesFragmentToClassesNavGraph(classe)

    /**
     * Bundles three keys, mode, classe and teacher, in that order; classe and teacher may be null.
     */
    fun actionSavedClassesFragmentToTeacherFragment(
      mode: TeacherLevelFragment.Mode,
      classe: Class?,
      teacher: Teacher?,
    ): NavDirections = ActionSavedClassesFragmentToTeacherFragment(mode, classe, teacher)

    /**
     * Bundles programId as a plain string plus an optional enrollment response.
     */
    fun classesFragmentToProgramDetails(programId: String, enrollResult: UserProgramResponse?): NavDirections =
        ClassesFragmentToProgramDetails(programId, enrollResult)

    /**
     * ActionOnlyNavDirections supplies an empty Bundle, so the destination receives no arguments.
     */
    fun collectionsToGloCollection(): NavDirections =
        ActionOnlyNavDirections(R.id.collections_to_glo_collection)

    fun collectionsToUserCollection(): NavDirections =
        ActionOnlyNavDirections(R.id.collections_to_user_collection)

    /**
     * Unlike classesFragmentToAddToExistingCollection, this accepts a null classe.
     */
    fun classesFragmentToAddToNewCollection(classe: Class?): NavDirections =
        ClassesFragmentToAddToNewCollection(classe)

    fun classesFragmentToAddToExistingCollection(classe: Class): NavDirections =
        ClassesFragmentToAddToExistingCollection(classe)

    /**
     * Takes a ClassEx, not a Class, but stores it under the same "classe" key.
     */
    fun classesFragmentToMoreDialog(classe: ClassEx): NavDirections =
        ClassesFragmentToMoreDialog(classe)
  }

  private data class ActionSavedClassesFragmentToTeacherFragment(
    val mode: TeacherLevelFragment.Mode,
    val classe: Class?,
    val teacher: Teacher?,
  ) : NavDirections {
    override val actionId: Int = R.id.action__SavedClassesFragment__to__TeacherFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // An enum type would take the Serializable branch, since every Java enum implements
        // Serializable.
        if (Parcelable::class.java.isAssignableFrom(TeacherLevelFragment.Mode::class.java)) {
          result.putParcelable("mode", this.mode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TeacherLevelFragment.Mode::class.java)) {
          result.putSerializable("mode", this.mode as Serializable)
        } else {
          throw UnsupportedOperationException(TeacherLevelFragment.Mode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Class::class.java)) {
          // The nullable cast lets a null classe through, so the "classe" key is still present
          // with a null value. For example, mode set, classe null and teacher set gives a Bundle
          // of three keys with "classe" mapped to null.
          result.putParcelable("classe", this.classe as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Class::class.java)) {
          result.putSerializable("classe", this.classe as Serializable?)
        } else {
          throw UnsupportedOperationException(Class::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Teacher::class.java)) {
          result.putParcelable("teacher", this.teacher as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Teacher::class.java)) {
          result.putSerializable("teacher", this.teacher as Serializable?)
        } else {
          throw UnsupportedOperationException(Teacher::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Navigates to program details with a required ID and an optional enrollment result.
   */
  private data class ClassesFragmentToProgramDetails(
    val programId: String,
    val enrollResult: UserProgramResponse?,
  ) : NavDirections {
    override val actionId: Int = R.id.classes_fragment_to_program_details

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Strings need no type test, so program_id is stored directly.
        result.putString("program_id", this.programId)
        if (Parcelable::class.java.isAssignableFrom(UserProgramResponse::class.java)) {
          // A null enrollResult is stored as an explicit null under "enroll_result" rather than
          // leaving the key out.
          result.putParcelable("enroll_result", this.enrollResult as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(UserProgramResponse::class.java)) {
          result.putSerializable("enroll_result", this.enrollResult as Serializable?)
        } else {
          throw UnsupportedOperationException(UserProgramResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Carries the class being added to a new collection; a null class is stored as a null "classe"
   * entry.
   */
  private data class ClassesFragmentToAddToNewCollection(
    val classe: Class?,
  ) : NavDirections {
    override val actionId: Int = R.id.classes_fragment_to_add_to_new_collection

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Class::class.java)) {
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
   * Same key and type test as the other "classe" directions, but the non-null cast means the
   * stored value is never null.
   */
  private data class ClassesFragmentToAddToExistingCollection(
    val classe: Class,
  ) : NavDirections {
    override val actionId: Int = R.id.classes_fragment_to_add_to_existing_collection

    override val arguments: Bundle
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
   * Opens the more dialog for a ClassEx; the type test runs against ClassEx, so its Parcelable or
   * Serializable support is checked separately from Class.
   */
  private data class ClassesFragmentToMoreDialog(
    val classe: ClassEx,
  ) : NavDirections {
    override val actionId: Int = R.id.classes_fragment_to_more_dialog

    override val arguments: Bundle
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
}
