package com.selvefen.mobile.auth

import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import com.selvefen.mobile.R
import com.selvefen.mobile.RobolectricApp
import com.selvefen.mobile.core.remote.Status
import com.selvefen.mobile.core.remote.api.RegisteredApi
import com.selvefen.mobile.launchApp
import com.selvefen.mobile.screens.auth.ReauthenticateFragment
import com.selvefen.mobile.shown
import com.selvefen.mobile.signInNewUser
import com.selvefen.mobile.tapText
import com.selvefen.mobile.typeInto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** A session the server ended: log in again, or log out. */
@RunWith(RobolectricTestRunner::class)
class SessionTest {

    /** Signs a user in, opens the app, then the server ends the session and the user moves on to another tab. */
    private fun sessionEnded(): Pair<com.selvefen.mobile.activities.RootActivity, String> {
        val email = signInNewUser()
        val a = launchApp()
        RobolectricApp.backend.endSessions(email)
        tapText(a, "Search")
        a.await("the log-in-again sheet") { shown<ReauthenticateFragment>(a) != null }
        return a to email
    }

    @Test
    fun loggingInAgainRenewsTheSession() {
        val (a, email) = sessionEnded()
        val sheet = shown<ReauthenticateFragment>(a)!!.requireView()
        typeInto(a, "E-mail", email)
        typeInto(a, "Password", "wrong-password")
        sheet.findViewById<View>(R.id.btLogin).performClick()
        a.await("the login error") { sheet.findViewById<TextInputLayout>(R.id.tvLogin).error == "Enter valid email and password" }
        typeInto(a, "Password", "password1")
        sheet.findViewById<View>(R.id.btLogin).performClick()
        a.await("the sheet to close") { shown<ReauthenticateFragment>(a) == null }
        assertEquals(Status.SUCCESS, GlobalContext.get().get<RegisteredApi>().getMe().result().status)
    }

    @Test
    fun loggingOutLeavesAGuestOnForYou() {
        val (a, _) = sessionEnded()
        // the sheet greys out the For You and Search tabs until the next network check (2 s) finds the server
        val forYouTab = a.findViewById<BottomNavigationView>(R.id.fragment_main__bottom_navigation).menu.findItem(R.id.for_you_nav_graph)
        a.await("the tabs usable again") { forYouTab.isEnabled }
        tapText(a, "Log out")
        tapText(a, "Log out")   // the confirmation
        // back on For You, which offers a guest the trial
        a.await("the guest For You tab") { forYouShows(a, "Start free trial") }
        assertFalse(prefs.isLoggedIn() || prefs.isOnboardPassed())
        assertEquals("You have been logged out. Please log in again.", ShadowToast.getTextOfLatestToast())
    }
}
