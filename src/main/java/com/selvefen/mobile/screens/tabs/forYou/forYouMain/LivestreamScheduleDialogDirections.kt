/*
 * Builds the navigation actions that leave the livestream schedule dialog: one goes to the join-us
 * screen with a displayTitle argument, and one goes to the already-subscribed screen with no
 * arguments. Callers can obtain them only through the companion factories, because the constructor
 * and the data class are private.
 */
package com.selvefen.mobile.screens.tabs.forYou.forYouMain

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.selvefen.mobile.R

class LivestreamScheduleDialogDirections private constructor() {
    private data class ActionLivestreamScheduleDialogToJoinUs(
        val displayTitle: String = ""
    ) : NavDirections {
        override val actionId: Int = R.id.action__LivestreamScheduleDialog__to__JoinUs

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // An omitted title is sent as an empty string, never as null.
                result.putString("displayTitle", this.displayTitle)
                return result
            }
    }

    companion object {
        fun actionLivestreamScheduleDialogToJoinUs(displayTitle: String = ""): NavDirections = ActionLivestreamScheduleDialogToJoinUs(displayTitle)

        fun actionLivestreamScheduleDialogToAlreadySubscribed(): NavDirections =
            ActionOnlyNavDirections(R.id.action__LivestreamScheduleDialog__to__AlreadySubscribed)
    }
}
