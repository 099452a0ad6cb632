/*
 * Builds the navigation actions that leave the teacher level screen, each as a NavDirections
 * object that pairs an action id with a Bundle of arguments. The implementing classes are private,
 * so callers get them only through the companion factory functions, which return the NavDirections
 * interface type. Each arguments getter builds a fresh Bundle on every read. It checks at runtime
 * whether the argument's declared class implements Parcelable or Serializable, and stores the
 * value under a fixed string key with the matching put call.
 */
package com.selvefen.mobile.screens.tabs.forYou.teacherScreen

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.selvefen.mobile.R
import com.selvefen.mobile.core.models.server.ClassEx
import com.selvefen.mobile.core.models.server.Style
import com.selvefen.mobile.core.models.server.Teacher
import com.selvefen.mobile.core.models.server.UserProgramResponse
import com.selvefen.mobile.core.models.server.Class
import java.io.Serializable

/**
 * The private constructor means this class is never instantiated; it serves only as a namespace
 * for the companion factories.
 */
class TeacherLevelFragmentDirections private constructor() {
    /**
     * Holds a required mode and an optional class and teacher. Both optional values default to
     * null, so a caller may pass only the mode.
     */
    private data class TeacherFragmentToProgramsAllFragment(
        val mode: TeacherLevelFragment.Mode,
        val classe: Class? = null,
        val teacher: Teacher? = null
    ) : NavDirections {
        /**
         * The id is resolved from the generated R class and names the navigation graph action this
         * object triggers.
         */
        override val actionId: Int = R.id.teacher_fragment_to_programs_all_fragment

        override val arguments: Bundle
            @SuppressWarnings("CheckResult")
            get() {
                val result = Bundle()
                // The check runs against the declared type, not the runtime value. The cast
                // therefore succeeds whenever the check passes. If Mode is an enum that does not
                // implement Parcelable, it falls through to the Serializable branch, because every
                // Java enum implements Serializable.
                if (Parcelable::class.java.isAssignableFrom(TeacherLevelFragment.Mode::class.java)) {
                    result.putParcelable("mode", this.mode as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(TeacherLevelFragment.Mode::class.java)) {
                    result.putSerializable("mode", this.mode as Serializable)
                } else {
                    throw UnsupportedOperationException(TeacherLevelFragment.Mode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The cast is to a nullable type, so a null classe is written to the Bundle as a
                // null value under "classe". If Class implements neither interface, the key is
                // left out entirely and no exception is thrown, unlike the mode check above.
                if (Parcelable::class.java.isAssignableFrom(Class::class.java)) {
                    result.putParcelable("classe", this.classe as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Class::class.java)) {
                    result.putSerializable("classe", this.classe as Serializable?)
                }
                // Follows the same rule as classe: a null teacher is stored as null, and the key
                // is skipped if Teacher implements neither interface.
                if (Parcelable::class.java.isAssignableFrom(Teacher::class.java)) {
                    result.putParcelable("teacher", this.teacher as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Teacher::class.java)) {
                    result.putSerializable("teacher", this.teacher as Serializable?)
                }
                return result
            }
    }

    /**
     * Carries a required program id and an enrollment result that may be null.
     */
    private data class TeacherFragmentToProgramDetails(
        val programId: String,
        val enrollResult: UserProgramResponse?
    ) : NavDirections {
        override val actionId: Int = R.id.teacher_fragment_to_program_details

        override val arguments: Bundle
            @SuppressWarnings("CheckResult")
            get() {
                val result = Bundle()
                // A String goes straight into the Bundle under "program_id" without any type
                // check.
                result.putString("program_id", this.programId)
                // A null enrollResult still takes this branch and is stored as a null Parcelable.
                // If UserProgramResponse implements neither interface, reading arguments throws.
                if (Parcelable::class.java.isAssignableFrom(UserProgramResponse::class.java)) {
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
     * Requires a non-null class, so the casts below are to non-null Parcelable or Serializable.
     */
    private data class TeacherFragmentToClassDetails(
        val classe: Class
    ) : NavDirections {
        override val actionId: Int = R.id.teacher_fragment_to_class_details

        override val arguments: Bundle
            @SuppressWarnings("CheckResult")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(Class::class.java)) {
                    // If Class implements Parcelable, this cast cannot fail for the non-null value
                    // held here.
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
     * Passes a single non-null Style under the key "style".
     */
    private data class TeacherFragmentToStyleDetails(
        val style: Style
    ) : NavDirections {
        override val actionId: Int = R.id.teacher_fragment_to_style_details

        override val arguments: Bundle
            @SuppressWarnings("CheckResult")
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
     * The class may be null here, yet unlike the programs-all action, a Class type that implements
     * neither interface makes the getter throw.
     */
    private data class TeacherFragmentToAddToNewCollection(
        val classe: Class?
    ) : NavDirections {
        override val actionId: Int = R.id.teacher_fragment_to_add_to_new_collection

        override val arguments: Bundle
            @SuppressWarnings("CheckResult")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(Class::class.java)) {
                    // A null classe is written as a null Parcelable, so the key is present even
                    // when there is no value.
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
     * Uses the same "classe" key as the new-collection action but requires a non-null value.
     */
    private data class TeacherFragmentToAddToExistingCollection(
        val classe: Class
    ) : NavDirections {
        override val actionId: Int = R.id.teacher_fragment_to_add_to_existing_collection

        override val arguments: Bundle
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
     * Stores a ClassEx rather than a Class, while reusing the same "classe" key name that the
     * other actions use for Class.
     */
    private data class TeacherFragmentToMoreDialog(
        val classe: ClassEx
    ) : NavDirections {
        override val actionId: Int = R.id.teacher_fragment_to_more_dialog

        override val arguments: Bundle
            @SuppressWarnings("CheckResult")
            get() {
                val result = Bundle()
                // The type check runs on ClassEx, so its own interfaces decide between
                // putParcelable and putSerializable.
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
     * Each factory returns the NavDirections interface, which keeps the private classes hidden.
     * Because they are data classes, two directions built from equal arguments compare equal.
     */
    companion object {
        /**
         * Only mode is required; classe and teacher default to null, matching the constructor
         * defaults.
         */
        fun teacherFragmentToProgramsAllFragment(mode: TeacherLevelFragment.Mode,
                classe: Class? = null, teacher: Teacher? = null): NavDirections =
                TeacherFragmentToProgramsAllFragment(mode, classe, teacher)

        /**
         * The enrollResult parameter has no default, so callers must pass null explicitly when
         * there is no result.
         */
        fun teacherFragmentToProgramDetails(programId: String,
                enrollResult: UserProgramResponse?): NavDirections =
                TeacherFragmentToProgramDetails(programId, enrollResult)

        fun teacherFragmentToClassDetails(classe: Class): NavDirections =
                TeacherFragmentToClassDetails(classe)

        fun teacherFragmentToStyleDetails(style: Style): NavDirections =
                TeacherFragmentToStyleDetails(style)

        fun teacherFragmentToAddToNewCollection(classe: Class?): NavDirections =
                TeacherFragmentToAddToNewCollection(classe)

        fun teacherFragmentToAddToExistingCollection(classe: Class): NavDirections =
                TeacherFragmentToAddToExistingCollection(classe)

        /**
         * Returns the action that opens the more dialog for one ClassEx.
         */
        fun teacherFragmentToMoreDialog(classe: ClassEx): NavDirections =
                TeacherFragmentToMoreDialog(classe)
    }
}
