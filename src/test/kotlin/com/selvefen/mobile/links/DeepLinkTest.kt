/*
 * A Robolectric test that drives the app through web links. Each link is a VIEW intent aimed at
 * RootActivity and started with launchApp, and the test then polls with waitUntil until the
 * fragment named by the route is shown. One new user is signed in before any link opens. The three
 * launches run one after another in the same test, which then backs out of the search link's
 * grouping and checks that the Search tab's container remains.
 */
package com.selvefen.mobile.links

import android.content.Intent
import android.net.Uri
import com.selvefen.mobile.activities.RootActivity
import com.selvefen.mobile.launchApp
import com.selvefen.mobile.runFor
import com.selvefen.mobile.screens.tabs.SearchContainerFragment
import com.selvefen.mobile.screens.tabs.LibraryContainerFragment
import com.selvefen.mobile.screens.tabs.forYou.lessonDetails.ClassDetailsFragment
import com.selvefen.mobile.screens.tabs.search.searchGroups.SearchGroupsDetailFragment
import com.selvefen.mobile.shown
import com.selvefen.mobile.signInNewUser
import com.selvefen.mobile.waitUntil
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A web link that opens the app lands on the screen its route names. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    /**
     * Adds the path to the fixed host and points the intent at RootActivity by explicit class, so
     * the launch goes straight to the app's own activity without intent resolution. For example,
     * "/class/101" becomes the class route whose details fragment is awaited below.
     */
    private fun link(path: String) = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.studio.example$path"))
        .setClass(RuntimeEnvironment.getApplication(), RootActivity::class.java)

    @Test
    fun libraryClassAndSearchLinksOpenTheirScreens() {
        signInNewUser()
        val library = launchApp(link("/library"))
        waitUntil(what = "library") { shown<LibraryContainerFragment>(library) != null }
        val classLink = launchApp(link("/class/101"))
        waitUntil(what = "class details") { shown<ClassDetailsFragment>(classLink) != null }
        val search = launchApp(link("/search/yoga"))
        waitUntil(what = "search grouping") { shown<SearchGroupsDetailFragment>(search) != null }
        // back on the search tab's own screen, the link is not followed again
        repeat(3) {
            // Back is pressed only while the grouping detail is still shown, and each round then
            // runs two seconds. A link that reopened the detail after a back press would therefore
            // still be on screen when the asserts below run.
            if (shown<SearchGroupsDetailFragment>(search) != null) search.onBackPressedDispatcher.onBackPressed()
            runFor(2_000)
        }
        assertNull(shown<SearchGroupsDetailFragment>(search))
        assertNotNull(shown<SearchContainerFragment>(search))
    }
}
