package com.selvefen.mobile

import android.Manifest
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import java.io.File
import java.time.Duration
import com.segment.analytics.Analytics
import com.selvefen.mobile.core.remote.RetrofitFactory
import com.selvefen.stubs.backend.LocalBackend
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import kotlinx.coroutines.flow.last
import timber.log.Timber

/**
 * The app as Robolectric hosts it (robolectric.properties names it), pointed at the local backend:
 * the device grants INTERNET at install time, Robolectric does not; and Robolectric builds a new
 * App for every test in one JVM, so what App.onCreate registers once per process (Koin, the Segment
 * singleton, Timber trees, the download manager tied to the first App) is released before the next
 * App starts, and so is the LocalBroadcastManager on which earlier tests' screens still listen.
 */
class RobolectricApp : App() {
    override fun onCreate() {
        stopKoin()
        Timber.uprootAll()
        Analytics::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        androidx.localbroadcastmanager.content.LocalBroadcastManager::class.java.getDeclaredField("mInstance")
            .apply { isAccessible = true }.set(null, null)
        (Analytics::class.java.getDeclaredField("INSTANCES").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
        listOf("downloadCache", "downloadManager", "databaseProvider").forEach {
            com.selvefen.mobile.utilities.DemoUtil::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET)
        // and its network has internet access, checked (validated), as a device's has (Robolectric's reports none)
        val connectivity = getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET); shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) })
        System.setProperty(RetrofitFactory.API_URL_PROPERTY, backend.baseUrl())
        // What the SDKs' init providers (merged into the manifest on a device) do before the app
        // starts; Robolectric runs no library providers.
        com.facebook.FacebookSdk.sdkInitialize(this)
        com.google.firebase.FirebaseApp.getApps(this).forEach { it.delete() }
        com.google.firebase.FirebaseApp.initializeApp(this)   // its options from the app's resources
        super.onCreate()
    }

    companion object {
        /** One local backend for the whole test run. */
        val backend: LocalBackend by lazy { LocalBackend.start() }
    }
}

/**
 * Lets the main looper run the app, 100 ms of its clock at a time (network answers arrive from
 * other threads), until the
 * condition holds; fails after timeoutMs.
 */
fun waitUntil(timeoutMs: Long = 10_000, what: String = "condition", condition: () -> Boolean) {
    if (!runFor(timeoutMs, condition)) throw AssertionError("timed out waiting for $what")
}

/** Runs the app for up to ms of wall time, or until the condition holds (then true). */
fun runFor(ms: Long, until: () -> Boolean = { false }): Boolean {
    val end = System.currentTimeMillis() + ms
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (until()) return true
        Thread.sleep(20)
    }
    return false
}

/** The windows on screen: the activity's, then those of the dialogs its fragments show, then other dialogs (alerts). */
fun windows(activity: FragmentActivity): List<View> {
    fun dialogs(fm: FragmentManager): List<View> = fm.fragments.flatMap { f ->
        val own = (f as? DialogFragment)?.dialog?.takeIf { it.isShowing }?.window?.decorView
        listOfNotNull(own) + if (f.isAdded) dialogs(f.childFragmentManager) else emptyList()
    }
    val ofFragments = listOf(activity.window.decorView) + dialogs(activity.supportFragmentManager)
    return ofFragments + org.robolectric.shadows.ShadowDialog.getShownDialogs()
        .filter { d -> d.isShowing && generateSequence(d.context) { (it as? android.content.ContextWrapper)?.baseContext }.any { it === activity } }
        .mapNotNull { it.window?.decorView }.filter { it !in ofFragments }
}

/** The texts a user sees, window by window, top to bottom. */
fun visibleTexts(activity: FragmentActivity): List<String> {
    fun collect(v: View, out: MutableList<String>) {
        if (!v.isShown) return
        if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i), out)
    }
    return windows(activity).flatMap { mutableListOf<String>().apply { collect(it, this) } }
}

/** Draws the screen (activity and dialogs, in that order) into a PNG file. */
fun screenshot(activity: FragmentActivity, file: File): File {
    val root = activity.window.decorView
    val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    windows(activity).forEach { it.draw(canvas) }
    file.parentFile?.mkdirs()
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return file
}

private var userCount = 0

/**
 * A new backend user, signed in through the app's own API as the sign-in screen leaves it: the
 * user and token stored in Prefs, e-mail login type, onboarding passed. Returns the e-mail.
 */
fun signInNewUser(paid: Boolean = false, name: String = "Ann Lee", welcomed: Boolean = true): String {
    val koin = org.koin.core.context.GlobalContext.get()
    val api = koin.get<com.selvefen.mobile.core.remote.api.UnregisteredApi>()
    val prefs = koin.get<com.selvefen.mobile.core.database.Prefs>()
    val email = "user${System.nanoTime()}-${userCount++}@example.com"
    val (first, last) = name.split(" ")
    kotlinx.coroutines.runBlocking {
        api.register("", email, first, last, "false", "password1", "1").last()
        if (paid) RobolectricApp.backend.setUserPaid(email, true)
        prefs.putAuthData(api.login(email, "password1").last().data!!)
        // the new-user welcome modal, already seen (as its last step leaves it)
        if (welcomed) koin.get<com.selvefen.mobile.core.remote.api.RegisteredApi>()
            .updateUser(com.selvefen.mobile.core.models.server.UpdateUserRequest(mapOf("add" to "seenNewUserWelcomeModal"))).last()
        prefs.putAuthData(koin.get<com.selvefen.mobile.core.remote.api.RegisteredApi>().getMe().last().data!!
            .copy(token = prefs.authData?.token))
    }
    prefs.saveLoginType(com.selvefen.mobile.core.database.Prefs.Companion.LoginType.Email)
    prefs.setOnboardPassed()
    return email
}

private var launched: org.robolectric.android.controller.ActivityController<com.selvefen.mobile.activities.RootActivity>? = null

/** Starts the app as a user does (RootActivity, splash, main screen) and lets the start sequence run. */
fun launchApp(intent: android.content.Intent? = null): com.selvefen.mobile.activities.RootActivity {
    launched = org.robolectric.Robolectric.buildActivity(com.selvefen.mobile.activities.RootActivity::class.java, intent).setup()
    val activity = launched!!.get()
    waitUntil(what = "the main screen") { mainFragment(activity) != null }
    runFor(1_500)
    return activity
}

/** Turns the device: Android recreates the last launched activity from its saved state. Returns the new one. */
fun rotate(): com.selvefen.mobile.activities.RootActivity = launched!!.recreate().get().also { runFor(2_000) }

fun mainFragment(activity: FragmentActivity): MainFragment? =
    activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments
        ?.filterIsInstance<MainFragment>()?.firstOrNull()

/** The fragments shown now, dialogs included, innermost last. */
fun shownFragments(activity: FragmentActivity): List<androidx.fragment.app.Fragment> {
    fun walk(fm: FragmentManager): List<androidx.fragment.app.Fragment> =
        fm.fragments.filter { it.isAdded && !it.isHidden && it.isResumed }.flatMap { listOf(it) + walk(it.childFragmentManager) }
    return walk(activity.supportFragmentManager)
}

inline fun <reified T> shown(activity: FragmentActivity): T? = shownFragments(activity).filterIsInstance<T>().lastOrNull()

/** The first shown view whose text is the given one (topmost window first, as a user sees it). */
fun viewWithText(activity: FragmentActivity, text: String): View? {
    fun find(v: View): View? {
        if (!v.isShown) return null
        if (v is TextView && v.text.toString().equals(text, ignoreCase = true)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
        return null
    }
    return windows(activity).asReversed().firstNotNullOfOrNull { find(it) }
}

/** Taps the view showing the text (the clickable view it sits in), as a user does, and lets the app react. */
fun tapText(activity: FragmentActivity, text: String) {
    var view = viewWithText(activity, text) ?: scrollTo(activity, text)
    while (!view.isClickable && view.parent is View) view = view.parent as View
    view.performClick()
    runFor(500)
}

/** Scrolls the lists on screen (and the lists inside them), as a user does, until the text shows; returns its view. */
fun scrollTo(activity: FragmentActivity, text: String): View {
    fun lists(v: View): List<androidx.recyclerview.widget.RecyclerView> =
        if (v is androidx.recyclerview.widget.RecyclerView) listOf(v)
        else if (v is ViewGroup) (0 until v.childCount).flatMap { lists(v.getChildAt(it)) } else emptyList()
    fun inner(list: ViewGroup) = (0 until list.childCount).flatMap { lists(list.getChildAt(it)) }
    fun search(list: androidx.recyclerview.widget.RecyclerView): View? {
        for (i in 0 until (list.adapter?.itemCount ?: 0)) {
            list.scrollToPosition(i)
            runFor(100)
            viewWithText(activity, text)?.let { return it }
            inner(list).forEach { search(it)?.let { found -> return found } }
        }
        return null
    }
    viewWithText(activity, text)?.let { return it }
    windows(activity).flatMap { lists(it) }.forEach { search(it)?.let { found -> return found } }
    throw AssertionError("no \"$text\" on screen: ${visibleTexts(activity)}")
}

/** Types into the shown text field whose hint is the given one (topmost window first), as a user does. */
fun typeInto(activity: FragmentActivity, hint: String, text: String) {
    fun find(v: View): android.widget.EditText? {
        if (!v.isShown) return null
        if (v is android.widget.EditText && (v.hint ?: (v.parent?.parent as? com.google.android.material.textfield.TextInputLayout)?.hint)
                ?.toString().equals(hint, ignoreCase = true)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
        return null
    }
    val field = windows(activity).asReversed().firstNotNullOfOrNull { find(it) }
        ?: throw AssertionError("no field \"$hint\" on screen: ${visibleTexts(activity)}")
    field.setText(text)
    runFor(200)
}
