/*
 * Registers Koin dependency definitions for app services and managers, each as a `single`, so one
 * instance is built on first request and then reused. Constructor arguments come from `get()`,
 * which looks up the container by type. Prefs, the API clients, the loggers and
 * EventBroadcastManager are not defined here, so the modules that provide them must be loaded into
 * the same Koin start-up.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.loggers.EmbraceLogger
import com.selvefen.mobile.core.loggers.SegmentLogger
import com.selvefen.mobile.core.loggers.mixpanel.MixPanelLogger
import com.selvefen.mobile.core.managers.EventBroadcastManager
import com.selvefen.mobile.core.remote.api.CommonApi
import com.selvefen.mobile.core.remote.api.RegisteredApi
import com.selvefen.mobile.core.remote.api.UnregisteredApi
import com.selvefen.mobile.managers.AppReviewManager
import com.selvefen.mobile.managers.BrazeManager
import com.selvefen.mobile.managers.DeepLinkManager
import com.selvefen.mobile.screens.tabs.forYou.forYouMain.ClassesDashboardFragment
import com.selvefen.mobile.services.ChromeCastService
import com.selvefen.mobile.services.ClassFeedbackServices
import com.selvefen.mobile.services.DemoDownloadService
import com.selvefen.mobile.services.MediaLoaderService
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.fragment.dsl.fragment
import org.koin.dsl.module

/**
 * Holds no definitions, so loading it adds nothing to the container.
 */
val viewModelModule = module {
}

val appServicesModule = module {
    single { ChromeCastService(get<EmbraceLogger>()) }
    // The untyped `get()` calls take their types from MediaLoaderService's constructor parameters,
    // and `androidApplication()` only works if Koin was started with an Android context.
    single { MediaLoaderService(androidApplication(), get(), get(), get(), get()) }
    single { DemoDownloadService() }
    single { ClassFeedbackServices(get<CommonApi>(), get<RegisteredApi>()) }
}

val appManagerModule = module {
    single { AppReviewManager(get<Prefs>(), get<CommonApi>(), get<SegmentLogger>()) }
    // The first untyped `get()` gets its type from DeepLinkManager's first constructor parameter.
    single { DeepLinkManager(get(), get<Prefs>(), get<RegisteredApi>(), get<UnregisteredApi>(), get<CommonApi>(), get<MixPanelLogger>(), get<EventBroadcastManager>()) }
    single { BrazeManager(get<Prefs>(), androidApplication()) }
}
