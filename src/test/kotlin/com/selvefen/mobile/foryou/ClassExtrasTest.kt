/*
 * Robolectric tests for the extras on a class's details screen: the cast button and class history,
 * scheduling to the device calendar, and offline downloads. Each test signs in a fresh user, free
 * or paid, and opens the class through the shared helpers. It then drives taps and checks the
 * intents the app started, the server state, or what the library lists. The nested Calendar
 * provider answers every calendar query with rows built from its companion's locations list, which
 * a test sets before registering the provider.
 */
package com.selvefen.mobile.foryou

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.provider.CalendarContract.Events
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.selvefen.mobile.R
import com.selvefen.mobile.activities.LocalPlayerActivity
import com.selvefen.mobile.runFor
import com.selvefen.mobile.screens.dialogs.join_us_dialog.JoinUsDialog
import com.selvefen.mobile.screens.tabs.forYou.alarm.AlarmBottomDialogFragment
import com.selvefen.mobile.screens.tabs.forYou.lessonDetails.ClassDetailsFragment
import com.selvefen.mobile.screens.tabs.forYou.more.MoreBottomDialogFragment
import com.selvefen.mobile.shown
import com.selvefen.mobile.signInNewUser
import com.selvefen.mobile.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Casting and class history, the calendar schedule and offline downloads of a class. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ClassExtrasTest {

    /**
     * Opens the library tab, gives it a second of looper time to load, then taps the named entry.
     */
    private fun openLibrary(app: FragmentActivity, entry: String) {
        app.findViewById<View>(R.id.menu__library).performClick()
        runFor(1_000)
        tap(app, entry)
    }

    @Test
    fun withTheCastButtonShownTheLocalPlayerPostsTheClassHistory() {
        signInNewUser()
        val app = openClass()
        // The cast button must already be visible on the details fragment's own view before
        // playback starts.
        assertTrue(shown<ClassDetailsFragment>(app)!!.requireView().findViewById<View>(R.id.mediaRouteButton).isShown)
        playThumbnail(app)
        // The intent the app started is handed to a real LocalPlayerActivity that Robolectric
        // builds and sets up, so the player itself plays and reports history.
        val player = Robolectric.buildActivity(LocalPlayerActivity::class.java, nextStarted(app)).setup()
        // The longer 15-second wait lets the preview play out, and the activity finishing marks
        // its end.
        waitUntil(15_000, "the preview played to its end") { player.get().isFinishing }
        // Polls the first ten history entries until one holds the class with id 103.
        waitUntil(what = "the class in the history") { server { getClassHistory(1, 10) }?.classes.orEmpty().any { it?.`class`?.id == "103" } }
        player.destroy()
    }

    @Test
    fun schedulingAClassNeedsFullAccess() {
        signInNewUser()
        val app = openClass()
        tap(app, "SCHEDULE")
        // A free user gets the paywall, and the date-time picker must never open.
        waitUntil(what = "the paywall") { shown<JoinUsDialog>(app) != null }
        assertNull(shown<AlarmBottomDialogFragment>(app))
    }

    @Test
    fun aScheduledClassGoesToTheCalendarAndTheScheduleListsIt() {
        signInNewUser(paid = true)
        val app = openClass()
        tap(app, "SCHEDULE")
        waitUntil(what = "the date-time picker") { shown<AlarmBottomDialogFragment>(app) != null }
        tap(app, "Add to calendar")
        // The calendar insert is the next activity the app starts after Add to calendar, skipping
        // any permission requests.
        val insert = nextStarted(app)!!
        assertEquals(Intent.ACTION_INSERT to Events.CONTENT_URI, insert.action to insert.data)
        assertEquals("Sunrise Flow", insert.getStringExtra(Events.TITLE))
        assertEquals("https://www.studio.example/class/103", insert.getStringExtra(Events.EVENT_LOCATION))

        // the calendar app stores the event the intent carried, beside an event of its own
        Calendar.locations = listOf(insert.getStringExtra(Events.EVENT_LOCATION)!!, "Home", "https://www.studio.example/class/105/")
        // The provider is registered under the calendar authority that Events.CONTENT_URI uses, so
        // the app's calendar queries reach it. Its locations are set first because query reads
        // them.
        Robolectric.buildContentProvider(Calendar::class.java).create("com.android.calendar")
        shadowOf(app.application).grantPermissions(Manifest.permission.READ_CALENDAR)
        app.onBackPressedDispatcher.onBackPressed()
        openLibrary(app, "Class schedule")
        // Three calendar rows give a count of 2: the Home location is no class link, while the two
        // class links are expected to show as Sunrise Flow and Deep Yin for Sleep.
        waitUntil(what = "the scheduled classes") { find(app, "Class schedule (2)") != null && find(app, "Sunrise Flow") != null && find(app, "Deep Yin for Sleep") != null }
        tap(app, "Sunrise Flow")
        waitUntil(what = "its details") { shown<ClassDetailsFragment>(app) != null }
    }

    @Test
    fun aClassIsDownloadedForOfflineUseAndRemoved() {
        signInNewUser(paid = true)
        val app = openClass()
        tap(app, "MORE")
        tap(app, "Save to downloads")
        // The toast only confirms the download started; the list check below waits up to 20
        // seconds for it to finish.
        waitUntil(what = "the toast") { ShadowToast.getTextOfLatestToast() == "Downloading…" }
        app.onBackPressedDispatcher.onBackPressed()
        openLibrary(app, "Downloads")
        waitUntil(20_000, "the downloaded class") { find(app, "Sunrise Flow") != null }
        assertNotNull(find(app, "Downloads (1)"))   // its video and its soundtrack: one class

        tap(app, "Sunrise Flow")
        waitUntil(what = "the class details") { shown<ClassDetailsFragment>(app) != null }
        tap(app, "MORE")
        tap(app, "Remove from downloads")
        // Removing closes the More sheet; going back then returns to Downloads, which must show
        // its empty message.
        waitUntil(what = "the sheet closed") { shown<MoreBottomDialogFragment>(app) == null }
        app.onBackPressedDispatcher.onBackPressed()
        waitUntil(what = "no downloads") { find(app, "No downloads yet") != null }
    }

    /** The device calendar's events, as a calendar app holds them: only their locations matter here. */
    class Calendar : ContentProvider() {
        /**
         * Each query returns one row per location, whatever the uri, selection or sort. The
         * columns are named by the caller's projection, so it must name exactly seven, or addRow
         * throws. The location fills the last one.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            MatrixCursor(projection).apply { locations.forEach { addRow(arrayOf(1, "Yoga", "", 0, 0, "UTC", it)) } }
        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        /**
         * Writes change nothing: insert gives back no uri, and delete and update report zero rows.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

        companion object {
            /**
             * Shared by every instance; it must be set before the app queries the provider.
             */
            var locations = listOf<String>()
        }
    }
}
