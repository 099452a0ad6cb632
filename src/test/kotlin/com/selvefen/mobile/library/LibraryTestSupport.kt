package com.selvefen.mobile.library

import android.view.View
import com.selvefen.mobile.R
import com.selvefen.mobile.RobolectricApp
import com.selvefen.mobile.core.managers.NetworkConnectivityManager
import com.selvefen.mobile.waitUntil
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

/** Starts the app, opens the Library tab and its settings. */
fun openSettings(): RootActivity = openLibrary().also {
    it.findViewById<View>(R.id.settingsButton).performClick()
    runFor(1_000)
}

/** The connection as the app's health check finds it (the backend's health route up or down). */
fun setOnline(online: Boolean) {
    RobolectricApp.backend.setHealthy(online)
    GlobalContext.get().get<NetworkConnectivityManager>().forceNetworkRequest()
    waitUntil(5_000, "online=$online") { GlobalContext.get().get<NetworkConnectivityManager>().isConnected() == online }
}
