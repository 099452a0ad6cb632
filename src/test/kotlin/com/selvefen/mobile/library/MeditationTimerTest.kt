/*
 * Robolectric tests of the meditation timer reached from the Library tab: setting a duration, a
 * sound and chimes, saving a preset, picking it from the saved list, and running the player.
 * Durations are set straight on the TimeDurationPicker in milliseconds and confirmed by clicking
 * flAddToCalendar. Presets live in prefs, so tests add them there or read them back. The player's
 * time is read from the numberLabel text in mm:ss, or ∞ for an endless timer.
 */
package com.selvefen.mobile.library

import android.view.View
import android.widget.EditText
import android.widget.Switch
import com.selvefen.mobile.*
import com.selvefen.mobile.activities.RootActivity
import androidx.recyclerview.widget.RecyclerView
import com.selvefen.mobile.core.models.domain.MeditationTimer
import com.selvefen.mobile.screens.tabs.library.MeditationTimerConfigFragment
import com.selvefen.mobile.screens.tabs.library.MeditationTimerPlayerFragment
import com.selvefen.mobile.screens.tabs.library.SavedMeditationTimerFragment
import mobi.upod.timedurationpicker.TimeDurationPicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The meditation timer: configure, save a preset, find it in the list, play it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MeditationTimerTest {
    /**
     * Opens the Library and taps its meditation timer button; the pause lets the timer screen
     * appear.
     */
    private fun openTimer(): RootActivity = openLibrary().also {
        it.findViewById<View>(R.id.meditationTimerButton).performClick()
        runFor(1_000)
    }

    private fun label(a: RootActivity) = a.findViewById<android.widget.TextView>(R.id.numberLabel).text.toString()

    @Test
    fun configureSaveFindThePresetAndPlayIt() {
        signInNewUser()
        var a = openTimer()
        assertFalse(a.findViewById<View>(R.id.letsgoButton).isEnabled)   // no duration yet
        tapText(a, "Tap to edit")
        // 300_000 ms is 5 minutes, which the player later shows as 05:00.
        windows(a).firstNotNullOf { it.findViewById<TimeDurationPicker>(R.id.durationPicker) }.duration = 300_000
        windows(a).firstNotNullOf { it.findViewById<View>(R.id.flAddToCalendar) }.performClick(); runFor(500)
        tapText(a, "Evening Forest")
        tapText(a, "Save as preset")
        a.findViewById<EditText>(R.id.presetNameField).setText("Evening sit")
        tapText(a, "OK, let's go")
        // The preset is in prefs as soon as the session starts, before the app is restarted.
        assertEquals(listOf("Evening sit"), prefs().getMeditationTimersList().list.map { it.savedName })
        a.finish()
        a = openTimer()
        // With a preset stored, the timer opens on the saved list.
        assertTrue(shown<SavedMeditationTimerFragment>(a) != null)
        tapText(a, "Evening sit")
        tapText(a, "Start session")
        assertEquals("05:00", label(a))
        assertTrue("05:00 | Evening Forest" in visibleTexts(a))
        tapText(a, "Start")
        // Compares mm:ss strings as text, which works because the format is fixed: "04:59" <
        // "04:58" is false and "04:57" < "04:58" is true, so the wait ends once at least three
        // seconds show as elapsed.
        waitUntil(what = "the countdown") { label(a) < "04:58" }
        assertTrue("Pause" in visibleTexts(a))
    }

    @Test
    fun aFinishedTimerStartsOverOnStart() {
        continueAsGuest()
        val a = openTimer()
        tapText(a, "Tap to edit")
        // 2_000 ms gives a two-second countdown that ends quickly.
        windows(a).firstNotNullOf { it.findViewById<TimeDurationPicker>(R.id.durationPicker) }.duration = 2_000
        windows(a).firstNotNullOf { it.findViewById<View>(R.id.flAddToCalendar) }.performClick(); runFor(500)
        tapText(a, "Let's go")
        tapText(a, "Start")
        waitUntil(what = "the end of the countdown") { label(a) == "00:00" && "Start" in visibleTexts(a) }
        tapText(a, "Start")
        // A new start begins again from the full duration and shows 00:01 within its first second,
        // rather than staying at 00:00.
        waitUntil(what = "a new countdown") { label(a) == "00:01" }
    }

    @Test
    fun savedTimersShowOneSelectionAndTurningTheDeviceKeepsTheList() {
        continueAsGuest()
        // Two presets are stored straight in prefs under their names, with no screen involved.
        listOf("Morning sit", "Evening sit").forEach { prefs().addMeditationTimerToList(MeditationTimer(300, false, null, null, null, null, it)) }
        val a = openTimer()
        // Walks up the parents from the name's text view to the view whose parent is the
        // RecyclerView, which is the whole row.
        fun row(name: String) = generateSequence(viewWithText(a, name)) { it.parent as? View }.first { it.parent is RecyclerView }
        // A row counts as highlighted when its background came from the selected-background
        // drawable.
        fun highlighted(name: String) = shadowOf(row(name).background).createdFromResId == R.drawable.specific_teacher_selected_background
        tapText(a, "Morning sit")
        assertTrue(highlighted("Morning sit"))
        // deleting the other timer clears the selection: no row stays highlighted
        row("Evening sit").findViewById<View>(R.id.deleteButton).performClick()
        runFor(1_000)
        assertEquals(listOf("Morning sit"), prefs().getMeditationTimersList().list.map { it.savedName })
        assertFalse(highlighted("Morning sit"))
        // With no selection left, Start session is disabled.
        assertFalse(a.findViewById<View>(R.id.startSessionButton).isEnabled)

        // After the turn, the new activity must still show the saved list with the remaining
        // preset.
        val turned = rotate()
        assertTrue(shown<SavedMeditationTimerFragment>(turned) != null && "Morning sit" in visibleTexts(turned))
    }

    @Test
    fun anInfiniteTimerShowsNoCountdownButCountsTowardsItsChime() {
        continueAsGuest()
        val a = openTimer()
        a.findViewById<Switch>(R.id.infinitySwitch).isChecked = true
        assertTrue("∞" in visibleTexts(a))
        tapText(a, "30s")
        // Along with 30s, the first option of the interval chime list is picked.
        a.findViewById<RecyclerView>(R.id.intervalChimeRecyclerView).getChildAt(0).performClick(); runFor(500)
        tapText(a, "Let's go")
        assertTrue(shown<MeditationTimerPlayerFragment>(a) != null)
        tapText(a, "Start")
        val chime = a.findViewById<android.widget.ProgressBar>(R.id.chimeProgressBar)
        // The time stays ∞, but the chime's progress bar must show and advance.
        waitUntil(what = "the chime's progress") { chime.visibility == View.VISIBLE && chime.progress >= 1 }
        assertEquals("∞", label(a))
    }
}
