/*
 * Builds the navigation requests that leave the class-details screen, one per destination action.
 * The companion factories are the only entry points. Each returns a NavDirections that pairs an
 * action id from R.id with a Bundle of arguments. A private data class handles each action that
 * carries arguments. Its arguments getter picks putParcelable or putSerializable by checking the
 * declared argument type's interfaces at run time. Actions without arguments use
 * ActionOnlyNavDirections.
 */
package com.selvefen.mobile.screens.tabs.forYou.lessonDetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.selvefen.mobile.R
import com.selvefen.mobile.core.models.server.Class
import com.selvefen.mobile.core.models.server.ClassEx
import com.selvefen.mobile.core.models.server.ClassEx.UserClassNote
import com.selvefen.mobile.core.models.server.Style
import com.selvefen.mobile.core.models.server.Teacher
import com.selvefen.mobile.screens.classfeedback.ClassFeedbackData
import com.selvefen.mobile.screens.tabs.forYou.teacherScreen.TeacherLevelFragment
import java.io.Serializable

/**
 * The private constructor means nothing can create this type. Callers only reach the companion
 * factories and the NavDirections they return.
 */
class ClassDetailsFragmentDirections private constructor() {
  /**
   * Only mode is required here; classe and teacher may each be null. As a data class, two requests
   * with equal fields and the same action are equal.
   */
  private data class ClassDetailsToTeacherFragment(
    public val mode: TeacherLevelFragment.Mode,
    public val classe: Class?,
    public val teacher: Teacher?
  ) : NavDirections {
    public override val actionId: Int = R.id.class_details_to_teacher_fragment

    /**
     * The getter has no backing field, so each read builds a fresh Bundle from the current field
     * values.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check looks at the declared class, not the runtime object. Parcelable is tested
        // first, so a type implementing both interfaces is stored as Parcelable. An enum
        // implements Serializable and so takes the second branch.
        if (Parcelable::class.java.isAssignableFrom(TeacherLevelFragment.Mode::class.java)) {
          result.putParcelable("mode", this.mode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TeacherLevelFragment.Mode::class.java))
            {
          result.putSerializable("mode", this.mode as Serializable)
        } else {
          // This is thrown when arguments is read, not when the request is built. A bad type
          // therefore surfaces only when navigation reads the Bundle.
          throw UnsupportedOperationException(TeacherLevelFragment.Mode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The nullable casts let a null classe through. For example,
        // classDetailsToTeacherFragment(mode, null, teacher) yields a Bundle with "mode", "classe"
        // mapped to null, and "teacher", so the key is present even when the value is absent.
        if (Parcelable::class.java.isAssignableFrom(Class::class.java)) {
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
   * Unlike the teacher action, style is non-null, so the cast needs no null case.
   */
  private data class ClassDetailsToStyleFragment(
    public val style: Style
  ) : NavDirections {
    public override val actionId: Int = R.id.class_details_to_style_fragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Style::class.java)) {
          result.putParcelable("style", this.style as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Style::class.java)) {
          result.putSerializable("style", this.style as Serializable)
        } else {
          throw UnsupportedOperationException(Style::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * The alarm dialog receives a non-null Class under the key "classe".
   */
  private data class ClassDetailsToAlarmDialog(
    public val classe: Class
  ) : NavDirections {
    public override val actionId: Int = R.id.class_details_to_alarm_dialog

    public override val arguments: Bundle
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
   * This action passes a ClassEx rather than a Class, still under the key "classe". The receiving
   * dialog must read that key as ClassEx.
   */
  private data class ClassDetailsToMoreDialog(
    public val classe: ClassEx
  ) : NavDirections {
    public override val actionId: Int = R.id.class_details_to_more_dialog

    public override val arguments: Bundle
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
   * This request is identical in shape to the existing-collection one below. The two differ only
   * in actionId, which decides which destination opens.
   */
  private data class ClassDetailsToAddToNewCollection(
    public val classe: Class
  ) : NavDirections {
    public override val actionId: Int = R.id.class_details_to_add_to_new_collection

    public override val arguments: Bundle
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

  private data class ClassDetailsToAddToExistingCollection(
    public val classe: Class
  ) : NavDirections {
    public override val actionId: Int = R.id.class_details_to_add_to_existing_collection

    public override val arguments: Bundle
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
   * The note defaults to null, so the add-note action can open with no prior note.
   */
  private data class ClassDetailsToAddNote(
    public val note: UserClassNote? = null,
  ) : NavDirections {
    public override val actionId: Int = R.id.class_details_to_add_note

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // This chain has no throwing else branch, unlike the others. If UserClassNote implements
        // neither interface, no "note" key is written and an empty Bundle is returned.
        if (Parcelable::class.java.isAssignableFrom(UserClassNote::class.java)) {
          // A null note is stored as an explicit null under "note" rather than left out.
          result.putParcelable("note", this.note as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(UserClassNote::class.java)) {
          result.putSerializable("note", this.note as Serializable?)
        }
        return result
      }
  }

  /**
   * The feedback screen receives a single ClassFeedbackData value under the key
   * "classFeedbackData".
   */
  private data class ClassDetailsToClassFeedback(
    public val classFeedbackData: ClassFeedbackData
  ) : NavDirections {
    public override val actionId: Int = R.id.class_details_to_class_feedback

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ClassFeedbackData::class.java)) {
          result.putParcelable("classFeedbackData", this.classFeedbackData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ClassFeedbackData::class.java)) {
          result.putSerializable("classFeedbackData", this.classFeedbackData as Serializable)
        } else {
          throw UnsupportedOperationException(ClassFeedbackData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Each factory declares NavDirections as its return type, which hides the private classes above.
   * Its result is meant for the navigate call of the androidx navigation library.
   */
  public companion object {
    /**
     * ActionOnlyNavDirections carries only the action id and an empty argument Bundle, so the
     * levels screen gets no data from here.
     */
    public fun classDetailsToLevelsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.class_details_to_levels_fragment)

    /**
     * The arguments are passed straight through in order. The Bundle is built only later, when
     * arguments is read.
     */
    public fun classDetailsToTeacherFragment(
      mode: TeacherLevelFragment.Mode,
      classe: Class?,
      teacher: Teacher?
    ): NavDirections = ClassDetailsToTeacherFragment(mode, classe, teacher)

    public fun classDetailsToStyleFragment(style: Style): NavDirections =
        ClassDetailsToStyleFragment(style)

    public fun classDetailsToAlarmDialog(classe: Class): NavDirections =
        ClassDetailsToAlarmDialog(classe)

    public fun classDetailsToMoreDialog(classe: ClassEx): NavDirections =
        ClassDetailsToMoreDialog(classe)

    public fun classDetailsToAddToNewCollection(classe: Class): NavDirections =
        ClassDetailsToAddToNewCollection(classe)

    public fun classDetailsToAddToExistingCollection(classe: Class): NavDirections =
        ClassDetailsToAddToExistingCollection(classe)

    /**
     * The auth action, like the levels action, carries no arguments.
     */
    public fun classDetailsToAuth(): NavDirections = ActionOnlyNavDirections(R.id.class_details_to_auth)

    /**
     * The default of null mirrors the data class default. Calling classDetailsToAddNote() and
     * classDetailsToAddNote(null) therefore produce equal requests.
     */
    public fun classDetailsToAddNote(note: UserClassNote? = null): NavDirections =
        ClassDetailsToAddNote(note)

    public fun classDetailsToClassFeedback(classFeedbackData: ClassFeedbackData): NavDirections =
        ClassDetailsToClassFeedback(classFeedbackData)
  }
}
