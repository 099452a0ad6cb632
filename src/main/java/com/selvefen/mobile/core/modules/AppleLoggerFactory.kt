/*
 * Builds an AppleLogger whose only dependency is a SegmentLogger. That logger is resolved from the
 * Koin scope given to invoke, so it follows that scope's SegmentLogger definition.
 */
package com.selvefen.mobile.core.modules

import com.selvefen.mobile.core.loggers.SegmentLogger
import com.selvefen.mobile.core.loggers.mixpanel.AppleLogger

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppleLoggerFactory : (Scope, ParametersHolder) -> AppleLogger {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AppleLogger {
        return AppleLogger(
            segmentLogger = scope.get<SegmentLogger>(),
        )
    }
}
