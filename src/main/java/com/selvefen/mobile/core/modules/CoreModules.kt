package com.selvefen.mobile.core.modules

import android.content.Context
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.remote.api.CommonApi
import com.selvefen.mobile.core.remote.api.RegisteredApi
import com.selvefen.mobile.core.remote.api.UnregisteredApi
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

// MARK: - Database module
val databaseModule = module {
    // Registered once so the APIs and SegmentLogger share one Prefs; androidApplication() throws
    // unless Koin was started with androidContext.
    single { Prefs(androidApplication()) }
}

// MARK: - Logger module
val loggerModule = module {
    // Segment logger, shared by the feature loggers below
    single(definition = segmentLoggerDefinition)

    // Feature loggers, created fresh on each request
    factory(definition = captchaLoggerDefinition)
    // Every factory below resolves the SegmentLogger singleton, which itself needs Prefs, so
    // databaseModule must be loaded alongside this module.
    factory(definition = classLoggerDefinition)
    factory(definition = collectionLoggerDefinition)
    factory(definition = communityLoggerDefinition)
    factory(definition = coursesLoggerDefinition)
    factory(definition = experimentsLoggerDefinition)
}

// MARK: - Service module
val servicesModule = module {
}

// MARK: - API module
val apiModule = module {
    // GLO Unregistered App API
    single { UnregisteredApi(get<Prefs>(), get<Context>()) }

    // GLO Registered App API
    single { RegisteredApi(get<Prefs>(), get<Context>()) }

    // Common App API
    single { CommonApi(get(), get(), get())}
}

// MARK: - Manager module
val managerModule = module {
}

// MARK: - Repository module
val repositoryModule = module {
}
