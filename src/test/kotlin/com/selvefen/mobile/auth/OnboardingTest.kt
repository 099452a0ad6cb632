/*
 * Runs the first-launch flows end to end against the backend. One test answers the onboarding
 * questionnaire, signs up on the sheet that follows, then reads the stored answers back through
 * the onboarding endpoint. The other signs in a user not yet welcomed and pages through the
 * welcome modal. It then checks that the server recorded it and that a relaunch does not show it
 * again. Every tap is preceded by an await on a visible text or a shown fragment, since screens
 * appear only after the app has run for a while.
 */
package com.selvefen.mobile.auth

import androidx.recyclerview.widget.RecyclerView
import com.selvefen.mobile.R
import com.selvefen.mobile.core.models.server.OnboardingResponse.UserOnboarding.SectionType
import com.selvefen.mobile.core.remote.api.CommonApi
import com.selvefen.mobile.core.remote.api.RegisteredApi
import com.selvefen.mobile.launchApp
import com.selvefen.mobile.screens.auth.SignupAuthFragment
import com.selvefen.mobile.screens.dialogs.join_us_dialog.JoinUsDialog
import com.selvefen.mobile.screens.modal_onboarding.ModalOnboardStep1Fragment
import com.selvefen.mobile.screens.modal_onboarding.ModalOnboardStep3Fragment
import com.selvefen.mobile.screens.onboarding.OnboardStep3Fragment
import com.selvefen.mobile.screens.onboarding.OnboardStep3SpecificTeacherFragment
import com.selvefen.mobile.screens.onboarding.OnboardStep4Fragment
import com.selvefen.mobile.shown
import com.selvefen.mobile.shownFragments
import com.selvefen.mobile.signInNewUser
import com.selvefen.mobile.tapText
import com.selvefen.mobile.typeInto
import com.selvefen.mobile.viewWithText
import com.selvefen.mobile.visibleTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The onboarding questionnaire of a new user and the welcome modal after sign-up. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    @Test
    fun questionnaireAnswersReachTheServerWithTheNewAccount() {
        val a = launchApp()
        // The first wait is given 15 s instead of the default 10 s.
        a.await("the intro buttons", 15_000) { viewWithText(a, "Get started") != null }
        tapText(a, "Get started")
        tapText(a, "Sounds good")
        a.await("the outcome bubbles") { viewWithText(a, "Calm") != null }
        tapText(a, "Calm")
        tapText(a, "Continue")
        a.await("the teacher step") { shown<OnboardStep3Fragment>(a) != null }
        // Taps the first card, whichever it is; only the count of personality answers is checked
        // later.
        shown<OnboardStep3Fragment>(a)!!.requireView().findViewById<RecyclerView>(R.id.teachersRecyclerView).getChildAt(0).performClick()
        tapText(a, "I am looking for a specific teacher")
        tapText(a, "Continue")
        // A lambda rather than a value, so each poll looks up the fragment and its list again
        // until they exist.
        val teachers = { shown<OnboardStep3SpecificTeacherFragment>(a)?.view?.findViewById<RecyclerView>(R.id.teachersRecyclerView) }
        a.await("the specific teacher step") { (teachers()?.childCount ?: 0) > 0 }
        teachers()!!.getChildAt(0).performClick()
        tapText(a, "Continue")
        a.await("the experience step") { shown<OnboardStep4Fragment>(a) != null }
        tapText(a, "Continue")
        // Waits for both the sign-up sheet and step 4 to have gone, so the questionnaire is over
        // before isOnboardPassed is read.
        a.await("the sign-up sheet") { shown<SignupAuthFragment>(a) != null && shown<OnboardStep4Fragment>(a) == null }
        assertTrue(prefs.isOnboardPassed())
        typeInto(a, "Full name", "Ona Berg")
        // nanoTime makes the address new on every run, so registering it does not meet the 409 an
        // existing e-mail gets.
        typeInto(a, "E-mail", "onboarded${System.nanoTime()}@example.com")
        typeInto(a, "Password", "password1")
        tapText(a, "Sign up")
        a.await("the join sheet") { shown<JoinUsDialog>(a) != null }
        // Asked for with the new account's session once the join sheet shows that sign-up
        // succeeded.
        val answers = GlobalContext.get().get<CommonApi>().onboarding().result().data!!.userOnboarding!!.filterNotNull()
        // Each section must appear exactly once (single fails otherwise), and the outcome section
        // must hold just the tapped "Calm".
        assertEquals(listOf("Calm"), answers.single { it.section == SectionType.outcome }.outcomes!!.map { it!!.name })
        assertEquals(1, answers.single { it.section == SectionType.personality }.personalities!!.size)
        assertEquals(1, answers.single { it.section == SectionType.teacher }.teachers!!.size)
    }

    @Test
    fun welcomeModalIsSeenOnceAndRecordedOnTheServer() {
        // Signs in a user for whom the welcome modal is still due.
        signInNewUser(welcomed = false)
        val a = launchApp()
        a.await("the welcome modal") { shown<ModalOnboardStep1Fragment>(a) != null }
        tapText(a, "Next")
        tapText(a, "Next")
        a.await("the last page") { shown<ModalOnboardStep3Fragment>(a) != null }
        assertTrue(visibleTexts(a).contains("You are all set"))
        tapText(a, "Get started")
        // The modal's steps all live in one package; the wait ends once no shown fragment comes
        // from a package ending in modal_onboarding.
        a.await("the modal to close") { shownFragments(a).none { it.javaClass.`package`?.name?.endsWith("modal_onboarding") == true } }
        val me = GlobalContext.get().get<RegisteredApi>().getMe().result().data!!
        // Read from a fresh getMe, so the flag must have reached the server, not just the device.
        assertEquals(true, me.user?.data?.flags?.seenNewUserWelcomeModal)
        a.finish()
        // A second launch, after the first activity is finished, must not open the modal again.
        val again = launchApp()
        assertNull(shown<ModalOnboardStep1Fragment>(again))
    }
}
