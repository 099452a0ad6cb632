/*
 * Robolectric tests of the settings and account screens opened from the Library tab. Each test
 * sets the user's state through server, drives the screens by text and by view ids, and checks the
 * outcome on the server through me() or onboarding queries, and in the stored user in prefs. The
 * private helpers find views across every window, so dialogs are included, locate the EDIT button
 * of a group by its position on screen, and wait for AlertDialogs or fragments to appear. Gated
 * links are checked for guests, unpaid users and paid users.
 */
package com.selvefen.mobile.library.settings

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import android.webkit.WebView
import android.widget.CompoundButton
import com.lukelorusso.verticalseekbar.VerticalSeekBar
import com.selvefen.mobile.*
import com.selvefen.mobile.activities.RootActivity
import com.selvefen.mobile.core.models.server.GloSubscriptionUpdateRequest
import com.selvefen.mobile.core.models.server.OnboardingRequest
import com.selvefen.mobile.library.openSettings
import com.selvefen.mobile.library.continueAsGuest
import com.selvefen.mobile.library.prefs
import com.selvefen.mobile.library.server
import com.selvefen.mobile.screens.auth.WebViewFragment
import com.selvefen.mobile.screens.tabs.library.settings.SettingsFragment
import com.selvefen.mobile.screens.tabs.library.settings.SettingsFragmentDirections
import androidx.navigation.fragment.findNavController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog

/** Settings and account, reached from the Library tab's settings button. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SettingsTest {
    /**
     * Waits for each text in turn; the description lists the texts visible when each wait starts.
     */
    private fun shows(a: RootActivity, vararg texts: String) =
        texts.forEach { t -> waitUntil(what = "\"$t\" in ${visibleTexts(a)}") { t in visibleTexts(a) } }

    /**
     * "Questions" is the marker that the account settings have loaded.
     */
    private fun openAccountSettings(): RootActivity = openSettings().also {
        tapText(it, "Account settings")
        shows(it, "Questions")
    }

    /**
     * The user record as the server holds it now.
     */
    private fun me() = server { getMe() }!!.user!!.data!!

    /**
     * The view and all its descendants, depth first.
     */
    private fun all(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Views of type T in every window, dialogs included, kept only when actually shown.
     */
    private inline fun <reified T : View> views(a: RootActivity): List<T> =
        windows(a).flatMap { all(it) }.filterIsInstance<T>().filter { it.isShown }

    /**
     * The view's y position on screen.
     */
    private fun View.y() = IntArray(2).also { getLocationOnScreen(it) }[1]

    /** Taps the EDIT button of the account-settings group that shows the text. */
    private fun editBelow(a: RootActivity, text: String) {
        val y = viewWithText(a, text)!!.y()
        // Takes the EDIT button nearest below the text, ignoring case. For a text at y 400 and
        // EDIT buttons at 380, 450 and 900, the one at 450 is clicked; if none lies below, the !!
        // throws.
        views<TextView>(a).filter { it.text.toString().equals("EDIT", true) && it.y() > y }.minByOrNull { it.y() }!!.performClick()
        runFor(1_500)
    }

    /** Ticks (or unticks) the checkbox of a row of an edit list. */
    private fun check(a: RootActivity, label: String) {
        (viewWithText(a, label)!!.parent as View).findViewById<CheckBox>(R.id.cbBox).performClick()
        // The label's direct parent must be the row that holds cbBox; the pause lets the toggle's
        // save begin.
        runFor(1_000)
    }

    @Test
    fun aPaidUserSeesEveryLinkAndTheVersion() {
        signInNewUser(paid = true)
        val a = openSettings()
        shows(a, "Account settings", "Profile", "Notifications", "Offline video quality", "Connect Strava", "Google Fit",
            "Our manifesto", "Contact us", "Support", "Legal", "Cancel subscription", "Log out", "Version 3.2.9", "Build 300121")
        // The Try panel is hidden for a paid user.
        assertFalse(a.findViewById<View>(R.id.flTry).isShown)
        tapText(a, "Restore purchase")
        // Restore purchase only shows a toast.
        assertEquals("Not implemented yet", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theLinksFollowTheGates() {
        continueAsGuest()
        var a = openSettings()
        // For a guest, every account and subscription link is absent; each assertion names the
        // text it checks.
        listOf("Account settings", "Profile", "Connect Strava", "Log out", "Cancel subscription").forEach { assertNull(it, viewWithText(a, it)) }
        assertTrue(a.findViewById<View>(R.id.flTry).isShown)
        a.findViewById<View>(R.id.btSignup).performClick(); runFor(1_500)
        // For a guest, the Try button leads to a sign-in screen.
        assertTrue(shownFragments(a).any { it.javaClass.simpleName.startsWith("SignIn") })   // Try: sign in
        a.finish()
        signInNewUser()
        a = openSettings()
        shows(a, "Profile", "Connect Strava", "Google Fit", "Log out")
        listOf("Account settings", "Notifications", "Offline video quality", "Cancel subscription").forEach { assertNull(it, viewWithText(a, it)) }
        a.findViewById<View>(R.id.btSignup).performClick(); runFor(1_500)
        // For a signed-in unpaid user, the same button opens the paywall instead.
        assertTrue(shownFragments(a).any { it.javaClass.simpleName == "JoinUsDialog" })
    }

    @Test
    fun theBeginnerToggleIsSavedOnTheServerAndInTheStoredUser() {
        signInNewUser(paid = true)
        server { updateOnboarding(OnboardingRequest(outcomes = listOf("1"))) }
        val a = openAccountSettings()
        shows(a, "Focus", "Strength", "Beginner classes only")
        // The screen must hold exactly one switch, and it starts checked.
        val switch = views<CompoundButton>(a).single()
        assertTrue(switch.isChecked)
        switch.performClick(); runFor(1_000)
        // Turning the switch off sets dismissedBeginnersPath to true on the server and in the
        // stored user.
        waitUntil(what = "the flag saved") { me().flags?.dismissedBeginnersPath == true }
        assertEquals(true, prefs().authData?.user?.data?.flags?.dismissedBeginnersPath)
    }

    @Test
    fun editingInterestsSavesOnlyTheEditedList() {
        signInNewUser(paid = true)
        // Seeds outcome 1 and style 2, so the check below can tell that editing outcomes leaves
        // the styles alone.
        server { updateOnboarding(OnboardingRequest(outcomes = listOf("1"), styles = listOf(2L))) }
        val a = openAccountSettings()
        shows(a, "Focus", "Strength")
        editBelow(a, "Strength")
        shows(a, "Strength", "Flexibility", "Calm")
        check(a, "Calm")
        waitUntil(what = "the outcomes saved") {
            // Ticking Calm adds outcome 3 to the saved list, which becomes 1 and 3.
            server { onboarding() }!!.userOnboarding!!.firstOrNull { it?.outcomes != null }?.outcomes?.map { it?.outcomeId } == listOf("1", "3")
        }
        // Style 2 is still stored unchanged.
        assertEquals(listOf(2), server { onboarding() }!!.userOnboarding!!.first { it?.styles != null }!!.styles!!.map { it?.styleId })
    }

    @Test
    fun priorExperienceSlidersSaveTheAmount() {
        signInNewUser(paid = true)
        server { updateOnboarding(OnboardingRequest(priorExperiences = mutableMapOf("1" to 1, "2" to 0))) }
        val a = openAccountSettings()
        shows(a, "Past class experience")
        editBelow(a, "Past class experience")
        val slider = windows(a).firstNotNullOf { it.findViewById<VerticalSeekBar>(R.id.leftSlider) }
        // x is the slider's centre and h its height; the touch goes 5% of the way down, near the
        // top. For a height of 400 that is y 20.
        val (x, h) = slider.width / 2f to slider.height.toFloat()
        listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).forEach {
            // Each event has down and event times of 0 and meta state 0.
            slider.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, it, x, h * 0.05f, 0))
        }
        waitUntil(what = "the experience saved") {
            // Finds the saved amount for modality 1, which must now read "50+ Classes".
            server { onboarding() }!!.userOnboarding!!.first { it?.priorExperiences != null }!!.priorExperiences!!
                .first { it?.modality?.id == "1" }!!.onboardingPriorExperienceAmount!!.single()!!.priorExperienceAmount!!.value == "50+ Classes"
        }
    }

    @Test
    fun answeringAQuestionSavesTheAnswer() {
        signInNewUser(paid = true)
        val a = openAccountSettings()
        editBelow(a, "When do you like to practise?")
        check(a, "Evening")
        waitUntil(what = "the answer saved") {
            // Reads the questions shown on settings and takes question 801; its answers must be
            // exactly Evening.
            server { personanilze("showOnSettings:true", 1, 20) }!!.userPersonalizeQuestions!!.first { it?.id == "801" }!!
                .userPersonalizeAnswers!!.map { it?.value } == listOf("Evening")
        }
        a.findViewById<View>(R.id.close).performClick(); runFor(1_500)
        // After closing the editor, the answer shows in the summary.
        shows(a, "Evening")
    }

    @Test
    fun notificationOptInsAreSavedAndStored() {
        signInNewUser(paid = true)
        val a = openSettings()
        tapText(a, "Notifications")
        val reminder = a.findViewById<CompoundButton>(R.id.swClassReminder)
        assertTrue(reminder.isChecked)   // both opt-ins start on
        reminder.performClick()
        // Only the class reminder changes; the moment opt-in stays true.
        waitUntil(what = "the opt-out saved") { me().optInClassReminder == false }
        assertEquals(true, me().optInMoment)
        // The stored user catches up with the server.
        waitUntil(what = "the stored user") { prefs().authData?.user?.data?.optInClassReminder == false }
    }

    @Test
    fun cancellingAStoreBilledSubscriptionSendsTheUserToTheStore() {
        val email = signInNewUser(paid = true)
        // Records a subscription billed through the Google store.
        server { updateSubscription(GloSubscriptionUpdateRequest(null, GloSubscriptionUpdateRequest.Body("google", "order-1", "app_monthly"))) }
        val a = openSettings()
        tapText(a, "Cancel subscription")
        assertEquals("Your subscription is billed through Google Play. Please cancel it in the Google Play Store.", alert(a).message)
        // The positive button closes the alert.
        alert(a).dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Once the backend marks the subscriber as cancelled, the app offers its own cancellation.
        RobolectricApp.backend.setSubscriberStatus(email, "cancelled")   // cancelled in the store, the period still runs
        tapText(a, "Cancel subscription")
        assertEquals("Do you really want to cancel your subscription?", alert(a).message)
        alert(a).dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Confirming logs the user out, and the toast confirms the cancellation.
        waitUntil(what = "the user logged out") { !prefs().isLoggedIn() }
        assertTrue(ShadowToast.showedToast("Your subscription has been cancelled."))
        assertFalse(RobolectricApp.backend.setUserPaid(email, true))   // the account is gone
    }

    @Test
    fun cancelWithoutAStoreRecordFails() {
        signInNewUser(paid = true)
        val a = openSettings()
        tapText(a, "Cancel subscription")
        // A paid user without a store record gets a failure alert and stays logged in.
        assertEquals("We could not cancel your subscription. Please try again.", alert(a).message)
        assertTrue(prefs().isLoggedIn())
    }

    @Test
    fun stravaOpensItsSignInAndTheRedirectCodeReachesTheServer() {
        signInNewUser(paid = true)
        var a = openSettings()
        tapText(a, "Connect Strava")
        val started = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // The started intent must view Strava's mobile authorize page, and its redirect_uri must
        // point back to the app's callback scheme.
        assertTrue(started.data.toString(), started.data.toString().startsWith("https://www.strava.com/oauth/mobile/authorize"))
        assertEquals("selvefen://strava-callback", started.data!!.getQueryParameter("redirect_uri"))
        // Launching with the callback URL and a code stands in for Strava's redirect; the wait
        // expects the server to hold a token for it.
        a = launchApp(Intent(Intent.ACTION_VIEW, Uri.parse("selvefen://strava-callback?code=abc123")))
        waitUntil(what = "the Strava token") { me().stravaToken != null }
    }

    @Test
    fun googleFitAsksForThePermissionExplainsItAfterADenialThenGoogleSignIn() {
        signInNewUser(paid = true)
        val a = openSettings()
        tapText(a, "Google Fit")
        tapText(a, "Connect")
        val asked = shadowOf(a).lastRequestedPermission
        // The first Connect asks for ACTIVITY_RECOGNITION.
        assertTrue(Manifest.permission.ACTIVITY_RECOGNITION in asked.requestedPermissions)
        // denied once: Connect explains the permission, and OK asks for it again
        shadowOf(a.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.ACTIVITY_RECOGNITION, true)
        tapText(a, "Connect")
        shows(a, a.getString(R.string.permission_rationale))
        tapText(a, a.getString(R.string.ok))
        // After the rationale, OK makes a new request for the same permission.
        assertNotSame(asked, shadowOf(a).lastRequestedPermission)
        assertTrue(Manifest.permission.ACTIVITY_RECOGNITION in shadowOf(a).lastRequestedPermission.requestedPermissions)
        shadowOf(a.application).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        tapText(a, "Connect")
        // With the permission granted, Connect starts Google's sign-in activity for a result.
        assertTrue(shadowOf(a).nextStartedActivityForResult.intent.component.toString().contains("SignInHubActivity"))
    }

    @Test
    fun webPagesProfileManifestoAndTheReviewDebugScreen() {
        signInNewUser(paid = true, name = "Ann Lee")
        val a = openSettings()
        tapText(a, "Contact us")
        val web = waitFor(a) { shown<WebViewFragment>(a) }
        // The contact page loads this URL; trim drops any surrounding whitespace.
        assertEquals("https://www.app.example/contact", shadowOf(web.requireView().findViewById<WebView>(R.id.webview)).lastLoadedUrl.trim())
        web.dismiss(); runFor(500)
        tapText(a, "Legal")
        tapText(a, "Terms and conditions")
        waitFor(a) { shown<WebViewFragment>(a) }.dismiss(); runFor(500)
        a.onBackPressedDispatcher.onBackPressed(); runFor(500)
        tapText(a, "Profile")
        shows(a, "Ann Lee", prefs().authData!!.user!!.data!!.email!!)
        a.onBackPressedDispatcher.onBackPressed(); runFor(500)
        tapText(a, "Our manifesto")
        assertTrue(visibleTexts(a).any { it.startsWith("We believe a steady practice") })
        a.onBackPressedDispatcher.onBackPressed(); runFor(500)
        assertNull(viewWithText(a, "App review debug settings"))   // a staging build's link only
        // The link is hidden in this build, so the debug screen is reached by navigating to it
        // directly.
        shown<SettingsFragment>(a)!!.findNavController().navigate(SettingsFragmentDirections.settingFragmentToAppReviewDebugSettingsFragment())
        runFor(1_000)
        assertTrue(visibleTexts(a).toString(), shownFragments(a).any { it.javaClass.simpleName == "AppReviewDebugSettingsFragment" })
        // the debug switch starts off: debugging stays off and the state list hidden until it is switched on
        assertFalse(prefs().getAppReviewDebugEnabled())
        assertNull(viewWithText(a, "App review state"))
        tapText(a, "Enable app review debugging")
        assertTrue(prefs().getAppReviewDebugEnabled())
        assertTrue("App review state" in visibleTexts(a))
    }

    /**
     * Pairs a dialog with its message text.
     */
    private class Alert(val dialog: AlertDialog, val message: String)

    /** The alert the screen shows now (an AlertDialog, not a fragment). */
    private fun alert(a: RootActivity): Alert {
        /**
         * Waits until the latest dialog is a showing AlertDialog, then reads its message from the
         * platform's message view.
         */
        waitUntil(what = "an alert") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val d = ShadowDialog.getLatestDialog() as AlertDialog
        return Alert(d, d.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    private fun <T> waitFor(a: RootActivity, get: () -> T?): T {
        // get is called again after the wait, so it must keep returning the same non-null value.
        waitUntil(what = "screen in ${shownFragments(a).map { it.javaClass.simpleName }}") { get() != null }
        return get()!!
    }
}
