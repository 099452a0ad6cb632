/*
 * Builds the navigation actions that leave the program screen. Each action pairs a destination
 * action id with the argument Bundle that destination reads. Callers use only the companion
 * factory functions, which return the NavDirections interface and keep the concrete data classes
 * private; the NavController then reads actionId and arguments. Class-typed arguments are stored
 * under the key "classe" as either Parcelable or Serializable. Which one is chosen by inspecting
 * the declared type, and any other type makes reading arguments throw.
 */
package com.selvefen.mobile.screens.tabs.forYou.programScreen

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.selvefen.mobile.R
import com.selvefen.mobile.core.models.server.Class
import com.selvefen.mobile.core.models.server.ClassEx
import java.io.Serializable

@Suppress("UNUSED")
class ProgramFragmentDirections private constructor() {
    /**
     * Carries the program id and the weekly class count to the schedule destination. Being a data
     * class, two instances with equal fields compare equal.
     */
    private data class GeneralProgramToSchedule(
        val programId: String,
        val numClassesPerWeek: Int
    ) : NavDirections {
        override val actionId: Int = R.id.general_program_to_schedule

        /**
         * A new Bundle is built on every read, so changing a returned Bundle never affects later
         * reads. For example, programId "abc" with 3 classes becomes program_id="abc" and
         * num_classes_per_week=3.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("program_id", this.programId)
                result.putInt("num_classes_per_week", this.numClassesPerWeek)
                return result
            }
    }

    private data class ProgramFragmentToClassesNavGraph(
        val classe: Class
    ) : NavDirections {
        override val actionId: Int = R.id.program_fragment_to_classes_nav_graph

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check inspects the declared Class type, not the runtime object, so every
                // instance takes the same branch; Parcelable wins when the type implements both.
                if (Parcelable::class.java.isAssignableFrom(Class::class.java)) {
                    result.putParcelable("classe", this.classe as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Class::class.java)) {
                    result.putSerializable("classe", this.classe as Serializable)
                } else {
                    // Thrown only when arguments is read, not when the direction is created, so an
                    // unsupported type fails at navigation time.
                    throw UnsupportedOperationException(Class::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Sends the extended ClassEx model, rather than Class, to the more dialog under the same
     * "classe" key.
     */
    private data class ActionProgramFragmentToMoreDialog(
        val classe: ClassEx
    ) : NavDirections {
        override val actionId: Int = R.id.action__program_fragment_to_more_dialog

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

    /**
     * Unlike the other class directions, this argument may be null. The nullable casts let a null
     * be stored under "classe", so the destination must tolerate a missing class.
     */
    private data class ClassDetailsToAddToNewCollection(
        val classe: Class?
    ) : NavDirections {
        override val actionId: Int = R.id.class_details_to_add_to_new_collection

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
     * Same Parcelable-or-Serializable packing as the other directions, but requires a non-null
     * class.
     */
    private data class ClassDetailsToAddToExistingCollection(
        val classe: Class
    ) : NavDirections {
        override val actionId: Int = R.id.class_details_to_add_to_existing_collection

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

    companion object {
        /**
         * Each factory only wraps its arguments in a new direction object. Nothing is validated
         * here, so a bad argument type surfaces only when arguments is read.
         */
        fun generalProgramToSchedule(programId: String, numClassesPerWeek: Int): NavDirections =
            GeneralProgramToSchedule(programId, numClassesPerWeek)

        fun programFragmentToClassesNavGraph(classe: Class): NavDirections =
            ProgramFragmentToClassesNavGraph(classe)

        fun actionProgramFragmentToMoreDialog(classe: ClassEx): NavDirections =
                ActionProgramFragmentToMoreDialog(classe)

        fun classDetailsToAddToNewCollection(classe: Class?): NavDirections =
                ClassDetailsToAddToNewCollection(classe)

        fun classDetailsToAddToExistingCollection(classe: Class): NavDirections =
                ClassDetailsToAddToExistingCollection(classe)
    }
}
