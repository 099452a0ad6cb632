package com.selvefen.mobile

import android.app.Application
import com.selvefen.mobile.core.loggers.EmbraceLogger
import com.selvefen.mobile.core.loggers.SegmentLogger
import com.selvefen.mobile.di.appModules
import com.selvefen.mobile.managers.BrazeManager
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import timber.log.Timber

/**
 * The application: plants the log tree, starts Koin with every module the program uses and sets
 * up the SDKs (Embrace first, as EmbraceLogger asks, then Segment and Braze).
 */
open class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        Timber.plant(if (BuildConfig.DEBUG) Timber.DebugTree() else CrashReportingTree())
        startKoin {
            androidContext(this@App)
            modules(appModules)
        }
        get<EmbraceLogger>().setupEmbrace()
        get<SegmentLogger>().setup()
        get<BrazeManager>().setupBraze()
    }

    companion object {
        lateinit var instance: App
            private set
    }
}
