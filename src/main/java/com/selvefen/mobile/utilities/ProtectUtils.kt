package com.selvefen.mobile.utilities

import android.content.Context
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.models.domain.BroadcastEvent
import com.selvefen.mobile.core.models.domain.sendEvent
import com.selvefen.mobile.core.utilities.hasFullAccess
import com.selvefen.mobile.core.utilities.isGuestUser
import com.selvefen.mobile.screens.auth.SignInOptions

object ProtectUtils {
    /**
     *     If the current user has a full access, it will execute [asPaid]
     *     Otherwise, if the current user is considered a guest, it will go to the join screen
     *     Otherwise, it will go to the sign-in page.
     */
    fun runProtected(context: Context, prefs: Prefs, asPaid: () -> Unit) {
        // Order matters: a user who is both a guest and has full access runs asPaid. If authData
        // is null, both checks fail and the user goes to sign-in.
        when {
            prefs.authData?.hasFullAccess() == true -> asPaid.invoke()
            prefs.authData?.isGuestUser() == true -> goToJoin(context)
            else -> goToSignIn(context)
        }
    }

    private fun goToJoin(context: Context) {
        sendEvent(context, BroadcastEvent.join_us)
    }

    private fun goToSignIn(context: Context) {
        sendEvent(context, BroadcastEvent.do_signin, SignInOptions())
    }


}
