package com.selvefen.mobile.foryou

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.selvefen.mobile.R
import com.selvefen.mobile.launchApp
import com.selvefen.mobile.runFor
import com.selvefen.mobile.screens.tabs.forYou.lessonDetails.ClassDetailsFragment
import com.selvefen.mobile.shown
import com.selvefen.mobile.waitUntil
import com.selvefen.mobile.windows
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/** The view showing the text in the topmost window that has one. */
private fun onTop(activity: FragmentActivity, text: String): View? {
    fun find(v: View): View? = when {
        !v.isShown -> null
        v is TextView && v.text.toString().equals(text, ignoreCase = true) -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }
    return windows(activity).reversed().firstNotNullOfOrNull { find(it) }
}

/**
 * Swipes through the lists on screen as a user looks for something (each row to its end, then the
 * page down) until a view shows the text, topmost window first; null when none does.
 */
fun find(activity: FragmentActivity, text: String): View? {
    fun lists(v: View): List<RecyclerView> = if (!v.isShown) emptyList() else
        (if (v is RecyclerView) listOf(v) else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { lists(v.getChildAt(it)) } else emptyList())
    val done = HashSet<RecyclerView>()
    windows(activity).takeLast(1).flatMap { lists(it) }.forEach { it.scrollToPosition(0) }
    runFor(150)
    repeat(80) {
        onTop(activity, text)?.let { return it }
        val all = windows(activity).takeLast(1).flatMap { lists(it) }
        val row = all.firstOrNull { it !in done && it.canScrollHorizontally(1) }
        if (row != null) row.scrollBy(700, 0).also { if (!row.canScrollHorizontally(1)) done += row }
        else all.lastOrNull { it.canScrollVertically(1) }?.scrollBy(0, 700) ?: return onTop(activity, text)
        runFor(150)
    }
    return null
}

/** Taps the text where a finger would: the innermost view around it that takes taps. */
fun tap(activity: FragmentActivity, text: String) {
    val shown = find(activity, text) ?: throw AssertionError("no \"$text\" on screen")
    var v: View? = shown
    while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
    if (v != null) v.performClick() else {   // a list that reads touches: a finger down and up on the text
        val at = IntArray(2).also { shown.getLocationInWindow(it) }
        val x = at[0] + shown.width / 2f
        val y = at[1] + shown.height / 2f
        listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).forEach {
            val e = android.view.MotionEvent.obtain(0, 0, it, x, y, 0)
            shown.rootView.dispatchTouchEvent(e)
            e.recycle()
        }
    }
    runFor(600)
}

/** What the server holds, read through the app's own API client. */
fun <T> server(call: suspend com.selvefen.mobile.core.remote.api.RegisteredApi.() -> kotlinx.coroutines.flow.Flow<com.selvefen.mobile.core.remote.Event<T>>): T? =
    runBlocking { GlobalContext.get().get<com.selvefen.mobile.core.remote.api.RegisteredApi>().call().last().data }

/** A visitor who skipped onboarding without signing in. */
fun asGuest() = GlobalContext.get().get<com.selvefen.mobile.core.database.Prefs>().setOnboardPassed()

/** Signs out (the stored login wiped) and closes the app: the next launch is logged out. */
fun asGuestAfter(app: FragmentActivity) {
    GlobalContext.get().get<com.selvefen.mobile.core.database.Prefs>().clear()
    app.finish()
    asGuest()
}

fun userId() = GlobalContext.get().get<com.selvefen.mobile.core.database.Prefs>().authData?.user?.data?.id ?: ""

/** Closes the sheets on screen (the sign-up sheet a logged-out start shows), as a user swipes them away. */
fun closeSheets(app: FragmentActivity) {
    com.selvefen.mobile.shownFragments(app).filterIsInstance<androidx.fragment.app.DialogFragment>().forEach { it.dismiss() }
    runFor(300)
}

/** Starts the app and opens a For You class's details, as a user taps its card. */
fun openClass(title: String = "Sunrise Flow"): FragmentActivity {
    val app = launchApp()
    closeSheets(app)
    tap(app, title)
    waitUntil(what = "the class details") { shown<ClassDetailsFragment>(app) != null && find(app, "A short flow to greet the day.") != null }
    return app
}

/** Taps the class video's thumbnail on the class details and waits for the player the app starts. */
fun playThumbnail(app: FragmentActivity) {
    var v: View? = shown<ClassDetailsFragment>(app)!!.requireView().findViewById(R.id.thumbnail)
    while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
    v!!.performClick()
    waitUntil(what = "the player") { shadowOf(app).peekNextStartedActivity()?.component != null }
}

/** The next activity the app started, past the system's permission requests. */
fun nextStarted(app: FragmentActivity): android.content.Intent? = generateSequence { org.robolectric.Shadows.shadowOf(app).nextStartedActivity }
    .firstOrNull { it.action != android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS }
