/*
 * Builds the navigation actions that lead away from the style screen, each pairing an action id
 * with the arguments its destination receives. Callers use the companion factories, which return a
 * NavDirections that a NavController reads for actionId and arguments to perform the move. Each
 * private data class holds the values for one action and packs them into a new Bundle only when
 * arguments is read. It chooses putParcelable or putSerializable for each value by checking at
 * runtime which interface the value's declared type implements. No state is shared between the
 * actions.
 */
package com.selvefen.mobile.screens.tabs.forYou.teacherScreen

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import com.selvefen.mobile.R
import com.selvefen.mobile.core.models.server.Class
import com.selvefen.mobile.core.models.server.ClassEx
import com.selvefen.mobile.core.models.server.Teacher
import com.selvefen.mobile.core.models.server.UserProgramResponse
import com.selvefen.mobile.screens.tabs.forYou.teacherScreen.TeacherLevelFragment.Mode
import java.io.Serializable

/**
 * The private constructor means no instance is ever made, so the companion factories are the only
 * entry point.
 */
class StyleDetailsFragmentDirections private constructor() {
  /**
   * Carries mode plus an optional classe and teacher, both defaulting to null so callers can pass
   * mode alone.
   */
  private data class StyleFragmentToProgramsAllFragment(
    public val mode: Mode,
    public val classe: Class? = null,
    public val teacher: Teacher? = null,
  ) : NavDirections {
    /**
     * Resource id of the action, from which the NavController resolves the destination.
     */
    public override val actionId: Int = R.id.style_fragment_to_programs_all_fragment

    /**
     * Rebuilt on every read, so each access returns a new Bundle holding the current field values;
     * the receiving destination looks values up by these same key strings, so renaming a key here
     * breaks that lookup.
     */
    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The check is on the declared class, not the instance. If Mode were an enum it would take
        // the Serializable branch, because every Java enum implements Serializable.
        if (Parcelable::class.java.isAssignableFrom(Mode::class.java)) {
          result.putParcelable("mode", this.mode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Mode::class.java)) {
          result.putSerializable("mode", this.mode as Serializable)
        } else {
          throw UnsupportedOperationException(Mode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A null classe is cast to Parcelable? and stored as a null entry under "classe", so the
        // key is present with no value.
        if (Parcelable::class.java.isAssignableFrom(Class::class.java)) {
          result.putParcelable("classe", this.classe as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Class::class.java)) {
          result.putSerializable("classe", this.classe as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(Teacher::class.java)) {
          result.putParcelable("teacher", this.teacher as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Teacher::class.java)) {
          result.putSerializable("teacher", this.teacher as Serializable?)
        }
        return result
      }
  }

  /**
   * enrollResult is nullable but has no default, so callers must pass it explicitly, even when it
   * is null.
   */
  private data class StyleFragmentToProgramDetails(
    public val programId: String,
    public val enrollResult: UserProgramResponse?,
  ) : NavDirections {
    public override val actionId: Int = R.id.style_fragment_to_program_details

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The String goes in directly with no type check, and the destination reads it back under
        // "program_id".
        result.putString("program_id", this.programId)
        if (Parcelable::class.java.isAssignableFrom(UserProgramResponse::class.java)) {
          // For example, styleFragmentToProgramDetails("p1", null) yields a Bundle with
          // "program_id" = "p1" and "enroll_result" = null, given that UserProgramResponse is
          // Parcelable.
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
   * classe is non-null here, so the casts below are to the non-null Parcelable and Serializable
   * types.
   */
  private data class StyleFragmentToClassDetails(
    public val classe: Class,
  ) : NavDirections {
    public override val actionId: Int = R.id.style_fragment_to_class_details

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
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
   * Packs three values in the order teacher, mode, classe. If any declared type implements neither
   * interface, the getter throws before returning, so no partly filled Bundle is handed out.
   */
  private data class StyleFragmentToTeacherDetails(
    public val teacher: Teacher,
    public val mode: Mode,
    public val classe: Class?,
  ) : NavDirections {
    public override val actionId: Int = R.id.style_fragment_to_teacher_details

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Teacher::class.java)) {
          result.putParcelable("teacher", this.teacher as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Teacher::class.java)) {
          result.putSerializable("teacher", this.teacher as Serializable)
        } else {
          throw UnsupportedOperationException(Teacher::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Mode::class.java)) {
          result.putParcelable("mode", this.mode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Mode::class.java)) {
          result.putSerializable("mode", this.mode as Serializable)
        } else {
          throw UnsupportedOperationException(Mode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Only classe may be null in this action. A null value still passes the type check,
        // because the check looks at Class itself and not at the value.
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
   * Uses the same single "classe" key as the existing-collection action, but the value is
   * nullable, so a new collection can be started with no class attached.
   */
  private data class StyleFragmentToAddToNewCollection(
    public val classe: Class?,
  ) : NavDirections {
    public override val actionId: Int = R.id.style_fragment_to_add_to_new_collection

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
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
   * Requires a non-null classe, unlike the new-collection action above.
   */
  private data class StyleFragmentToAddToExistingCollection(
    public val classe: Class,
  ) : NavDirections {
    public override val actionId: Int = R.id.style_fragment_to_add_to_existing_collection

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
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
   * Takes ClassEx rather than Class yet stores it under the same "classe" key, so the receiving
   * dialog must read that key as ClassEx.
   */
  private data class StyleFragmentToMoreDialog(
    public val classe: ClassEx,
  ) : NavDirections {
    public override val actionId: Int = R.id.style_fragment_to_more_dialog

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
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
   * Each factory only builds the matching data class. Because those are data classes, two
   * directions made from equal arguments compare equal.
   */
  public companion object {
    /**
     * CheckResult flags call sites that build a direction and then drop it without navigating.
     */
    @CheckResult
    public fun styleFragmentToProgramsAllFragment(
      mode: Mode,
      classe: Class? = null,
      teacher: Teacher? = null,
    ): NavDirections = StyleFragmentToProgramsAllFragment(mode, classe, teacher)

    @CheckResult
    public fun styleFragmentToProgramDetails(programId: String,
        enrollResult: UserProgramResponse?): NavDirections = StyleFragmentToProgramDetails(programId, enrollResult)

    @CheckResult
    public fun styleFragmentToClassDetails(classe: Class): NavDirections =
        StyleFragmentToClassDetails(classe)

    @CheckResult
    public fun styleFragmentToTeacherDetails(
      teacher: Teacher,
      mode: Mode,
      classe: Class?,
    ): NavDirections = StyleFragmentToTeacherDetails(teacher, mode, classe)

    @CheckResult
    public fun styleFragmentToAddToNewCollection(classe: Class?): NavDirections =
        StyleFragmentToAddToNewCollection(classe)

    @CheckResult
    public fun styleFragmentToAddToExistingCollection(classe: Class): NavDirections =
        StyleFragmentToAddToExistingCollection(classe)

    /**
     * Like the other factories, this returns the NavDirections interface, which keeps the private
     * class type out of callers' hands.
     */
    @CheckResult
    public fun styleFragmentToMoreDialog(classe: ClassEx): NavDirections =
        StyleFragmentToMoreDialog(classe)
  }
}
