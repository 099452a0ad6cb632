/*
 * Shared helpers and Robolectric tests for the Search tab. openSearchTab and searchFor are
 * top-level, so ProgramsTest uses them too. The first launches the app and keeps tapping the tab
 * until the groupings show; the second types text and presses enter. The tests cover grouping
 * tiles and their colour, text search across classes and programs, paging and sorting of the
 * twelve classes that match "e", filter sheets, and the filter string kept in
 * SearchContainerFragment's vm. They also check what happens to an open sheet when the device
 * turns.
 */
package com.selvefen.mobile.search

import android.graphics.drawable.ColorDrawable
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.selvefen.mobile.R
import com.selvefen.mobile.launchApp
import com.selvefen.mobile.rotate
import com.selvefen.mobile.runFor
import com.selvefen.mobile.windows
import com.selvefen.mobile.screens.tabs.search.searchFilter.SearchFilterMoreFiltersOptionDialog
import com.selvefen.mobile.screens.tabs.search.searchFilter.SearchFilterOptionDialog
import com.selvefen.mobile.screens.tabs.SearchContainerFragment
import com.selvefen.mobile.screens.tabs.forYou.lessonDetails.ClassDetailsFragment
import com.selvefen.mobile.screens.tabs.search.searchGroups.SearchGroupsDetailFragment
import com.selvefen.mobile.screens.tabs.search.searchGroups.SearchGroupsFragment
import com.selvefen.mobile.screens.tabs.search.searchResult.ClassesSearchResultFragment
import com.selvefen.mobile.shown
import com.selvefen.mobile.shownFragments
import com.selvefen.mobile.signInNewUser
import com.selvefen.mobile.tapText
import com.selvefen.mobile.visibleTexts
import com.selvefen.mobile.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Starts the app (with a new user signed in first, unless told not to) and opens the Search tab. */
fun openSearchTab(signIn: Boolean = true): FragmentActivity {
    // With signIn false, callers sign in themselves or stay a guest.
    if (signIn) signInNewUser()
    val activity = launchApp()
    // tapped until the tab answers (the main screen sets its tabs up in a posted step)
    if (!runFor(15_000) { activity.findViewById<View>(R.id.search_nav_graph).performClick(); shown<SearchGroupsFragment>(activity) != null && "Get Strong" in visibleTexts(activity) })
        throw AssertionError("no search groupings: ${shownFragments(activity).map { it.javaClass.simpleName }} ${visibleTexts(activity)}")
    return activity
}

/** Types the text into the Search tab's box and presses the keyboard's search (enter) key. */
fun searchFor(activity: FragmentActivity, text: String) {
    val box = activity.findViewById<EditText>(R.id.searchTextInput)
    box.setText(text)
    // Both key-down and key-up of enter are sent, as a real key press produces. The 300 ms that
    // follows gives the search time to start before callers wait on its results.
    box.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
    box.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
    runFor(300)
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class SearchTest {
    /**
     * The !! fails the test if the classes result fragment is not shown when the list is read.
     */
    private fun classList(activity: FragmentActivity) =
        shown<ClassesSearchResultFragment>(activity)!!.requireView().findViewById<RecyclerView>(R.id.searchResultRecyclerView)

    @Test
    fun groupingTilesInTheirColourOpenTheGroupingsClasses() {
        val activity = openSearchTab()
        val tiles = shown<SearchGroupsFragment>(activity)!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Position 0 is the Yoga grouping. Its tile and the detail page's colour bar are both
        // expected in the app's green background colour.
        val yoga = tiles.findViewHolderForAdapterPosition(0)!!.itemView
        val green = ContextCompat.getColor(activity, R.color.glo_greenBackgroundColor)
        // The tile's background is cast to ColorDrawable; a different drawable type would fail the
        // test with a ClassCastException.
        assertEquals(green, (yoga.findViewById<View>(R.id.backgroundView).background as ColorDrawable).color)

        yoga.performClick()
        waitUntil(what = "the grouping's classes") { "Sunrise Flow" in visibleTexts(activity) }
        val detail = shown<SearchGroupsDetailFragment>(activity)!!.requireView()
        assertEquals("Yoga", detail.findViewById<android.widget.TextView>(R.id.titleTextView).text)
        // The colour carries over from tile to detail page, checked the same way on
        // navigationColorView.
        assertEquals(green, (detail.findViewById<View>(R.id.navigationColorView).background as ColorDrawable).color)
        // the shelves' tabs flattened into one list: "Short" (10, 15 min), then "Long" yoga classes
        assertTrue(visibleTexts(activity).containsAll(listOf("Gentle Morning Hatha", "Sunrise Flow", "Hips and Hamstrings")))
    }

    @Test
    fun searchShowsClassesAndProgramsWithTotalsAndOpensThem() {
        val activity = openSearchTab()
        searchFor(activity, "hatha")
        waitUntil(what = "the class results") { "Gentle Morning Hatha" in visibleTexts(activity) }
        // "2 classes" is the total for "hatha"; the Programs tab below shows "1 programs" for the
        // same query.
        assertTrue(visibleTexts(activity).containsAll(listOf("2 classes", "Hips and Hamstrings")))

        tapText(activity, "Programs")
        waitUntil(what = "the programs total") { "1 programs" in visibleTexts(activity) }
        tapText(activity, "Yoga Foundations")
        waitUntil(what = "the program page") { "Practise on my own time" in visibleTexts(activity) }

        activity.onBackPressedDispatcher.onBackPressed()     // back on the results, Programs tab still chosen
        waitUntil(what = "the results again") { "Yoga Foundations" in visibleTexts(activity) }
        tapText(activity, "Classes")
        // The Classes tab has to be chosen again, because back returned to the results with
        // Programs still selected.
        tapText(activity, "Gentle Morning Hatha")
        waitUntil(what = "class details") { shown<ClassDetailsFragment>(activity) != null }
    }

    @Test
    fun emptyTextKeepsTheGroupingsAndAnUnknownWordFindsNothing() {
        val activity = openSearchTab()
        // An empty query should leave the groupings in place instead of showing results. The
        // second of run time lets any unwanted navigation happen before the check.
        searchFor(activity, "")
        runFor(1_000)
        assertNotNull(shown<SearchGroupsFragment>(activity))

        searchFor(activity, "zzzz")
        waitUntil(what = "the empty result") { "0 classes" in visibleTexts(activity) }
        // The adapter count is checked as well as the total label, so a stale list under a "0
        // classes" label would still fail.
        assertEquals(0, classList(activity).adapter!!.itemCount)
    }

    @Test
    fun resultsPageOnScrollAndSortByDuration() {
        val activity = openSearchTab()
        // "e" matches all twelve classes, and the first page holds ten of them.
        searchFor(activity, "e")
        waitUntil(what = "the first page") { "12 classes" in visibleTexts(activity) && classList(activity).adapter!!.itemCount == 10 }
        // a finger scrolls a little at a time; near the end the next page loads
        waitUntil(what = "the second page") { classList(activity).scrollBy(0, 300); classList(activity).adapter!!.itemCount == 12 }

        tapText(activity, "Recent")       // the sort bar opens
        activity.findViewById<View>(R.id.durationButton).performClick()
        // Each poll scrolls to the top so both titles are laid out. The condition needs
        // Five-Minute Reset's index in the visible texts to be at least 0 and below Gentle Morning
        // Hatha's: indexes 2 and 5 pass, while a missing Five-Minute Reset gives -1 and fails.
        waitUntil(what = "the shortest class first") {
            classList(activity).scrollToPosition(0)
            visibleTexts(activity).indexOf("Five-Minute Reset") in 0 until visibleTexts(activity).indexOf("Gentle Morning Hatha")
        }
    }

    /** The Search tab showing the results for "e": all twelve classes. */
    private fun openAllResults(): FragmentActivity = openSearchTab().also { activity ->
        searchFor(activity, "e")
        // "12 classes" marks the unfiltered total that the filter tests start from.
        waitUntil(what = "the results") { "12 classes" in visibleTexts(activity) }
    }

    @Test
    fun filtersNarrowTheResultsAndClearAllWidensThemAgain() {
        val activity = openAllResults()

        tapText(activity, "Duration")
        tapText(activity, "<10")
        tapText(activity, "Apply")
        // The under-ten-minutes choice leaves three of the twelve classes.
        waitUntil(what = "the filtered results") { "3 classes" in visibleTexts(activity) }
        assertTrue(visibleTexts(activity).containsAll(listOf("Five-Minute Reset", "HIIT Express", "Gentle Morning Hatha")))

        // a modality narrows further, and the filter alone (no text) still searches
        searchFor(activity, "")
        tapText(activity, "meditation")
        waitUntil(what = "the meditation results") { "1 classes" in visibleTexts(activity) }
        // The filter string joins each chosen filter as (field:value), separated by commas. The
        // "<10" duration choice is stored as duration:10.
        assertEquals("(duration:10),(modality:meditation)", shown<SearchContainerFragment>(activity)!!.vm.filter)

        val chips = activity.findViewById<RecyclerView>(R.id.subfilterRecyclerView)
        // Scrolling the chip row toward its end lays out the "Clear all" chip before tapText looks
        // for it.
        chips.scrollToPosition(5)
        runFor(300)
        tapText(activity, "Clear all")
        waitUntil(what = "the groupings again") { shown<SearchGroupsFragment>(activity) != null }
        // Clearing returns to the groupings, and the filtered total no longer shows.
        assertFalse("3 classes" in visibleTexts(activity))

        // a style finds that style's programs too, and not the programs of other styles
        searchFor(activity, "")
        tapText(activity, "Style")
        tapText(activity, "Mat Pilates")
        tapText(activity, "Apply")
        // With no text, the Mat Pilates style alone narrows the list to two classes.
        waitUntil(what = "the style's classes") { "2 classes" in visibleTexts(activity) }
        tapText(activity, "Programs")
        waitUntil(what = "the style's program") { "Strong Core" in visibleTexts(activity) }
        // Yoga Foundations belongs to another style, so its absence shows that the style filter
        // reaches the programs too.
        assertFalse("Yoga Foundations" in visibleTexts(activity))
    }

    @Test
    fun moreFiltersStartFromTheChosenOnesAndChangeThemOnlyOnApply() {
        val activity = openAllResults()
        // A local function, so each call reads the view model's current filter after a change.
        fun filter() = shown<SearchContainerFragment>(activity)!!.vm.filter
        tapText(activity, "More Filters")
        tapText(activity, "With music")
        tapText(activity, "Mara Lindqvist")
        tapText(activity, "Apply")
        val chosen = filter()
        // The stored order is teacher first, then hasMusic, even though music was tapped first.
        assertEquals("(teachers.id:11),(hasMusic:true)", chosen)
        // opened again, the sheet starts from them: applied unchanged, both stay
        tapText(activity, "More Filters")
        tapText(activity, "Apply")
        assertEquals(chosen, filter())
        // a choice undone and the sheet closed without applying changes nothing
        tapText(activity, "More Filters")
        tapText(activity, "Mara Lindqvist")
        // Closes the sheet with its settingsButton instead of Apply. The button is looked up in
        // the last window from windows(), which holds the open sheet.
        windows(activity).last().findViewById<View>(R.id.settingsButton).performClick()
        runFor(500)
        tapText(activity, "More Filters")
        tapText(activity, "Apply")
        // The sheet, reopened and applied, still starts from the first choice, so the undone
        // choice was never kept.
        assertEquals(chosen, filter())
    }

    @Test
    fun aFilterSheetOpenWhenTheDeviceTurnsIsClosedAndOpensAgainWithItsOptions() {
        val activity = openAllResults()
        tapText(activity, "Duration")
        // rotate returns the recreated activity, and later steps act on it through turned.
        var turned = rotate()
        // A sheet open when the device turns is expected to be gone from the new activity, not
        // restored.
        assertNull(shown<SearchFilterOptionDialog>(turned))
        tapText(turned, "More Filters")
        turned = rotate()
        // The More Filters sheet behaves the same way as the Duration sheet.
        assertNull(shown<SearchFilterMoreFiltersOptionDialog>(turned))
        tapText(turned, "Duration")
        // Opened again after the turns, the Duration sheet still lists its options, from "<10" to
        // "60".
        assertTrue(shown<SearchFilterOptionDialog>(turned) != null && visibleTexts(turned).containsAll(listOf("<10", "60")))
    }
}
