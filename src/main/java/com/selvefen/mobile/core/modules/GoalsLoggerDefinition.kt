/*
 * Builds a GoalsLogger for Koin around the scope's SegmentLogger.
 */
package com.selvefen.mobile.core.modules

import com.selvefen.mobile.core.loggers.SegmentLogger
import com.selvefen.mobile.core.loggers.mixpanel.GoalsLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GoalsLoggerDefinition : (Scope, ParametersHolder) -> GoalsLogger {
    /**
     * Needs a registered SegmentLogger; without one, Koin's get throws while resolving
     * GoalsLogger.
     */
    override fun invoke(factory: Scope, it: ParametersHolder): GoalsLogger =
        GoalsLogger(factory.get<SegmentLogger>())
}
