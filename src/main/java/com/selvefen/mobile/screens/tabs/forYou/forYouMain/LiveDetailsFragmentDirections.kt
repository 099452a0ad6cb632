/*
 * Builds the navigation actions that leave the live details screen, pairing each action id from
 * R.id with an argument Bundle. The private data classes hold the typed arguments and convert them
 * to a Bundle in their arguments getter. Callers reach them only through the companion factory
 * functions, which return the plain NavDirections interface. The argument keys "mode", "classe",
 * "teacher", "style", "displayTitle" and "classFeedbackData" must match what the destination
 * screens read. The already-subscribed action carries no arguments, so it uses
 * ActionOnlyNavDirections instead of a custom class.
 */
package com.selvefen.mobile.screens.tabs.forYou.forYouMain

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.selvefen.mobile.R
import com.selvefen.mobile.core.models.server.Class
import com.selvefen.mobile.core.models.server.Style
import com.selvefen.mobile.core.models.server.Teacher
import com.selvefen.mobile.screens.classfeedback.ClassFeedbackData
import com.selvefen.mobile.screens.tabs.forYou.teacherScreen.TeacherLevelFragment.Mode
import java.io.Serializable

/**
 * The private constructor means no instance is ever created; all access goes through the companion
 * object.
 */
class LiveDetailsFragmentDirections private constructor() {
  /**
   * Being a data class, two directions with equal mode, classe and teacher compare equal.
   */
  private data class LiveDetailsToTeacherFragment(
    public val mode: Mode,
    public val classe: Class?,
    public val teacher: Teacher?
  ) : NavDirections {
    public override val actionId: Int = R.id.live_details_to_teacher_fragment

    /**
     * The getter builds a fresh Bundle on every read, from fields that cannot change.
     */
    public override val arguments: Bundle get() {
      val result = Bundle()
        // Each type check tests the declared class, so the branch taken is fixed for every
        // instance.
        if (Parcelable::class.java.isAssignableFrom(Mode::class.java)) {
          result.putParcelable("mode", this.mode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Mode::class.java)) {
          result.putSerializable("mode", this.mode as Serializable)
        } else {
          throw UnsupportedOperationException(Mode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Class::class.java)) {
          // classe and teacher are nullable, so the casts are nullable too. A null is still
          // written under its key rather than left out, and the destination finds the key present
          // with a null value.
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

  private data class LiveDetailsToStyleFragment(
    public val style: Style
  ) : NavDirections {
    public override val actionId: Int = R.id.live_details_to_style_fragment

    public override val arguments: Bundle get() {
      val result = Bundle()
        // style is non-null, so unlike classe and teacher it is cast without a nullable type.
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
   * displayTitle defaults to an empty string, and it is always written as a String, with no type
   * check needed.
   */
  private data class LiveDetailsToJoinUs(
    public val displayTitle: String = ""
  ) : NavDirections {
    public override val actionId: Int = R.id.live_details_to_join_us

    public override val arguments: Bundle get() {
      val result = Bundle()
        result.putString("displayTitle", this.displayTitle)
      return result
    }
  }

    private data class LiveDetailsToClassFeedback(
      public val classFeedbackData: ClassFeedbackData
    ) : NavDirections {
      public override val actionId: Int = R.id.live_details_to_class_feedback

      /**
       * This getter follows the same Parcelable-then-Serializable order as the other actions.
       */
      public override val arguments: Bundle get() {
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

    public companion object {
    /**
     * This factory needs mode, but either of classe or teacher may be passed as null.
     */
    public fun liveDetailsToTeacherFragment(
      mode: Mode,
      classe: Class?,
      teacher: Teacher?
    ): NavDirections = LiveDetailsToTeacherFragment(mode, classe, teacher)

    public fun liveDetailsToStyleFragment(style: Style): NavDirections =
        LiveDetailsToStyleFragment(style)

    /**
     * No Bundle arguments are attached; only the action id is carried.
     */
    public fun liveDetailsToAlreadySubscribed(): NavDirections =
        ActionOnlyNavDirections(R.id.live_details_to_already_subscribed)

    /**
     * The default here matches the data class default, so omitting displayTitle yields an empty
     * string in the Bundle.
     */
    public fun liveDetailsToJoinUs(displayTitle: String = ""): NavDirections =
        LiveDetailsToJoinUs(displayTitle)

    /**
     * classFeedbackData is required and non-null, and its getter casts it without a nullable type.
     */
    public fun liveDetailsToClassFeedback(classFeedbackData: ClassFeedbackData): NavDirections =
        LiveDetailsToClassFeedback(classFeedbackData)
  }
}
