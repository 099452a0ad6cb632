/*
 * Robolectric tests for the feedback screen after playback and for the in-app review prompt.
 * openAndWatch plays the class in a real player activity, while watched posts start and progress
 * history straight to the server. The seconds watched therefore decide whether feedback is asked.
 * askForReview sends the app's review sticky event twice, and reviewRequested reads the Play Core
 * log for a review request.
 */
package com.selvefen.mobile.foryou

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.selvefen.mobile.R
import com.selvefen.mobile.activities.LocalPlayerActivity
import com.selvefen.mobile.core.managers.EventBroadcastManager
import com.selvefen.mobile.core.models.server.AddClassHistoryRequest
import com.selvefen.mobile.core.models.server.AddClassHistoryRequest.ClassHistory
import com.selvefen.mobile.core.utilities.getTimeCode
import com.selvefen.mobile.launchApp
import com.selvefen.mobile.runFor
import com.selvefen.mobile.screens.classfeedback.ClassFeedbackFragment
import com.selvefen.mobile.screens.classfeedback.ClassFeedbackThankYouFragment
import com.selvefen.mobile.screens.tabs.forYou.lessonDetails.ClassDetailsFragment
import com.selvefen.mobile.shown
import com.selvefen.mobile.signInNewUser
import com.selvefen.mobile.typeInto
import com.selvefen.mobile.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** Class feedback after playback and the app-review prompt. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class FeedbackTest {

    @Test
    fun afterWatchingAClassTheUserRatesItAndIsThanked() {
        signInNewUser(paid = true)
        val app = openAndWatch(seconds = 120)   // 2 of the class's 15 minutes
        waitUntil(what = "the feedback screen") { shown<ClassFeedbackFragment>(app) != null && find(app, "Before you leave…") != null }
        // The fifth rating is clicked through its own view; the critique options appear only after
        // a rating.
        shown<ClassFeedbackFragment>(app)!!.requireView().findViewById<View>(R.id.customerFeedbackRating5).performClick()
        waitUntil(what = "the critiques") { find(app, "What did you enjoy?") != null && find(app, "Good pace") != null }
        tap(app, "Good pace")
        typeInto(app, "Tell us more", "Lovely calm cues")
        tap(app, "SUBMIT")
        waitUntil(what = "the thank-you page") { shown<ClassFeedbackThankYouFragment>(app) != null && find(app, "Thank you!") != null }
    }

    @Test
    fun underATenthOfTheClassWatchedNoFeedbackIsAsked() {
        signInNewUser(paid = true)
        // 60 of the class's 900 seconds is about 6.7%, under a tenth, whereas the 120 seconds of
        // the first test is about 13.3%.
        val app = openAndWatch(seconds = 60)
        // Two seconds of looper time give the feedback screen a chance to appear before its
        // absence is checked.
        runFor(2_000)
        assertNull(shown<ClassFeedbackFragment>(app))
        assertNotNull(shown<ClassDetailsFragment>(app))
    }

    @Test
    fun aPaidUserWithTwoClassesInHistoryIsAskedForAReview() {
        signInNewUser(paid = true)
        // Two classes, each with 600 seconds of progress, make up the history this test expects to
        // be enough for a review.
        watched("103", "104")
        askForReview(launchApp())
        assertTrue(reviewRequested())
    }

    @Test
    fun noReviewIsAskedWithoutFullAccessOrWithFewerThanTwoClasses() {
        signInNewUser()
        watched("103", "104")
        // The free user's activity is finished before switching to a paid user with one class. The
        // log persists, so the single check after covers both launches.
        askForReview(launchApp()).finish()
        signInNewUser(paid = true)
        watched("103")
        askForReview(launchApp())
        assertEquals(false, reviewRequested())
    }

    /** Opens Sunrise Flow, plays it, reports the part watched as the player's history service does, and closes the player. */
    private fun openAndWatch(seconds: Int): FragmentActivity {
        val app = openClass()
        playThumbnail(app)
        // The player is built from the intent the app started, and the history is then posted
        // directly with the chosen seconds.
        val player = Robolectric.buildActivity(LocalPlayerActivity::class.java, nextStarted(app)).setup()
        watched("103", seconds = seconds)
        // The player is closed before the caller looks for the feedback screen.
        player.pause().stop().destroy()
        return app
    }

    /**
     * Posts a start event at 0 and a progress event at the given seconds for each id, with
     * timecodes from getTimeCode in milliseconds; the default is 600 seconds.
     */
    private fun watched(vararg classIds: String, seconds: Int = 600) = classIds.forEach { id ->
        server { addClassHistory(AddClassHistoryRequest(listOf("start" to 0, "progress" to seconds).map { (event, at) ->
            ClassHistory(id, "test-device", event, timecode = getTimeCode(at * 1000L), timestamp = "2024-05-01T08:00:00Z") })) }
    }

    /** The app's review check, as its sticky event runs it (twice: a first qualifying look only marks it pending). */
    private fun askForReview(app: FragmentActivity): FragmentActivity = app.also {
        // Each send gets 1.5 seconds of looper time so that its check finishes before the next
        // send.
        repeat(2) {
            GlobalContext.get().get<EventBroadcastManager>().sendStickyEvent(EventBroadcastManager.RxBroadCastEvent.updateAppReviewStatus)
            runFor(1_500)
        }
    }

    /** Whether the Play In-App Review client was asked for the review flow (it logs each request). */
    private fun reviewRequested() = ShadowLog.getLogsForTag("PlayCore").any { it.msg.contains("requestInAppReview") }
}
