package com.selvefen.mobile.auth

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.selvefen.mobile.R
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.runFor
import com.selvefen.mobile.screens.tabs.forYou.forYouMain.ClassesDashboardFragment
import com.selvefen.mobile.shown
import com.selvefen.mobile.shownFragments
import com.selvefen.mobile.signInNewUser
import com.selvefen.mobile.viewWithText
import com.selvefen.mobile.visibleTexts
import com.selvefen.mobile.windows
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext

val prefs: Prefs get() = GlobalContext.get().get()

fun <T> Flow<T>.result() = runBlocking { last() }

/**
 * A user with an account who is signed out on this device, past onboarding and the one-time
 * sign-up prompt (so the app opens on For You as a guest). Returns the e-mail (password "password1").
 */
fun signedOutUser(): String = signInNewUser().also {
    prefs.clear()
    prefs.setOnboardPassed()
    prefs.setDontAskForSignUp()
}

/** The web view of the topmost window that has one. */
fun webViewOnTop(activity: FragmentActivity): WebView? {
    fun find(v: View): WebView? = v as? WebView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    return windows(activity).asReversed().firstNotNullOfOrNull { find(it) }
}

/** Runs the app until the condition holds; on a time-out, says what is on screen. */
fun FragmentActivity.await(what: String, timeoutMs: Long = 10_000, condition: () -> Boolean) {
    if (!runFor(timeoutMs, condition))
        throw AssertionError("timed out waiting for $what; on screen: ${shownFragments(this).map { it.javaClass.simpleName }} ${visibleTexts(this)}")
}

private fun forYouList(a: FragmentActivity) = shown<ClassesDashboardFragment>(a)?.view?.findViewById<RecyclerView>(R.id.recyclerView)

/** Whether For You shows the text now; if not, scrolls on through it (from the top again at its end), as a user looks for it. */
fun forYouShows(a: FragmentActivity, text: String): Boolean {
    if (viewWithText(a, text) != null) return true
    forYouList(a)?.run { if (canScrollVertically(1)) scrollBy(0, height / 2) else scrollToPosition(0) }
    return false
}

/** The log-in button of the For You header, the list scrolled back to its top (null until laid out). */
fun forYouLogInButton(a: FragmentActivity): View? = forYouList(a)?.run {
    scrollToPosition(0)
    findViewHolderForAdapterPosition(0)?.itemView?.findViewById(R.id.btLogin)
}

/** Taps the log-in button of the For You header. */
fun tapForYouLogIn(a: FragmentActivity) {
    a.await("the log-in button") { forYouLogInButton(a)?.isShown == true }
    forYouLogInButton(a)!!.performClick()
    runFor(500)
}
