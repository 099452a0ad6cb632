/*
 * Converts the schedule-time screen's two arguments, a program id and an array of selected day
 * names, between a typed data class and either a Bundle or a SavedStateHandle. toBundle and
 * toSavedStateHandle write both values under "program_id" and "selected_days". fromBundle and
 * fromSavedStateHandle read the same keys back, so the key strings must match in all four methods.
 * Both readers throw IllegalArgumentException when a key is missing or holds null, and neither
 * supplies a default.
 */
package com.selvefen.mobile.screens.tabs.forYou.programScreen

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Because selectedDays is an Array, the data class's equals and hashCode compare it by reference.
 * Two instances whose separate arrays hold the same day names are therefore not equal.
 */
data class ProgramScheduleTimeFragmentArgs(
    val programId: String,
    val selectedDays: Array<String>
) : NavArgs {
    /**
     * Each call builds a new Bundle, and the array is stored with putStringArray so that
     * fromBundle can read it back with getStringArray.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("program_id", this.programId)
        result.putStringArray("selected_days", this.selectedDays)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("program_id", this.programId)
        result.set("selected_days", this.selectedDays)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle : Bundle) : ProgramScheduleTimeFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read
            // from the bundle.
            bundle.classLoader = ProgramScheduleTimeFragmentArgs::class.java.classLoader
            val __programId : String?
            if (bundle.containsKey("program_id")) {
                __programId = bundle.getString("program_id")
                if (__programId == null) {
                    throw IllegalArgumentException("Argument \"program_id\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"program_id\" is missing and does not have an android:defaultValue")
            }
            val __selectedDays : Array<String>?
            if (bundle.containsKey("selected_days")) {
                __selectedDays = bundle.getStringArray("selected_days")
                if (__selectedDays == null) {
                    throw IllegalArgumentException("Argument \"selected_days\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selected_days\" is missing and does not have an android:defaultValue")
            }
            return ProgramScheduleTimeFragmentArgs(__programId, __selectedDays)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle : SavedStateHandle) : ProgramScheduleTimeFragmentArgs {
            val __programId : String?
            if (savedStateHandle.contains("program_id")) {
                __programId = savedStateHandle["program_id"]
                if (__programId == null) {
                    throw IllegalArgumentException("Argument \"program_id\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"program_id\" is missing and does not have an android:defaultValue")
            }
            val __selectedDays : Array<String>?
            if (savedStateHandle.contains("selected_days")) {
                __selectedDays = savedStateHandle["selected_days"]
                if (__selectedDays == null) {
                    throw IllegalArgumentException("Argument \"selected_days\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selected_days\" is missing and does not have an android:defaultValue")
            }
            return ProgramScheduleTimeFragmentArgs(__programId, __selectedDays)
        }
    }
}
