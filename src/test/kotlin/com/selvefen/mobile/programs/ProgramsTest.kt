/*
 * Robolectric tests of the teacher, style and program screens, reached the way a user reaches
 * them: through search. openTeacherPage and openProgram walk from the Search tab to the teacher
 * page or to the Yoga Foundations program, and each test continues from the activity they return.
 * Apart from what the screens show, the tests read state back through the RegisteredApi held in
 * Koin's GlobalContext: followed teachers, enrolled programs, and a program's schedule and status.
 * Each flow is run to its last value. Enrolment is covered four ways: practising on one's own
 * time, setting a schedule, quitting, and a guest who cannot enrol. Two tests turn the device with
 * rotate() and check that the program shows again.
 */
package com.selvefen.mobile.programs

import android.view.View
import android.widget.EditText
import android.view.KeyEvent
import androidx.fragment.app.FragmentActivity
import com.selvefen.mobile.R
import com.selvefen.mobile.RobolectricApp
import com.selvefen.mobile.activities.LocalPlayerActivity
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.remote.api.RegisteredApi
import com.selvefen.mobile.screens.tabs.forYou.lessonDetails.ClassDetailsFragment
import com.selvefen.mobile.screens.tabs.forYou.programScreen.GeneralProgramFragment
import com.selvefen.mobile.screens.tabs.forYou.programScreen.ProgramScheduleDayFragment
import com.selvefen.mobile.screens.tabs.forYou.programScreen.ProgramScheduleTimeFragment
import com.selvefen.mobile.screens.tabs.forYou.programScreen.UserProgramFragment
import com.selvefen.mobile.screens.tabs.forYou.teacherScreen.ProgramsAllAFragment
import com.selvefen.mobile.screens.tabs.forYou.teacherScreen.StyleDetailsFragment
import com.selvefen.mobile.search.openSearchTab
import com.selvefen.mobile.rotate
import com.selvefen.mobile.runFor
import com.selvefen.mobile.search.searchFor
import com.selvefen.mobile.shown
import com.selvefen.mobile.signInNewUser
import com.selvefen.mobile.tapText
import com.selvefen.mobile.visibleTexts
import com.selvefen.mobile.waitUntil
import java.net.URL
import java.util.TimeZone
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ProgramsTest {
    /**
     * A getter, so the API is looked up in Koin's global container at each use and nothing is
     * fetched when the test instance is built.
     */
    private val api get() = GlobalContext.get().get<RegisteredApi>()
    /**
     * Blocks until the teachers flow completes, takes its last emission and maps it to teacher
     * ids. Each !! turns a missing field into a NullPointerException that fails the test.
     */
    private fun followedTeacherIds() = runBlocking { api.teachers().last().data!!.teachers!!.map { it!!.teacher!!.id } }
    /**
     * Same pattern for enrolments. These ids are compared as strings ("201" below), while teacher
     * ids are compared as Long (11L).
     */
    private fun enrolledProgramIds() = runBlocking { api.getUserPrograms().last().data!!.programs!!.map { it!!.program!!.id } }

    /** Search -> a Hatha class -> its details -> its teacher, as a user goes there. */
    private fun openTeacherPage(): FragmentActivity {
        val activity = openSearchTab()
        searchFor(activity, "hatha")
        waitUntil(what = "the class results") { "Gentle Morning Hatha" in visibleTexts(activity) }
        tapText(activity, "Gentle Morning Hatha")
        // Waits for both the details fragment and the teacher's name, because the next step taps
        // that name.
        waitUntil(what = "class details") { shown<ClassDetailsFragment>(activity) != null && "Mara Lindqvist" in visibleTexts(activity) }
        tapText(activity, "Mara Lindqvist")
        // "3 styles" is the text on the teacher page that shows its data has loaded.
        waitUntil(what = "the teacher page") { "3 styles" in visibleTexts(activity) }
        return activity
    }

    /** Search -> Programs tab -> "Yoga Foundations". */
    private fun openProgram(signIn: Boolean = true): FragmentActivity {
        // signIn is passed through, so a caller who has already signed in, or who wants to stay a
        // guest, skips the new-user sign-in inside openSearchTab.
        val activity = openSearchTab(signIn)
        searchFor(activity, "foundations")
        waitUntil(what = "the program result") { "Yoga Foundations" in visibleTexts(activity) }
        // The result shows under the Programs tab, so that tab is chosen before the program title
        // is tapped.
        tapText(activity, "Programs")
        tapText(activity, "Yoga Foundations")
        // Either fragment is accepted because enrolment decides which one opens. The quitting test
        // enrols first and expects UserProgramFragment; a user who is not enrolled gets
        // GeneralProgramFragment.
        waitUntil(what = "the program page") { shown<GeneralProgramFragment>(activity) != null || shown<UserProgramFragment>(activity) != null }
        return activity
    }

    @Test
    fun teacherPageShowsTheTeacherFollowsUnfollowsAndPlaysTheBioVideo() {
        val activity = openTeacherPage()
        assertTrue(visibleTexts(activity).containsAll(listOf("Mara Lindqvist", "Hatha", "Yin", "1 programs", "Yoga Foundations")))

        tapText(activity, "Follow")
        waitUntil(what = "Unfollow") { "Unfollow" in visibleTexts(activity) }
        // Following is checked on the backend as well as on the button: the followed list must be
        // exactly teacher 11. The SearchTest filter string shows the same id for Mara Lindqvist.
        assertEquals(listOf(11L), followedTeacherIds())
        tapText(activity, "Unfollow")
        waitUntil(what = "Follow") { "Follow" in visibleTexts(activity) }
        // After unfollowing, the list must be empty, not just missing one entry.
        assertEquals(emptyList<Long>(), followedTeacherIds())

        activity.findViewById<View>(R.id.thumbnail).performClick()
        // The thumbnail tap is checked through Robolectric's record of started activities, so no
        // player actually runs. nextStartedActivity takes the next recorded intent, and its
        // component must name LocalPlayerActivity.
        assertEquals(LocalPlayerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun stylePageShowsProgramsTeachersClassesAndItsSearchRequeriesThem() {
        val activity = openTeacherPage()
        tapText(activity, "Hatha")
        // Waits for both the fragment and its teacher total, so the asserts that follow read a
        // loaded page.
        waitUntil(what = "the style page") { shown<StyleDetailsFragment>(activity) != null && "1 teachers" in visibleTexts(activity) }
        assertTrue(visibleTexts(activity).containsAll(listOf("Held postures with attention to alignment.", "1 programs", "Yoga Foundations")))

        val box = shown<StyleDetailsFragment>(activity)!!.requireView().findViewById<EditText>(R.id.searchTextInput)
        box.setText("hips")
        // Only the ACTION_UP half of enter is sent, unlike searchFor, which sends both halves. The
        // style page's search is expected to fire on the up event alone.
        box.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        waitUntil(what = "the Hatha class matching \"hips\"") { "Hips and Hamstrings" in visibleTexts(activity) }
        assertTrue("1 classes" in visibleTexts(activity))
        // "Gentle Morning Hatha" is a Hatha class that does not match "hips". Its absence shows
        // the list was replaced by the new query, not added to.
        assertFalse("Gentle Morning Hatha" in visibleTexts(activity))

        // another search brings its programs back in place of the cleared ones
        box.setText("foundations")
        box.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        waitUntil(what = "the Hatha program matching \"foundations\"") { "Yoga Foundations" in visibleTexts(activity) }
    }

    @Test
    fun seeAllShowsTheTeachersProgramsAndOpensOne() {
        val activity = openTeacherPage()
        tapText(activity, "View all")
        // The fragment check alone is not enough; the wait also needs the teacher's program in the
        // list.
        waitUntil(what = "all programs") { shown<ProgramsAllAFragment>(activity) != null && "Yoga Foundations" in visibleTexts(activity) }
        assertFalse("Strong Core" in visibleTexts(activity))     // another teacher's program
        tapText(activity, "Yoga Foundations")
        // Opening a program from the full list must lead to the general page, because this user
        // has not enrolled.
        waitUntil(what = "the program page") { shown<GeneralProgramFragment>(activity) != null }
    }

    @Test
    fun programDetailsShowWeeksAndPractisingOnMyOwnTimeEnrols() {
        val activity = openProgram()
        // The general page shows the description, the first week and the schedule button before
        // any enrolment.
        assertTrue(visibleTexts(activity).containsAll(listOf("Yoga Foundations", "Two weeks to build a steady home practice.", "Week 1", "Set my schedule")))

        tapText(activity, "Practise on my own time")
        waitUntil(what = "the enrolled view") { "0% complete" in visibleTexts(activity) }
        // The program's id on the backend is "201", the same id the quitting test passes to
        // enrollUserProgram.
        assertEquals(listOf("201"), enrolledProgramIds())
    }

    @Test
    fun settingAScheduleEnrolsWithTheChosenDaysTimesAndTimezone() {
        val activity = openProgram()
        tapText(activity, "Set my schedule")
        // Each step of the schedule flow waits for its own fragment before tapping, because
        // tapText acts on whatever is laid out.
        waitUntil(what = "the days") { shown<ProgramScheduleDayFragment>(activity) != null }
        tapText(activity, "TUE")           // two classes a week: Monday and Wednesday preset, Monday makes way
        tapText(activity, "Next")
        waitUntil(what = "the times") { shown<ProgramScheduleTimeFragment>(activity) != null }
        activity.findViewById<View>(R.id.secondEveningButton).performClick()     // Tuesday evening
        tapText(activity, "Next")
        waitUntil(what = "the enrolled view") { "0% complete" in visibleTexts(activity) }

        // single() fails the test unless the user has exactly one enrolment.
        val enrolled = runBlocking { api.getUserPrograms().last().data!!.programs!!.single()!! }
        val days = runBlocking { api.getUserProgramById(enrolled.id!!).last().data!!.program!!.scheduling!!.days!! }
        // Order matters: Wednesday keeps its morning preset and comes before the newly chosen
        // Tuesday evening.
        assertEquals(listOf("wednesday" to "morning", "tuesday" to "evening"), days.map { it!!.day to it.time })
        val token = GlobalContext.get().get<Prefs>().authData!!.token
        // The enrolment's raw JSON is fetched straight from the backend's me/programs endpoint
        // with the stored bearer token, so the timezone field can be checked as sent.
        val json = (URL(RobolectricApp.backend.baseUrl() + "me/programs/" + enrolled.id).openConnection()
            .apply { setRequestProperty("Authorization", "Bearer $token") }).getInputStream().reader().readText()
        // The expected zone is the JVM default, which is the zone the app reports when the user
        // enrols.
        assertTrue(json.contains("\"timezone\":\"${TimeZone.getDefault().id}\""))
    }

    @Test
    fun enrolledProgramShowsProgressAndQuittingAbandonsIt() {
        signInNewUser()
        // Enrols through the API before the screen opens, so the page should open on
        // UserProgramFragment. The returned enrolment id is kept to check its status after
        // quitting.
        val enrolment = runBlocking { api.enrollUserProgram(null, null, "201").last().data!!.program!!.id!! }
        // signIn = false because the user signed in above; signInNewUser would otherwise run a
        // second time.
        openProgram(signIn = false).let { waitUntil(what = "the enrolled view") { shown<UserProgramFragment>(it) != null } }
        // turning the device shows the program again, not an empty page
        val activity = rotate()
        waitUntil(what = "the enrolled view again") { "0% complete" in visibleTexts(activity) }
        assertTrue(visibleTexts(activity).containsAll(listOf("0% complete", "Now up:", "Coming up:", "Gentle Morning Hatha")))

        tapText(activity, "Quit")
        waitUntil(what = "the general program page") { shown<GeneralProgramFragment>(activity) != null }
        // Quitting is read back as status "abandoned" on the same enrolment, while the enrolled
        // list comes back empty.
        assertEquals("abandoned", runBlocking { api.getUserProgramById(enrolment).last().data!!.program!!.status })
        assertEquals(emptyList<String>(), enrolledProgramIds())
    }

    @Test
    fun aGuestSeesTheProgramButCannotEnrol() {
        openProgram(signIn = false)
        // rotate returns the recreated activity, and every later step uses that one, not the
        // activity openProgram returned.
        val activity = rotate()   // the device turned: the program shows again
        waitUntil(what = "the program again") { shown<GeneralProgramFragment>(activity) != null && "Practise on my own time" in visibleTexts(activity) }
        tapText(activity, "Practise on my own time")
        // After two seconds, a guest's tap must leave the general page with its weeks in place and
        // no Quit button, which the enrolled view shows.
        runFor(2_000)
        assertTrue(shown<GeneralProgramFragment>(activity) != null && "Week 1" in visibleTexts(activity))
        assertFalse("Quit" in visibleTexts(activity))
    }
}
