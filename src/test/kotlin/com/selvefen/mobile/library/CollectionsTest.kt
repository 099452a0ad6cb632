/*
 * Robolectric tests of collections reached from the Library tab: the editorial collection 401 and
 * collections the user creates. Each test sets up state on the backend through server, drives the
 * screens by text, and checks the result on screen and through myCollections. Some tests turn the
 * connection off with setOnline(false), so backOnline makes the backend healthy again after each
 * test.
 */
package com.selvefen.mobile.library

import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import com.selvefen.mobile.*
import com.selvefen.mobile.activities.RootActivity
import com.selvefen.mobile.core.models.server.CollectionFollowRequest
import com.selvefen.mobile.core.models.server.CreateCollectionRequest
import com.selvefen.mobile.screens.tabs.forYou.collectionDetails.CollectionDetailsFragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.selvefen.mobile.screens.tabs.LibraryContainerFragment
import com.selvefen.mobile.screens.tabs.forYou.forYouMain.ClassesDashboardFragmentDirections
import com.selvefen.mobile.screens.tabs.library.ClassesFragment
import com.selvefen.mobile.screens.tabs.library.SharedCollectionsVM
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Collections from the Library tab: editorial and own collections, and their options. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CollectionsTest {
    /**
     * Runs after every test, so a test that took the backend offline does not leave the next test
     * offline.
     */
    @After
    fun backOnline() = RobolectricApp.backend.setHealthy(true)

    /**
     * Waits for each text in turn. The description is built when each wait starts, so a timeout
     * message lists the texts that were visible then, not at the moment of failure.
     */
    private fun shows(a: RootActivity, vararg texts: String) =
        texts.forEach { t -> waitUntil(what = "\"$t\" in ${visibleTexts(a)}") { t in visibleTexts(a) } }

    /**
     * Opens the Library, then its Collections list, waits for the named collection and taps it;
     * the one-second pause lets the collection screen open.
     */
    private fun openCollection(name: String): RootActivity = openLibrary().also {
        tapText(it, "Collections")
        shows(it, name)
        tapText(it, name)
        runFor(1_000)
    }

    private fun options(a: RootActivity) {
        (a.findViewById<View?>(R.id.optionsButton) ?: a.findViewById(R.id.dots)).performClick()
        runFor(1_000)
    }

    /** An editorial collection card tapped: as the For You dashboard does, loaded, shared and opened. */
    private fun openEditorialCollection(): RootActivity = openLibrary().also { a ->
        ViewModelProvider(a)[SharedCollectionsVM::class.java].collection.value = server { collectionById("401") }!!.collection!!.collection
        // Navigates with the dashboard's own action from the Library container's nav controller,
        // so the dashboard screen itself is skipped.
        shown<LibraryContainerFragment>(a)!!.findNavController().navigate(ClassesDashboardFragmentDirections.forYouToCollectionDetails())
        runFor(1_000)
    }

    /**
     * The user's collections from getCollections(1, 20), with null entries dropped.
     */
    private fun myCollections() = server { getCollections(1, 20) }!!.collections!!.mapNotNull { it?.collection }

    @Test
    fun editorialCollectionShowsItsClassesAndSaveFollowsIt() {
        signInNewUser(paid = true)
        val a = openEditorialCollection()
        shows(a, "Unwind", "Classes for the end of a long day.", "Deep Yin for Sleep", "SAVE COLLECTION")
        tapText(a, "SAVE COLLECTION")
        // Following is checked on the server, not only on screen.
        waitUntil(what = "the collection followed") { myCollections().any { it.id == "401" } }
        a.findViewById<View>(R.id.menu__library).performClick(); runFor(1_000)
        tapText(a, "Collections")
        // "Created by GLO" marks the followed editorial collection in the user's list.
        shows(a, "Unwind", "Created by GLO")
    }

    @Test
    fun saveAsksAnUnpaidUserToJoin() {
        signInNewUser()
        val a = openEditorialCollection()
        tapText(a, "SAVE COLLECTION")
        // The paywall is found by class name, and the server list below stays empty.
        waitUntil(what = "the paywall") { shownFragments(a).any { it.javaClass.simpleName == "JoinUsDialog" } }
        assertTrue(myCollections().isEmpty())
    }

    @Test
    fun ownCollectionRemovesAClassInEditModeAndFindsMoreInSearch() {
        signInNewUser(paid = true)
        server { createCollections(CreateCollectionRequest("My evening", listOf(104L, 105L))) }
        val a = openCollection("My evening")
        // 105 min is the total of classes 104 and 105.
        shows(a, "2 classes · 105 min", "Created by You", "Deep Yin for Sleep", "Power Vinyasa")
        options(a)
        tapText(a, "Edit collection")
        // In edit mode, tapping a class removes it: the total drops from 105 to 45 min, so the
        // removed class accounts for 60 of them.
        tapText(a, "Deep Yin for Sleep")
        shows(a, "1 classes · 45 min")
        // The server keeps only 104, so Deep Yin for Sleep was class 105.
        assertEquals(listOf("104"), myCollections().single().classes!!.map { it?.`class`?.id })
        tapText(a, "Find classes to add")
        // Find classes to add switches the bottom navigation to the search graph.
        assertEquals(R.id.search_nav_graph, a.findViewById<BottomNavigationView>(R.id.fragment_main__bottom_navigation).selectedItemId)
    }

    @Test
    fun theListLoadsItsNextPageAfterACollectionWasOpenedAndClosed() {
        signInNewUser(paid = true)
        (1..25).forEach { server { createCollections(CreateCollectionRequest("Set %02d".format(it), listOf(104L))) } }
        val a = openLibrary()
        tapText(a, "Collections")
        // Either the newest or the oldest may head the list, so whichever of the two is on screen
        // gets opened.
        tapText(a, listOf("Set 25", "Set 01").first { viewWithText(a, it) != null })
        // Once ClassesFragment is gone, the collection screen has replaced the list.
        waitUntil(what = "the collection") { shown<ClassesFragment>(a) == null }
        a.onBackPressedDispatcher.onBackPressed()
        waitUntil(what = "the list again") { shown<ClassesFragment>(a) != null }
        val list = shown<ClassesFragment>(a)!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil(what = "the first page") { list.adapter!!.itemCount >= 20 }
        val loaded = list.adapter!!.itemCount
        // Scrolling to the last loaded row must trigger the next page even after a collection was
        // opened and closed.
        list.scrollToPosition(loaded - 1)
        waitUntil(what = "the next page") { list.adapter!!.itemCount > loaded }
    }

    @Test
    fun optionsRenameAndDeleteAnOwnCollection() {
        signInNewUser(paid = true)
        server { createCollections(CreateCollectionRequest("My evening", listOf(104L))) }
        val a = openCollection("My evening")
        options(a)
        tapText(a, "Rename collection")
        // The rename field is searched in every window because the dialog has a window of its own.
        windows(a).firstNotNullOf { it.findViewById<TextInputLayout>(R.id.tilCollectionName) }.editText!!.setText("Late night")
        tapText(a, "SAVE")
        shows(a, "Late night")
        assertEquals("Late night", myCollections().single().name)
        options(a)
        tapText(a, "Delete this collection")
        shows(a, "No collections yet")
        assertTrue(myCollections().isEmpty())
    }

    @Test
    fun optionsRemoveAnEditorialCollectionFromTheLibrary() {
        signInNewUser(paid = true)
        server { collectionFollow(CollectionFollowRequest("401")) }
        val a = openCollection("Unwind")
        options(a)
        // An editorial collection offers no rename.
        assertNull(viewWithText(a, "Rename collection"))
        tapText(a, "Remove collection from library")
        waitUntil(what = "the collection unfollowed") { myCollections().isEmpty() }
    }

    @Test
    fun optionsShowOnlyWhenConnectedAndWithFullAccess() {
        // The email is kept so this user can be made paid later in the test.
        val email = signInNewUser()
        server { createCollections(CreateCollectionRequest("My evening", listOf(104L))) }
        var a = openCollection("My evening")
        options(a)
        // An unpaid user gets no delete option; Cancel closes the sheet.
        assertNull(viewWithText(a, "Delete this collection"))
        tapText(a, "Cancel")
        RobolectricApp.backend.setUserPaid(email, true)
        // Stores the refreshed user from getMe but keeps the token already stored, so the session
        // continues with the paid record.
        prefs().putAuthData(server { getMe() }!!.copy(token = prefs().authData?.token))
        // The collection is opened again in a new activity, so the screen reads the updated stored
        // user.
        a.finish()
        a = openCollection("My evening")
        setOnline(false)
        options(a)
        assertNull(viewWithText(a, "Delete this collection"))
        // Offline, even with full access, delete stays hidden; Cancel being visible shows the
        // sheet did open.
        assertTrue("Cancel" in visibleTexts(a))
    }
}
