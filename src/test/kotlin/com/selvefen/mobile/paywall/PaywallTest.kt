/*
 * A Robolectric test of the join sheet reached from Settings. openJoin goes through openSettings,
 * taps the sign-up button and lets the UI run, and each test then reads the JoinUsDialog from the
 * activity it returns. Whether the backend offers plans is a switch on RobolectricApp.backend that
 * all tests share. The second test turns it off, and the @After hook turns it back on for the
 * tests that follow. One test checks the sheet when no store product answers; the other checks
 * that the sheet closes with an error toast when no plans are offered.
 */
package com.selvefen.mobile.paywall

import android.view.View
import android.widget.TextView
import com.selvefen.mobile.R
import com.selvefen.mobile.RobolectricApp
import com.selvefen.mobile.activities.RootActivity
import com.selvefen.mobile.core.utilities.hasFullAccess
import com.selvefen.mobile.library.openSettings
import com.selvefen.mobile.library.server
import com.selvefen.mobile.runFor
import com.selvefen.mobile.screens.dialogs.join_us_dialog.JoinUsDialog
import com.selvefen.mobile.shown
import com.selvefen.mobile.signInNewUser
import com.selvefen.mobile.visibleTexts
import com.selvefen.mobile.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The join sheet, opened as a user without full access opens it: Library -> Settings -> Join. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class PaywallTest {
    @After
    fun plansBack() = RobolectricApp.backend.setPlansOffered(true)

    private fun openJoin(): RootActivity = openSettings().also {
        // The click is followed by 1.5 seconds of run time so that the dialog has been added
        // before callers look it up with shown.
        it.findViewById<View>(R.id.btSignup).performClick(); runFor(1_500)
    }

    @Test
    fun theSheetOffersThePlansAndWithoutAStorePurchaseTheUserStaysUnpaid() {
        signInNewUser()
        val a = openJoin()
        val join = shown<JoinUsDialog>(a)!!
        assertTrue(visibleTexts(a).toString(), "Join us" in visibleTexts(a))
        // Play billing is not on this host: no store product answers, so no price shows and a tap buys nothing
        val annual = join.requireView().findViewById<TextView>(R.id.btAnnually)
        assertEquals("", annual.text.toString())
        annual.performClick(); runFor(1_000)
        // Access is read back from the backend through server { getMe() }, not from the screen, so
        // the check covers what the server recorded after the tap.
        assertFalse(server { getMe() }!!.hasFullAccess())
        join.requireView().findViewById<View>(R.id.ivClose).performClick()
        // The close icon is tapped and the test polls until the dialog is gone, so the sheet is
        // closed before the test ends.
        waitUntil(what = "the sheet to close") { shown<JoinUsDialog>(a) == null }
    }

    @Test
    fun withoutPlansOnSaleTheSheetClosesWithItsError() {
        // Set before sign-in and before the sheet opens, so the sheet meets a backend that offers
        // no plans from its first request.
        RobolectricApp.backend.setPlansOffered(false)
        signInNewUser()
        val a = openJoin()
        waitUntil(what = "the sheet to close") { shown<JoinUsDialog>(a) == null }
        // The toast text is the one thing the user sees about the failure, and it is checked word
        // for word.
        assertEquals("Subscription plans could not be loaded.", ShadowToast.getTextOfLatestToast())
    }
}
