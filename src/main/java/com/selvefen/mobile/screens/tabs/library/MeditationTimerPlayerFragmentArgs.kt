/*
 * Holds the single required MeditationTimer argument for the timer player screen and moves it into
 * and out of a Bundle or a SavedStateHandle under the key "timer". Each writer checks at runtime
 * which interface the MeditationTimer class implements and stores the value as Parcelable or
 * Serializable to match. Each reader makes the same check before casting the stored value back.
 * Both readers throw when the key is missing or maps to null, because the argument has no default.
 */
package com.selvefen.mobile.screens.tabs.library

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.selvefen.mobile.core.models.domain.MeditationTimer
import java.io.Serializable

data class MeditationTimerPlayerFragmentArgs(
    val timer: MeditationTimer
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a class implementing both interfaces is always stored as
        // Parcelable; the test looks at the class, not at the instance held in timer.
        if (Parcelable::class.java.isAssignableFrom(MeditationTimer::class.java)) {
            result.putParcelable("timer", this.timer as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MeditationTimer::class.java)) {
            result.putSerializable("timer", this.timer as Serializable)
        } else {
            // Reached only when MeditationTimer implements neither interface, so every call then
            // fails the same way whatever the timer holds.
            throw UnsupportedOperationException(MeditationTimer::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Same branching and key as toBundle, so a handle built here can be read back by
        // fromSavedStateHandle.
        if (Parcelable::class.java.isAssignableFrom(MeditationTimer::class.java)) {
            result.set("timer", this.timer as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MeditationTimer::class.java)) {
            result.set("timer", this.timer as Serializable)
        } else {
            throw UnsupportedOperationException(MeditationTimer::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MeditationTimerPlayerFragmentArgs {
            // Gives the Bundle this class's loader so that a Parcelable timer of an app type can
            // be rebuilt when the value is read below.
            bundle.classLoader = MeditationTimerPlayerFragmentArgs::class.java.classLoader
            val __timer : MeditationTimer?
            if (bundle.containsKey("timer")) {
                if (Parcelable::class.java.isAssignableFrom(MeditationTimer::class.java) ||
                        Serializable::class.java.isAssignableFrom(MeditationTimer::class.java)) {
                    __timer = bundle.get("timer") as MeditationTimer?
                } else {
                    throw UnsupportedOperationException(MeditationTimer::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected separately from a missing key;
                // both throw IllegalArgumentException, with different messages.
                if (__timer == null) {
                    throw IllegalArgumentException("Argument \"timer\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"timer\" is missing and does not have an android:defaultValue")
            }
            return MeditationTimerPlayerFragmentArgs(__timer)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                MeditationTimerPlayerFragmentArgs {
            val __timer : MeditationTimer?
            if (savedStateHandle.contains("timer")) {
                if (Parcelable::class.java.isAssignableFrom(MeditationTimer::class.java) ||
                        Serializable::class.java.isAssignableFrom(MeditationTimer::class.java)) {
                    __timer = savedStateHandle.get<MeditationTimer?>("timer")
                } else {
                    throw UnsupportedOperationException(MeditationTimer::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__timer == null) {
                    throw IllegalArgumentException("Argument \"timer\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"timer\" is missing and does not have an android:defaultValue")
            }
            return MeditationTimerPlayerFragmentArgs(__timer)
        }
    }
}
