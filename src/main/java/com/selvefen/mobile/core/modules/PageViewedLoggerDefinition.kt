/*
 * Supplies a PageViewedLogger for Koin that wraps the scope's SegmentLogger.
 */
package com.selvefen.mobile.core.modules

import com.selvefen.mobile.core.loggers.SegmentLogger
import com.selvefen.mobile.core.loggers.mixpanel.PageViewedLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PageViewedLoggerDefinition : (Scope, ParametersHolder) -> PageViewedLogger {
    /**
     * Depends on a SegmentLogger definition being registered in the same Koin graph.
     */
    override fun invoke(factory: Scope, it: ParametersHolder): PageViewedLogger =
        PageViewedLogger(factory.get<SegmentLogger>())
}
