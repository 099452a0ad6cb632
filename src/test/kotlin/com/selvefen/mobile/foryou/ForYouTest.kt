/*
 * Robolectric UI tests of the For You tab: each test signs in a new user or sets up a guest,
 * launches the app and drives it by tapping on-screen texts. Assertions check what the screen
 * shows and, through the server block, what the backend recorded, such as a goal's target and
 * status or a livestream's subscribed flag. waitUntil polls for asynchronous loads with a
 * description of what it waits for, and runFor lets timed work finish. The tests rely on the
 * backend's seeded catalog, since the same class titles and attendance counts recur.
 */
package com.selvefen.mobile.foryou

import com.selvefen.mobile.activities.LocalPlayerActivity
import com.selvefen.mobile.launchApp
import com.selvefen.mobile.screens.dialogs.join_us_dialog.JoinUsDialog
import com.selvefen.mobile.screens.tabs.forYou.collectionDetails.CollectionDetailsFragment
import com.selvefen.mobile.screens.tabs.forYou.forYouMain.LiveDetailsFragment
import com.selvefen.mobile.screens.tabs.forYou.forYouMain.LivestreamScheduleDialog
import com.selvefen.mobile.screens.tabs.forYou.lessonDetails.ClassDetailsFragment
import com.selvefen.mobile.screens.tabs.forYou.path.PathDetailsFragment
import com.selvefen.mobile.runFor
import com.selvefen.mobile.screens.tabs.forYou.forYouMain.SetGoalFragment
import com.selvefen.mobile.shown
import com.selvefen.mobile.shownFragments
import com.selvefen.mobile.signInNewUser
import com.selvefen.mobile.viewWithText
import com.selvefen.mobile.waitUntil
import com.shawnlin.numberpicker.NumberPicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The For You tab: duration filter, weekly goal, live streams, announcements, paths. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ForYouTest {

    @Test
    fun durationFilterReloadsTheShelvesForSignedInUsersOnly() {
        signInNewUser()
        val app = launchApp()
        // Before any filter the shelves list this 10 minute class; it is the marker that must
        // vanish once the 15 minute filter applies.
        assertNotNull(find(app, "Gentle Morning Hatha"))   // 10 min
        // If the cached reload landed after the filter tap, it could put the unfiltered shelves
        // back and make the wait below pass or fail by timing.
        runFor(2_500)   // the start's 2 s network check ends in an unfiltered (cached) reload
        tap(app, "15 min")
        // Polls for up to 30 seconds until the 10 minute class is gone, which shows the filtered
        // shelves replaced the unfiltered ones.
        waitUntil(30_000, "the 15 minute shelves") { find(app, "Gentle Morning Hatha") == null }
        assertNotNull(find(app, "Sunrise Flow"))
        tap(app, "15 min")   // a second tap clears the filter
        // There is no wait here, so the unfiltered class must be back by the time the tap has been
        // handled.
        assertNotNull(find(app, "Gentle Morning Hatha"))
    }

    @Test
    fun guestsSeeNoDurationFilter() {
        asGuest()
        val app = launchApp()
        // The sheets are closed first so that the taps and lookups below reach the tab itself.
        closeSheets(app)
        // Sunrise Flow proves the shelves loaded, so the missing 15 min chip below is not just a
        // load that has not finished yet.
        assertNotNull(find(app, "Sunrise Flow"))
        assertNull(find(app, "15 min"))
    }

    @Test
    fun weeklyGoalIsSetEditedAndHidden() {
        signInNewUser()
        val app = launchApp()
        tap(app, "SET MY TARGET")
        val picker = shown<SetGoalFragment>(app)!!.requireView().findViewById<NumberPicker>(com.selvefen.mobile.R.id.number_picker)
        assertEquals(0, picker.value)   // no goal yet: the picker starts at 0
        picker.smoothScroll(true, 4)   // a swipe; the screen's frames drive the picker's scroller
        // Each poll calls computeScroll to step the scroll along; the wait ends once some view
        // shows 4, the target picked.
        waitUntil(what = "the target") { picker.computeScroll(); viewWithText(app, "4") != null }
        tap(app, "Save")
        // The card reads 0 of 4: no classes done yet against the new target of 4.
        waitUntil(what = "the goal card") { find(app, "0 of 4 classes this week") != null }
        // single() fails if saving made more than one goal on the server.
        assertEquals(4, server { goals() }?.goals?.single()?.target)
        tap(app, "0 of 4 classes this week")
        // Reopening the editor starts at the saved target 4, not at 0 as for a new user.
        assertEquals(4, shown<SetGoalFragment>(app)!!.requireView().findViewById<NumberPicker>(com.selvefen.mobile.R.id.number_picker).value)
        tap(app, "Hide goals")
        // Hiding is checked on the server as status "hidden", and the next line checks that the
        // editor closed.
        waitUntil(what = "the goal hidden") { server { goals() }?.goals?.single()?.status == "hidden" }
        assertNull(shown<SetGoalFragment>(app))
    }

    @Test
    fun countMeInSubscribesToALiveStreamAndCancelUndoesIt() {
        signInNewUser()
        val app = launchApp()
        tap(app, "Count me in")
        // Subscribing moves the count from 17 to 18; both the new count and the Cancel button must
        // show before the wait ends.
        waitUntil(what = "the subscription") { find(app, "18 attending") != null && find(app, "Cancel") != null }
        assertEquals(true, server { getLivestream("602") }?.livestream?.subscribed)
        tap(app, "Cancel")
        // Cancelling brings back 17 and the Count me in button.
        waitUntil(what = "the cancellation") { find(app, "17 attending") != null && find(app, "Count me in") != null }
    }

    @Test
    fun guestsCannotCountThemselvesIn() {
        asGuest()
        val app = launchApp()
        closeSheets(app)
        tap(app, "Count me in")
        // The pause gives any request time to finish, so an unchanged count of 17 and no Cancel
        // show the tap was refused.
        runFor(1_000)
        assertNotNull(find(app, "17 attending"))
        assertNull(find(app, "Cancel"))
    }

    @Test
    fun theScheduleCalendarSendsUsersWithoutFullAccessToThePaywall() {
        signInNewUser()
        val app = launchApp()
        tap(app, "SCHEDULE")
        waitUntil(what = "the calendar") { shown<LivestreamScheduleDialog>(app) != null }
        // The calendar opens on today: the stream that began 10 minutes ago, or just after midnight the next one
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Date())
        // Takes the first stream whose dateLive begins with today's yyyy-MM-dd day, formatted with
        // Locale.ENGLISH so the digits match the server's format; first throws if no stream falls
        // on today.
        val live = shown<LivestreamScheduleDialog>(app)!!.args.lives!!.livestreams!!.first { it?.livestream?.dateLive!!.startsWith(today) }
        tap(app, live!!.livestream!!.name!!)
        waitUntil(what = "the paywall") { shown<JoinUsDialog>(app) != null }
    }

    @Test
    fun liveDetailsPlayTheStreamOnlyWithFullAccess() {
        signInNewUser()
        val app = launchApp()
        tap(app, "Live Morning Flow")
        waitUntil(what = "the live details") { shown<LiveDetailsFragment>(app) != null }
        assertNotNull(find(app, "Flow together in real time."))
        tap(app, "Practice now")
        waitUntil(what = "the paywall") { shown<JoinUsDialog>(app) != null }

        // The same test then covers the paid case: a new paid user and a new launch.
        signInNewUser(paid = true)
        val paid = launchApp()
        tap(paid, "Live Morning Flow")
        waitUntil(what = "the live details") { shown<LiveDetailsFragment>(paid) != null }
        tap(paid, "Practice now")
        val player = nextStarted(paid)!!
        // The started intent must target LocalPlayerActivity, so Practice now opened the player
        // rather than the paywall.
        assertEquals(LocalPlayerActivity::class.java.name, player.component?.className)
    }

    @Test
    fun anAnnouncementOpensTheCollectionItLinks() {
        signInNewUser()
        val app = launchApp()
        tap(app, "Explore")
        // The wait needs the collection's description as well as the fragment, so the data has
        // loaded and not just the screen.
        waitUntil(what = "the collection") { shown<CollectionDetailsFragment>(app) != null && find(app, "Classes for the end of a long day.") != null }
        assertNotNull(find(app, "Deep Yin for Sleep"))
    }

    @Test
    fun aPathShowsItsClassesByIntensityAndOpensThem() {
        signInNewUser()
        val app = launchApp()
        tap(app, "Yoga paths")
        waitUntil(what = "the path") { shown<PathDetailsFragment>(app) != null && find(app, "Gentle Morning Hatha") != null }
        // Two taps switch the path from its relaxing version to the intense one; the wait is on
        // Power Vinyasa, a class of the intense version.
        tap(app, "Relaxing Intensity")
        tap(app, "Intense intensity")
        waitUntil(what = "the intense path") { find(app, "Power Vinyasa") != null }
        assertNotNull(find(app, "Build heat and strength with flowing sequences."))   // its own description
        tap(app, "Power Vinyasa")
        waitUntil(what = "the class details") { shown<ClassDetailsFragment>(app) != null }
    }
}
