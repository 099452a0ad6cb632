package com.selvefen.mobile.library

import android.view.View
import com.selvefen.mobile.R
import com.selvefen.mobile.activities.RootActivity
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.remote.Event
import com.selvefen.mobile.core.remote.api.RegisteredApi
import com.selvefen.mobile.launchApp
import com.selvefen.mobile.runFor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext

/** The signed-in user's state on the server, set or read through the app's own API client. */
fun <T> server(call: RegisteredApi.() -> Flow<Event<T>>): T? =
    runBlocking { GlobalContext.get().get<RegisteredApi>().call().last().data }

fun prefs(): Prefs = GlobalContext.get().get()

/** A guest who skipped onboarding, as the app leaves one. */
fun continueAsGuest() = prefs().setOnboardPassed()

/** Starts the app and taps the Library tab. */
fun openLibrary(): RootActivity = launchApp().also {
    it.findViewById<View>(R.id.menu__library).performClick()
    runFor(1_500)
}
