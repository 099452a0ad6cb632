/*
 * Tests the sign-in sheet reached from the For You header: e-mail login, field checks and a
 * refused login, Facebook and Apple sign-in, the start-trial prompt's ways to sign-up and sign-in,
 * and the forgot-password and terms pages. Each test starts from signedOutUser, an account on the
 * server but a cleared device, then launches the app. Facebook and Apple screens cannot run here.
 * So the Facebook test hands the SDK's activity result back itself, and the Apple test feeds the
 * callback address to the web view client. Success means the sheet closed while Prefs holds a
 * session.
 */
package com.selvefen.mobile.auth

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.google.android.material.textfield.TextInputLayout
import com.selvefen.mobile.R
import com.selvefen.mobile.activities.RootActivity
import com.selvefen.mobile.core.database.Prefs.Companion.LoginType
import com.selvefen.mobile.launchApp
import com.selvefen.mobile.screens.auth.SignInAuthFragment
import com.selvefen.mobile.screens.auth.SignupAuthFragment
import com.selvefen.mobile.screens.auth.StartTrialAuthFragment
import com.selvefen.mobile.screens.auth.WebViewFragment
import com.selvefen.mobile.shown
import com.selvefen.mobile.tapText
import com.selvefen.mobile.typeInto
import com.selvefen.mobile.viewWithText
import com.selvefen.mobile.visibleTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The sign-in sheet, the start-trial prompt and the web pages they open. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    /**
     * Opens the app, taps the header's log-in button and returns only once the sheet is shown.
     */
    private fun openSignIn(): RootActivity = launchApp().also { a ->
        tapForYouLogIn(a)
        a.await("the sign-in sheet") { shown<SignInAuthFragment>(a) != null }
    }

    /**
     * Throws if the sheet is not shown, so it is called only while it is open.
     */
    private fun RootActivity.sheet() = shown<SignInAuthFragment>(this)!!.requireView()

    /**
     * Signed in means both: the sheet is gone and Prefs reports a login.
     */
    private fun RootActivity.signedIn() = shown<SignInAuthFragment>(this) == null && prefs.isLoggedIn()

    @Test
    fun signInWithEmailClosesTheSheetAndReloadsForYou() {
        val email = signedOutUser()
        val a = openSignIn()
        typeInto(a, "E-mail", email)
        typeInto(a, "Password", "password1")
        // The button is found by id and clicked directly.
        a.sheet().findViewById<View>(R.id.btLogin).performClick()
        // For You reloads for the signed-in user: its header no longer offers to log in
        a.await("the signed-in For You") { a.signedIn() && forYouLogInButton(a)?.visibility == View.INVISIBLE }
        // The session belongs to the typed account and is recorded as an e-mail login.
        assertEquals(email, prefs.authData?.user?.data?.email)
        assertEquals(LoginType.Email, prefs.getLoginType())
    }

    @Test
    fun theSheetChecksItsFieldsAndShowsAFailedLogin() {
        val email = signedOutUser()
        val a = openSignIn()
        // Error text of a field layout on the sheet, or null when it shows none.
        fun error(id: Int) = a.sheet().findViewById<TextInputLayout>(id).error?.toString()
        val login = a.sheet().findViewById<View>(R.id.btLogin)
        // Errors appear while typing, before any tap: "ann@" fails the e-mail check and "short" (5
        // characters) fails the 8-character minimum, so the button stays disabled.
        typeInto(a, "E-mail", "ann@")
        typeInto(a, "Password", "short")
        assertEquals("Enter an E-Mail Address", error(R.id.tvLogin))
        assertEquals("Enter at least 8 Digit password", error(R.id.tvPassword))
        assertFalse(login.isEnabled)
        typeInto(a, "E-mail", email)
        typeInto(a, "Password", "wrong-password")
        // A well-formed e-mail and a long enough password enable the button even though the
        // password is wrong; only the server rejects it.
        assertTrue(login.isEnabled)
        login.performClick()
        a.await("the login error") { error(R.id.tvLogin) == "Enter valid email and password" }
        // A refused login leaves the device signed out.
        assertFalse(prefs.isLoggedIn())
    }

    @Test
    fun facebookLoginResultSignsInWithTheFacebookToken() {
        signedOutUser()
        val a = openSignIn()
        a.sheet().findViewById<View>(R.id.login_button).performClick()
        // Facebook's own login screen cannot run here: its answer comes back as the SDK's activity
        // result to the login the app started (the one asking for the e-mail)
        fun request(i: Intent) = i.getBundleExtra(LoginFragment.REQUEST_KEY)?.getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)
        // Pulls started activities one by one until the login request asking for "email".
        // generateSequence stops at the first null, so first throws if no such request was
        // started.
        val started = generateSequence { shadowOf(a).nextStartedActivityForResult }
            .first { request(it.intent)?.permissions?.contains("email") == true }
        val request = request(started.intent)!!
        // A token made locally that grants exactly the permissions the request asked for; its
        // other fields are left null.
        val token = AccessToken("fb-token-1", FacebookSdk.getApplicationId(), "fb-user-1", request.permissions, null, null, null, null, null, null)
        val result = LoginClient.Result.createTokenResult(request, token)
        // Answers with the same request code, under the result key the Facebook login fragment
        // reads.
        shadowOf(a).callOnActivityResult(started.requestCode, Activity.RESULT_OK, Intent().putExtra("com.facebook.LoginFragment:Result", result))
        a.await("signed in with Facebook") { a.signedIn() }
        assertEquals(LoginType.FaceBook, prefs.getLoginType())
        // Prefs keeps the Facebook token exactly as it was given.
        assertEquals("fb-token-1", prefs.fbToken())
        assertNotNull(prefs.authData?.user?.data?.facebookId)
    }

    @Test
    fun appleRedirectSignsInWithTheAuthorisationCode() {
        signedOutUser()
        val a = openSignIn()
        a.sheet().findViewById<View>(R.id.sign_in_with_apple_button).performClick()
        a.await("Apple's sign-in page") { webViewOnTop(a) != null }
        val web = webViewOnTop(a)!!
        // The callback reuses the state query parameter of the URL the Apple sign-in page loaded,
        // as a real redirect would.
        val state = Uri.parse(shadowOf(web).lastLoadedUrl).getQueryParameter("state")
        // Apple's page cannot run here: it ends by sending the browser to the app's redirect address
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "https://www.app.example/login/apple/callback?code=apple-code-1&state=$state")
        // The login type and the Apple id on the stored user show which route signed in.
        a.await("signed in with Apple") { a.signedIn() }
        assertEquals(LoginType.Apple, prefs.getLoginType())
        assertNotNull(prefs.authData?.user?.data?.appleId)
    }

    @Test
    fun startTrialPromptLeadsToSignUpOrSignIn() {
        signedOutUser()
        val a = launchApp()
        // forYouShows scrolls a bit further on each poll until the trial card comes into view.
        a.await("the trial card") { forYouShows(a, "Start free trial") }
        tapText(a, "Start free trial")
        a.await("the trial sheet") { shown<StartTrialAuthFragment>(a) != null }
        assertTrue(visibleTexts(a).contains("Create an account to start your trial."))
        // This taps the trial sheet's own button of the same text, which replaces the trial sheet
        // with sign-up.
        tapText(a, "Start free trial")
        a.await("the sign-up sheet") { shown<SignupAuthFragment>(a) != null && shown<StartTrialAuthFragment>(a) == null }
        // From sign-up, the log-in link only closes the sheet; the test then goes back through the
        // trial card to check that the same link on the trial sheet opens sign-in instead.
        tapText(a, "Already have an account? Log in")
        a.await("the sign-up sheet to close") { shown<SignupAuthFragment>(a) == null }
        tapText(a, "Start free trial")
        a.await("the trial sheet") { shown<StartTrialAuthFragment>(a) != null }
        tapText(a, "Already have an account? Log in")
        a.await("the sign-in sheet") { shown<SignInAuthFragment>(a) != null && shown<StartTrialAuthFragment>(a) == null }
    }

    @Test
    fun forgotPasswordAndTermsOpenTheirPages() {
        signedOutUser()
        val a = openSignIn()
        // URL last loaded by the topmost web view, or null when none is shown.
        fun page() = webViewOnTop(a)?.let { shadowOf(it).lastLoadedUrl }
        tapText(a, "Forgot password?")
        a.await("the forgot-password page") { page() == "https://www.app.example/forgot-password" }
        // Back on the dialog closes the web page and leaves the sign-in sheet shown beneath it.
        shown<WebViewFragment>(a)!!.requireDialog().onBackPressed()
        a.await("back on the sheet") { shown<WebViewFragment>(a) == null }
        // The terms link is a ClickableSpan inside the text, not a view of its own, so its first
        // span is clicked directly.
        val terms = a.sheet().findViewById<TextView>(R.id.tvTerms)
        (terms.text as Spanned).getSpans(0, terms.length(), ClickableSpan::class.java).first().onClick(terms)
        a.await("the terms page") { page() == "https://www.app.example/termsandconditions" }
    }
}
