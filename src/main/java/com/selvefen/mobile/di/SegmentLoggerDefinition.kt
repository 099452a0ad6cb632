/*
 * Builds SegmentLoggerUtils from the application context and one further dependency that Koin
 * resolves by type.
 */
package com.selvefen.mobile.di

import android.content.Context

import com.selvefen.mobile.utilities.SegmentLoggerUtils

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The get() call fails at resolution if no definition matches that parameter's type.
 */
internal val segmentLoggerDefinition: Scope.(DefinitionParameters) -> SegmentLoggerUtils = {
    val androidApplication = androidApplication() as Context
    SegmentLoggerUtils(
        androidApplication,
        get()
    )
}
