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
val loggerModule = module(moduleDeclaration = LoggerModule)

// MARK: - Service module
val servicesModule = module(moduleDeclaration = ServicesModuleInit)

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
val managerModule = module(moduleDeclaration = ManagerModuleInit)

// MARK: - Repository module
val repositoryModule = module(moduleDeclaration = RepositoryModuleInit)
