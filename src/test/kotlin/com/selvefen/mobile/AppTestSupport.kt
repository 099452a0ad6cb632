package com.selvefen.mobile

import android.Manifest
import com.segment.analytics.Analytics
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import timber.log.Timber

/**
 * The app as Robolectric hosts it (robolectric.properties names it): the device grants INTERNET
 * at install time, Robolectric does not; and Robolectric builds a new App for every test in one
 * JVM, so what App.onCreate registers once per process (Koin, the Segment singleton, Timber
 * trees) is released before the next App starts.
 */
class RobolectricApp : App() {
    override fun onCreate() {
        stopKoin()
        Timber.uprootAll()
        Analytics::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        (Analytics::class.java.getDeclaredField("INSTANCES").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET)
        super.onCreate()
    }
}
