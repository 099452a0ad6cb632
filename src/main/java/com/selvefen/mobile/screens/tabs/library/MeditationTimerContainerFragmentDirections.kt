/*
 * Builds navigation actions that carry one MeditationTimer from the config screen to either the
 * save screen or the player. The companion factories are the only way in: each returns a private
 * data class whose actionId names the navigation action and whose arguments getter packs the timer
 * into a new Bundle under the key "timer" on every read.
 */
package com.selvefen.mobile.screens.tabs.library

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.selvefen.mobile.R
import com.selvefen.mobile.core.models.domain.MeditationTimer
import java.io.Serializable

class MeditationTimerContainerFragmentDirections private constructor() {
    private data class ActionMeditationTimerConfigToSaveMeditationTimer(
        val timer: MeditationTimer
    ) : NavDirections {
        override val actionId get() = R.id.action__meditationTimerConfig__to__saveMeditationTimer

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle get() {
            val result = Bundle()
            // The type check is made on the MeditationTimer class, not on the instance, and
            // Parcelable wins when both interfaces apply; a class with neither throws
            // UnsupportedOperationException, and that happens only when arguments is read, not
            // when the action is built.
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
    }

    /**
     * Same bundle shape as the save action; only actionId differs, so both destinations read the
     * timer under the same key.
     */
    private data class ActionMeditationTimerConfigToMeditationTimerPlayer(
        val timer: MeditationTimer
    ) : NavDirections {
        override val actionId get() = R.id.action__meditationTimerConfig__to__meditationTimerPlayer

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle get() {
            val result = Bundle()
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
    }

    companion object {
        fun actionMeditationTimerConfigToMeditationTimerPlayer(timer: MeditationTimer):
                NavDirections = ActionMeditationTimerConfigToMeditationTimerPlayer(timer)

        fun actionMeditationTimerConfigToSaveMeditationTimer(timer: MeditationTimer):
                NavDirections = ActionMeditationTimerConfigToSaveMeditationTimer(timer)
    }
}
