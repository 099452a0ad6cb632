/*
 * Builds a CoursesLogger for Koin around the SegmentLogger resolved from the current scope.
 */
package com.selvefen.mobile.core.modules

import com.selvefen.mobile.core.loggers.SegmentLogger
import com.selvefen.mobile.core.loggers.mixpanel.CoursesLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Ignores its parameters; fails if no SegmentLogger is defined.
 */
internal val coursesLoggerDefinition: Scope.(ParametersHolder) -> CoursesLogger = {
    CoursesLogger(
        get<SegmentLogger>(),
    )
}
