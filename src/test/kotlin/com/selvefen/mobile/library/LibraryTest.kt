/*
 * Robolectric tests of the Library tab's home and the lists behind its entries. Each test seeds
 * the new user's state on the backend through server, opens the Library, and waits for the entry's
 * heading and count, such as "Favorites" leading to "Classes you loved (1)". Downloads come from
 * the stored prefs instead of the server, and the offline test switches the backend's health
 * check. Guests and users with nothing saved see the empty states.
 */
package com.selvefen.mobile.library

import com.selvefen.mobile.*
import com.selvefen.mobile.activities.RootActivity
import com.selvefen.mobile.core.models.server.AddClassHistoryRequest
import com.selvefen.mobile.core.models.server.AddClassToLibraryRequest
import com.selvefen.mobile.core.models.server.CreateCollectionRequest
import com.selvefen.mobile.screens.tabs.LibraryContainerFragment
import com.selvefen.mobile.screens.tabs.forYou.collectionDetails.CollectionDetailsFragment
import com.selvefen.mobile.screens.tabs.forYou.lessonDetails.ClassDetailsFragment
import com.selvefen.mobile.screens.tabs.library.ClassesFragment
import com.selvefen.mobile.screens.tabs.library.UserCollectionFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Library tab's home and its lists, against the user's state on the local backend. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class LibraryTest {
    /**
     * Waits for each text in turn; the description lists the texts visible when each wait starts.
     */
    private fun shows(a: RootActivity, vararg texts: String) =
        texts.forEach { t -> waitUntil(what = "\"$t\" in ${visibleTexts(a)}") { t in visibleTexts(a) } }

    @Test
    fun homeListsTheEntriesAndTheRecentlySavedClasses() {
        signInNewUser()
        // Class 101 saved to the library shows in the home's recent row and opens its details.
        server { addClassToLibrary(AddClassToLibraryRequest(101)) }
        val a = openLibrary()
        shows(a, "Classes", "Favorites", "Class history", "Programs", "Collections", "Teachers", "Downloads", "Meditation timer")
        shows(a, "Recently played", "Gentle Morning Hatha")
        tapText(a, "Gentle Morning Hatha")
        waitUntil(what = "the class details") { shown<ClassDetailsFragment>(a) != null }
    }

    @Test
    fun savedClassesShowTheCountAndOpenAClass() {
        signInNewUser()
        server { addClassToLibrary(AddClassToLibraryRequest(102)) }
        val a = openLibrary()
        tapText(a, "Classes")
        // The count in the heading is the number of classes saved for this user, here the one
        // added above.
        shows(a, "Saved classes (1)", "Hips and Hamstrings", "yoga")   // the my-classes filters
        tapText(a, "Hips and Hamstrings")
        waitUntil(what = "the class details") { shown<ClassDetailsFragment>(a) != null }
    }

    @Test
    fun favoritesListTheUsersFavorites() {
        signInNewUser()
        server { addFavorite("103") }
        val a = openLibrary()
        tapText(a, "Favorites")
        shows(a, "Classes you loved (1)", "Sunrise Flow")
    }

    @Test
    fun historyListsThePractisedClasses() {
        signInNewUser()
        // One history entry for class 104 is enough for it to appear in the list with a count of
        // 1.
        server { addClassHistory(AddClassHistoryRequest(listOf(AddClassHistoryRequest.ClassHistory("104", "c1", "start", timecode = "00:00:00", timestamp = "2024-01-01T00:00:00Z")))) }
        val a = openLibrary()
        tapText(a, "Class history")
        shows(a, "Classes you have practised (1)", "Power Vinyasa")
    }

    @Test
    fun programsListTheEnrolledProgramsAndOpenOne() {
        signInNewUser()
        // Enrols the user in program 201, which the list shows as Yoga Foundations.
        server { enrollUserProgram(null, "UTC", "201") }
        val a = openLibrary()
        tapText(a, "Programs")
        shows(a, "Programs (1)", "Yoga Foundations")
        tapText(a, "Yoga Foundations")
        // The program screen is found by its class name.
        waitUntil(what = "the program") { shownFragments(a).any { it.javaClass.simpleName == "ProgramFragment" } }
    }

    @Test
    fun collectionsListBothKindsAndPlusCreatesOne() {
        val email = signInNewUser(paid = true)
        server { createCollections(CreateCollectionRequest("My evening", listOf(104L, 105L))) }
        server { collectionFollow(com.selvefen.mobile.core.models.server.CollectionFollowRequest("401")) }
        val a = openLibrary()
        tapText(a, "Collections")
        // The count of 2 covers both the user's own collection and the followed editorial one,
        // each marked with its creator.
        shows(a, "Collections (2)", "Unwind", "Created by GLO", "My evening", "Created by you")
        tapText(a, "Unwind")
        waitUntil(what = "the editorial collection") { shown<CollectionDetailsFragment>(a) != null }
        // Back and a pause return to the list before the next collection is opened.
        a.onBackPressedDispatcher.onBackPressed(); runFor(1_000)
        tapText(a, "My evening")
        waitUntil(what = "the user collection") { shown<UserCollectionFragment>(a) != null }
        a.onBackPressedDispatcher.onBackPressed(); runFor(1_000)
        // The plus button opens the naming dialog; its field is looked up in every window because
        // the dialog has a window of its own.
        a.findViewById<android.view.View>(R.id.plusButton).performClick(); runFor(1_000)
        windows(a).firstNotNullOf { it.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.tilCollectionName) }.editText!!.setText("Stretch")
        tapText(a, "CREATE")
        // After CREATE the app opens the new collection; the wait description adds the shown
        // fragments to help when this fails.
        waitUntil(what = "the new collection in ${visibleTexts(a)} ${shownFragments(a).map { it.javaClass.simpleName }}") { shown<UserCollectionFragment>(a) != null && "Stretch" in visibleTexts(a) }
        // The new collection must also exist on the server.
        assertTrue(server { getCollections(1, 20) }!!.collections!!.any { it?.collection?.name == "Stretch" })
    }

    @Test
    fun teachersListTheFollowedTeachers() {
        signInNewUser()
        // Following teacher 11 gives the count of 1 and the teacher's name.
        server { addTeacher(11) }
        val a = openLibrary()
        tapText(a, "Teachers")
        shows(a, "Teachers (1)", "Mara Lindqvist")
    }

    @Test
    fun downloadsShowDownloadedCollectionsElseTheEmptyState() {
        signInNewUser()
        var a = openLibrary()
        tapText(a, "Downloads")
        shows(a, "Downloads (0)", "No downloads yet")
        val unwind = server { collectionById("401") }!!.collection!!.collection!!
        // Downloads come from prefs, not the server: storing collection 401 there stands in for a
        // finished download.
        prefs().addCollection(unwind)
        // The activity is finished and the Library opened again, so the Downloads list is read
        // from prefs anew.
        a.finish()
        a = openLibrary()
        tapText(a, "Downloads")
        shows(a, "Unwind")
    }

    @Test
    fun aUserWithNothingSavedOrAGuestSeesTheEmptyStates() {
        signInNewUser()
        var a = openLibrary()
        // Each entry is paired with its empty-state text; back returns to the home before the next
        // entry is opened.
        for ((entry, empty) in listOf("Classes" to "No saved classes yet", "Favorites" to "No favorites yet",
                "Class history" to "No class history yet", "Programs" to "No programs yet", "Collections" to "No collections yet")) {
            tapText(a, entry)
            shows(a, empty)
            a.onBackPressedDispatcher.onBackPressed(); runFor(1_000)
        }
    }

    @Test
    fun offlineTheBannerShowsAndTheOnlineEntriesAreDisabled() {
        signInNewUser()
        val a = openLibrary()
        // The finally block makes the backend healthy again even if an assertion fails midway.
        try {
            setOnline(false)
            shows(a, "You are offline. Tap to try again.")
            assertFalse(a.findViewById<android.view.View>(R.id.classesItem).isEnabled)
            // Offline, the entries that need the server are disabled, while Downloads stays
            // usable.
            assertTrue(a.findViewById<android.view.View>(R.id.downloadsItem).isEnabled)
            // The backend is healthy before the banner is tapped, so the retry finds the
            // connection up.
            RobolectricApp.backend.setHealthy(true)
            tapText(a, "You are offline. Tap to try again.")
            waitUntil(what = "the banner gone") { "You are offline. Tap to try again." !in visibleTexts(a) }
            assertTrue(a.findViewById<android.view.View>(R.id.classesItem).isEnabled)
        } finally {
            RobolectricApp.backend.setHealthy(true)
        }
    }

    @Test
    fun aGuestSeesTheEntriesAndEmptyLists() {
        // A guest only passes onboarding; there is no sign-in.
        continueAsGuest()
        val a = openLibrary()
        shows(a, "Classes", "Teachers")
        tapText(a, "Classes")
        shows(a, "No saved classes yet")
        assertEquals(null, viewWithText(a, "yoga"))   // no my-classes filters for a guest
        a.onBackPressedDispatcher.onBackPressed(); runFor(1_000)
        tapText(a, "Teachers")
        // A guest follows no teachers, so the count reads 0.
        shows(a, "Teachers (0)")
    }
}
