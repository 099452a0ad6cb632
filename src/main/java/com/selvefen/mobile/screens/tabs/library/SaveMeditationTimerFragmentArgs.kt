/*
 * Carries the one required MeditationTimer argument for a screen and converts it to and from a
 * Bundle or a SavedStateHandle under the key "timer". Writing checks the MeditationTimer class,
 * not the instance: it stores the timer as Parcelable if the class implements Parcelable, else as
 * Serializable, and throws UnsupportedOperationException if it is neither. Reading requires the
 * key to be present and its value to be non-null, and throws IllegalArgumentException otherwise.
 * The key "timer" must match on both sides, so toBundle pairs with fromBundle and
 * toSavedStateHandle pairs with fromSavedStateHandle.
 */
package com.selvefen.mobile.screens.tabs.library

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.selvefen.mobile.core.models.domain.MeditationTimer
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class SaveMeditationTimerFragmentArgs(
    val timer: MeditationTimer
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both interfaces is written with
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(MeditationTimer::class.java)) {
            result.putParcelable("timer", this.timer as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MeditationTimer::class.java)) {
            result.putSerializable("timer", this.timer as Serializable)
        } else {
            throw UnsupportedOperationException(MeditationTimer::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Uses the same key and the same Parcelable-then-Serializable order as toBundle, so
     * fromSavedStateHandle can read the result back.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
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
        fun fromBundle(bundle: Bundle): SaveMeditationTimerFragmentArgs {
            // Setting this class's loader lets the Bundle find the MeditationTimer class when it
            // unparcels the value.
            bundle.setClassLoader(SaveMeditationTimerFragmentArgs::class.java.classLoader)
            val __timer : MeditationTimer?
            if (bundle.containsKey("timer")) {
                if (Parcelable::class.java.isAssignableFrom(MeditationTimer::class.java) ||
                        Serializable::class.java.isAssignableFrom(MeditationTimer::class.java)) {
                    // The value under "timer" is cast, so a value of any other type ends in a
                    // ClassCastException rather than the messages below.
                    __timer = bundle.get("timer") as MeditationTimer?
                } else {
                    throw UnsupportedOperationException(MeditationTimer::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but mapped to null is rejected, just as a missing key is,
                // but with a different message.
                if (__timer == null) {
                    throw IllegalArgumentException("Argument \"timer\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"timer\" is missing and does not have an android:defaultValue")
            }
            return SaveMeditationTimerFragmentArgs(__timer)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                SaveMeditationTimerFragmentArgs {
            // Follows fromBundle step by step, except that no class loader is set before the read.
            val __timer : MeditationTimer?
            if (savedStateHandle.contains("timer")) {
                if (Parcelable::class.java.isAssignableFrom(MeditationTimer::class.java) ||
                        Serializable::class.java.isAssignableFrom(MeditationTimer::class.java)) {
                    __timer = savedStateHandle.get("timer") as MeditationTimer?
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
            return SaveMeditationTimerFragmentArgs(__timer)
        }
    }
}
