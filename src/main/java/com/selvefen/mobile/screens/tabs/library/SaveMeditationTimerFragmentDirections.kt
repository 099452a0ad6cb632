/*
 * Builds the navigation action from the save-timer screen to the timer player and carries the
 * MeditationTimer under the argument key "timer". The outer class and the action class are both
 * closed to outside construction, so callers get the action only from the companion factory as
 * NavDirections. Navigation then reads actionId and arguments from that object.
 */
package com.selvefen.mobile.screens.tabs.library

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.selvefen.mobile.R
import com.selvefen.mobile.core.models.domain.MeditationTimer
import java.io.Serializable

class SaveMeditationTimerFragmentDirections private constructor() {
    private data class ActionSaveMeditationTimerToMeditationTimerPlayer(
        val timer: MeditationTimer
    ) : NavDirections {
        override val actionId: Int get() =
            R.id.action__saveMeditationTimer__to__meditationTimerPlayer

        /**
         * The Bundle is rebuilt on each read, using the same key and type order as
         * SaveMeditationTimerFragmentArgs.toBundle, so the destination's fromBundle can decode it.
         */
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
        fun actionSaveMeditationTimerToMeditationTimerPlayer(timer: MeditationTimer): NavDirections =
                ActionSaveMeditationTimerToMeditationTimerPlayer(timer)
    }
}
