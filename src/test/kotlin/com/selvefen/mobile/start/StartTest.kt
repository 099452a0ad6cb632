/*
 * Robolectric tests that launch the app and check which screen it opens on, depending on the
 * onboarding and sign-in state set up beforehand. They also check that an offline sheet appears
 * while the API server cannot be reached and closes after "Try again" once a server answers on the
 * same address. A last pair of tests checks what the Search and Library tabs show, and that a
 * signed-in user's For You screen lists the server's shelves. State that the app reads at launch,
 * such as Prefs, is set through the Koin global context before launchApp is called.
 */
package com.selvefen.mobile.start

import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.remote.RetrofitFactory
import com.selvefen.mobile.launchApp
import com.selvefen.mobile.screens.auth.SignupAuthFragment
import com.selvefen.mobile.screens.modal_onboarding.ModalOnboardStep1Fragment
import com.selvefen.mobile.screens.offline.OfflineFragment
import com.selvefen.mobile.tapText
import com.selvefen.stubs.backend.LocalBackend
import java.net.URI
import org.koin.core.context.GlobalContext
import com.selvefen.mobile.runFor
import com.selvefen.mobile.scrollTo
import com.selvefen.mobile.screens.onboarding.OnboardStep0Fragment
import com.selvefen.mobile.screens.tabs.forYou.forYouMain.ClassesDashboardFragment
import com.selvefen.mobile.shown
import com.selvefen.mobile.signInNewUser
import com.selvefen.mobile.visibleTexts
import com.selvefen.mobile.waitUntil
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Resolves objects such as Prefs from the globally started Koin instance, so Koin must already be
 * running whenever this is called.
 */
private fun koin() = GlobalContext.get()

/** Launch and route, the offline sheet, browsing For You, and the three tabs. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun newUserLandsOnOnboarding() {
        val activity = launchApp()
        waitUntil(what = "onboarding") { shown<OnboardStep0Fragment>(activity) != null }
        waitUntil(what = "Get started") { visibleTexts(activity).any { it.equals("Get started", ignoreCase = true) } }
    }

    @Test
    fun routingFollowsOnboardingLoginAndTheWelcomeModal() {
        // onboarded but signed out: the sign-up sheet, once
        koin().get<Prefs>().setOnboardPassed()
        val first = launchApp()
        waitUntil(what = "sign-up") { shown<SignupAuthFragment>(first) != null }
        // Showing the sign-up sheet must have stored the don't-ask flag, and that flag is what
        // limits the sheet to one showing.
        assertTrue(koin().get<Prefs>().getDontAskForSignUp())
        // signed in, welcome modal not seen yet: the welcome modal
        signInNewUser(welcomed = false)
        val second = launchApp()
        waitUntil(what = "welcome modal") { shown<ModalOnboardStep1Fragment>(second) != null }
    }

    @Test
    fun offlineSheetWhileTheServerIsDownUntilTryAgainFindsItBack() {
        // A server is started and stopped at once to obtain a base URL on which nothing is
        // listening.
        val server = LocalBackend.start()
        val url = server.baseUrl()
        server.stop()
        // The API address is set before launch so the app's first requests go to the dead URL and
        // fail.
        System.setProperty(RetrofitFactory.API_URL_PROPERTY, url)
        val activity = launchApp()
        waitUntil(what = "offline sheet") { shown<OfflineFragment>(activity) != null }
        // Restarting on the port parsed from the same URL makes the configured address reachable
        // again without touching the property.
        val again = LocalBackend.start(URI(url).port)
        // The finally block stops the second server even when the wait for the sheet to close
        // fails.
        try {
            tapText(activity, "Try again")
            waitUntil(what = "offline sheet to close") { shown<OfflineFragment>(activity) == null }
        } finally {
            again.stop()
        }
    }

    @Test
    fun tabsShowSearchGroupingsAndTheLibraryHome() {
        val activity = launchApp()
        tapText(activity, "Search")
        // containsAll passes whatever the order, and even if other texts are also on screen.
        waitUntil(what = "search groupings") { visibleTexts(activity).containsAll(listOf("Yoga", "Pilates")) }
        tapText(activity, "Library")
        waitUntil(what = "library home") { visibleTexts(activity).containsAll(listOf("Favorites", "Meditation timer")) }
    }

    @Test
    fun signedInUserLandsOnForYouWithTheServersShelves() {
        signInNewUser()
        val activity = launchApp()
        waitUntil(what = "For You") { shown<ClassesDashboardFragment>(activity) != null }
        // This also confirms that onboarding is not shown anywhere alongside For You.
        assertNull(shown<OnboardStep0Fragment>(activity))
        scrollTo(activity, "Recommended for you")
        scrollTo(activity, "Gentle Morning Hatha")
    }
}
