/*
 * Builds the SegmentLogger for Koin from the Android application and the Prefs single from the
 * database module.
 */
package com.selvefen.mobile.core.modules

import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.loggers.SegmentLogger
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Requires Koin started with an Android context, or androidApplication() throws.
 */
internal val segmentLoggerDefinition: Scope.(ParametersHolder) -> SegmentLogger =
    {
        SegmentLogger(
            androidApplication(),
            get<Prefs>(),
        )
    }
