/*
 * Robolectric tests that drive the sign-up sheet through the real UI. openSignUp launches the app
 * and waits for the sheet, fill types the three fields, and each test then taps Sign up and checks
 * both the screen and the stored or server-side state. The success test checks the saved user and
 * a fresh login through UnregisteredApi. The failure test checks the field errors, the disabled
 * button, and the toast for an email already in use.
 */
package com.selvefen.mobile.auth

import android.view.View
import com.google.android.material.textfield.TextInputLayout
import com.selvefen.mobile.R
import com.selvefen.mobile.activities.RootActivity
import com.selvefen.mobile.core.remote.Status
import com.selvefen.mobile.core.remote.api.UnregisteredApi
import com.selvefen.mobile.launchApp
import com.selvefen.mobile.screens.auth.SignupAuthFragment
import com.selvefen.mobile.screens.dialogs.join_us_dialog.JoinUsDialog
import com.selvefen.mobile.shown
import com.selvefen.mobile.tapText
import com.selvefen.mobile.typeInto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Sign up from the sign-in sheet. */
@RunWith(RobolectricTestRunner::class)
class SignUpTest {

    /**
     * Returns the activity only once the sign-up fragment is shown, so callers can look up its
     * views at once.
     */
    private fun openSignUp(): RootActivity = launchApp().also { a ->
        tapForYouLogIn(a)
        tapText(a, "Create an account")
        a.await("the sign-up sheet") { shown<SignupAuthFragment>(a) != null }
    }

    private fun fill(a: RootActivity, name: String, email: String, password: String) {
        typeInto(a, "Full name", name)
        typeInto(a, "E-mail", email)
        typeInto(a, "Password", password)
    }

    @Test
    fun signUpCreatesTheAccountAndOpensJoinUs() {
        signedOutUser()
        val a = openSignUp()
        // nanoTime makes the address unique on each run, so the server never treats it as already
        // registered.
        val email = "new${System.nanoTime()}@example.com"
        fill(a, "Ona Berg", email, "password1")
        tapText(a, "Sign up")
        a.await("the join sheet") { shown<JoinUsDialog>(a) != null }
        val user = prefs.authData?.user?.data!!
        // The typed full name is expected to be split at the space into a first and a last name.
        assertEquals(listOf(email, "Ona", "Berg"), listOf(user.email, user.firstName, user.lastName))
        // Logging in with the same password through the API shows the account exists on the
        // server, not just in prefs.
        assertEquals(Status.SUCCESS, GlobalContext.get().get<UnregisteredApi>().login(email, "password1").result().status)
    }

    @Test
    fun signUpChecksItsFieldsAndRefusesATakenEmail() {
        // The value signedOutUser returns is later typed in as the email that is already taken.
        val taken = signedOutUser()
        val a = openSignUp()
        val sheet = shown<SignupAuthFragment>(a)!!.requireView()
        fun error(id: Int) = sheet.findViewById<TextInputLayout>(id).error?.toString()
        // A one-word name, an address with no domain and a five-character password each trip their
        // own check.
        fill(a, "Ona", "ona@", "short")
        assertEquals(listOf("Full name required", "Enter an E-Mail Address", "Enter at least 8 Digit password"),
            listOf(error(R.id.tvName), error(R.id.tvLogin), error(R.id.tvPassword)))
        assertFalse(sheet.findViewById<View>(R.id.btSignup).isEnabled)
        fill(a, "Ona Berg", taken, "password1")
        tapText(a, "Sign up")
        // The sheet closes on a rejected sign-up, and the reason arrives only as a toast.
        a.await("the sheet to close") { shown<SignupAuthFragment>(a) == null }
        assertEquals("An account with this email already exists.", ShadowToast.getTextOfLatestToast())
        assertFalse(prefs.isLoggedIn())
    }
}
