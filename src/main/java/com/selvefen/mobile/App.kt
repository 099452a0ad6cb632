package com.selvefen.mobile

import android.app.Application
import com.selvefen.mobile.core.loggers.EmbraceLogger
import com.selvefen.mobile.core.loggers.SegmentLogger
import com.selvefen.mobile.core.modules.apiModule
import com.selvefen.mobile.core.modules.databaseModule
import com.selvefen.mobile.core.modules.loggerModule
import com.selvefen.mobile.core.modules.managerModule
import com.selvefen.mobile.core.modules.repositoryModule
import com.selvefen.mobile.core.modules.servicesModule
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import timber.log.Timber

/**
 * The application: plants the log tree, starts Koin with every module the program uses and sets
 * up the SDKs (Embrace first, as EmbraceLogger asks, then Segment).
 */
open class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        Timber.plant(if (BuildConfig.DEBUG) Timber.DebugTree() else CrashReportingTree())
        startKoin {
            androidContext(this@App)
            modules(databaseModule, apiModule, loggerModule, managerModule, repositoryModule, servicesModule)
        }
        get<EmbraceLogger>().setupEmbrace()
        get<SegmentLogger>().setup()
    }

    companion object {
        lateinit var instance: App
            private set
    }
}
