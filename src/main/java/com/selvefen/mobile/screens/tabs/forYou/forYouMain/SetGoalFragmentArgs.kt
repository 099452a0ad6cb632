/*
 * Carries the nullable Goal passed to the set-goal screen, writing it to a Bundle or
 * SavedStateHandle under "goals" and reading it back from either. The storage kind depends on
 * whether Goal implements Parcelable, then Serializable. If it implements neither, every method
 * throws UnsupportedOperationException. The read factories require the key to exist but accept a
 * null value behind it, so a caller with no goal must still put the key.
 */
package com.selvefen.mobile.screens.tabs.forYou.forYouMain

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.selvefen.mobile.core.models.domain.Goal
import java.io.Serializable

data class SetGoalFragmentArgs(
    val goals: Goal?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // This test runs on the class, not on the value, so a null goals still takes the
        // Parcelable branch when Goal is Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Goal::class.java)) {
            result.putParcelable("goals", this.goals as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Goal::class.java)) {
            result.putSerializable("goals", this.goals as Serializable?)
        } else {
            throw UnsupportedOperationException(Goal::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Goal::class.java)) {
            result.set("goals", this.goals as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Goal::class.java)) {
            result.set("goals", this.goals as Serializable?)
        } else {
            throw UnsupportedOperationException(Goal::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SetGoalFragmentArgs {
            // The Bundle needs the app's class loader to rebuild a Goal after it has been restored
            // from a parcel.
            bundle.classLoader = SetGoalFragmentArgs::class.java.classLoader
            val __goals: Goal?
            if (bundle.containsKey("goals")) {
                if (Parcelable::class.java.isAssignableFrom(Goal::class.java) || Serializable::class.java.isAssignableFrom(Goal::class.java)) {
                    // The cast accepts null, so a key stored with a null value gives args whose
                    // goals is null.
                    __goals = bundle.get("goals") as Goal?
                } else {
                    throw UnsupportedOperationException(Goal::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"goals\" is missing and does not have an android:defaultValue")
            }
            return SetGoalFragmentArgs(__goals)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SetGoalFragmentArgs {
            val __goals: Goal?
            if (savedStateHandle.contains("goals")) {
                if (Parcelable::class.java.isAssignableFrom(Goal::class.java) || Serializable::class.java.isAssignableFrom(Goal::class.java)) {
                    __goals = savedStateHandle.get<Goal>("goals")
                } else {
                    throw UnsupportedOperationException(Goal::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // Thrown when the key is missing entirely, for example when the screen is opened
                // without any arguments.
                throw IllegalArgumentException("Required argument \"goals\" is missing and does not have an android:defaultValue")
            }
            return SetGoalFragmentArgs(__goals)
        }
    }
}
