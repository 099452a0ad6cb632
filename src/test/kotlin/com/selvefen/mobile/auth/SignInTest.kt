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

/** The sign-in sheet (J06-J08), the start-trial prompt (J10) and the web pages they open (J12). */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    private fun openSignIn(): RootActivity = launchApp().also { a ->
        tapForYouLogIn(a)
        a.await("the sign-in sheet") { shown<SignInAuthFragment>(a) != null }
    }

    private fun RootActivity.sheet() = shown<SignInAuthFragment>(this)!!.requireView()

    private fun RootActivity.signedIn() = shown<SignInAuthFragment>(this) == null && prefs.isLoggedIn()

    @Test
    fun theSheetChecksItsFieldsAndShowsAFailedLogin() {
        val email = signedOutUser()
        val a = openSignIn()
        fun error(id: Int) = a.sheet().findViewById<TextInputLayout>(id).error?.toString()
        val login = a.sheet().findViewById<View>(R.id.btLogin)
        typeInto(a, "E-mail", "ann@")
        typeInto(a, "Password", "short")
        assertEquals("Enter an E-Mail Address", error(R.id.tvLogin))
        assertEquals("Enter at least 8 Digit password", error(R.id.tvPassword))
        assertFalse(login.isEnabled)
        typeInto(a, "E-mail", email)
        typeInto(a, "Password", "wrong-password")
        assertTrue(login.isEnabled)
        login.performClick()
        a.await("the login error") { error(R.id.tvLogin) == "Enter valid email and password" }
        assertFalse(prefs.isLoggedIn())
    }

    @Test
    fun appleRedirectSignsInWithTheAuthorisationCode() {
        signedOutUser()
        val a = openSignIn()
        a.sheet().findViewById<View>(R.id.sign_in_with_apple_button).performClick()
        a.await("Apple's sign-in page") { webViewOnTop(a) != null }
        val web = webViewOnTop(a)!!
        val state = Uri.parse(shadowOf(web).lastLoadedUrl).getQueryParameter("state")
        // Apple's page cannot run here: it ends by sending the browser to the app's redirect address
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "https://www.app.example/login/apple/callback?code=apple-code-1&state=$state")
        a.await("signed in with Apple") { a.signedIn() }
        assertEquals(LoginType.Apple, prefs.getLoginType())
        assertNotNull(prefs.authData?.user?.data?.appleId)
    }

    @Test
    fun forgotPasswordAndTermsOpenTheirPages() {
        signedOutUser()
        val a = openSignIn()
        fun page() = webViewOnTop(a)?.let { shadowOf(it).lastLoadedUrl }
        tapText(a, "Forgot password?")
        a.await("the forgot-password page") { page() == "https://www.app.example/forgot-password" }
        shown<WebViewFragment>(a)!!.requireDialog().onBackPressed()
        a.await("back on the sheet") { shown<WebViewFragment>(a) == null }
        val terms = a.sheet().findViewById<TextView>(R.id.tvTerms)
        (terms.text as Spanned).getSpans(0, terms.length(), ClickableSpan::class.java).first().onClick(terms)
        a.await("the terms page") { page() == "https://www.app.example/termsandconditions" }
    }
}
