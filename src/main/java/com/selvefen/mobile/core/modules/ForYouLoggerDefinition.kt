/*
 * Supplies a ForYouLogger for Koin that wraps whatever SegmentLogger the requesting scope
 * resolves.
 */
package com.selvefen.mobile.core.modules

import com.selvefen.mobile.core.loggers.SegmentLogger
import com.selvefen.mobile.core.loggers.mixpanel.ForYouLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ForYouLoggerDefinition : (Scope, ParametersHolder) -> ForYouLogger {
    /**
     * The graph must register a SegmentLogger, or get throws when ForYouLogger is requested.
     */
    override fun invoke(factory: Scope, it: ParametersHolder): ForYouLogger =
        ForYouLogger(factory.get<SegmentLogger>())
}
