/*
 * Builds a CommunityLogger for Koin, passing it the SegmentLogger resolved from the current scope.
 */
package com.selvefen.mobile.core.modules

import com.selvefen.mobile.core.loggers.SegmentLogger
import com.selvefen.mobile.core.loggers.mixpanel.CommunityLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Ignores its parameters; fails if no SegmentLogger is defined.
 */
internal val communityLoggerDefinition: Scope.(ParametersHolder) -> CommunityLogger = {
    CommunityLogger(
        get<SegmentLogger>(),
    )
}
