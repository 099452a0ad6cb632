package com.selvefen.mobile

import com.selvefen.mobile.activities.RootActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): launches RootActivity against the local backend, lets the start
 * sequence run, prints the texts on the screen reached and writes a screenshot.
 * -Dstart.signedIn=true signs a new backend user in first.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        if (System.getProperty("start.signedIn") == "true") println("Signed in as ${signInNewUser()}")
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        runFor(8_000)
        println("Screen reached:")
        visibleTexts(activity).forEach { println("  $it") }
        println("Screenshot: " + screenshot(activity, File("target/screenshots/start.png")).absolutePath)
    }
}
