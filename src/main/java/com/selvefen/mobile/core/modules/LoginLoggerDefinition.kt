/*
 * Builds a LoginLogger for Koin from the SegmentLogger in scope.
 */
package com.selvefen.mobile.core.modules

import com.selvefen.mobile.core.loggers.SegmentLogger
import com.selvefen.mobile.core.loggers.mixpanel.LoginLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoginLoggerDefinition : (Scope, ParametersHolder) -> LoginLogger {
    /**
     * Koin throws here if the graph has no SegmentLogger definition.
     */
    override fun invoke(factory: Scope, it: ParametersHolder): LoginLogger =
        LoginLogger(factory.get<SegmentLogger>())
}
