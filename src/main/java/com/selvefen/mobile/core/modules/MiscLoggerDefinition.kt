/*
 * Builds a MiscLogger for Koin from the SegmentLogger in the given scope.
 */
package com.selvefen.mobile.core.modules

import com.selvefen.mobile.core.loggers.SegmentLogger
import com.selvefen.mobile.core.loggers.mixpanel.MiscLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MiscLoggerDefinition : (Scope, ParametersHolder) -> MiscLogger {
    /**
     * The graph must register SegmentLogger, or get throws while MiscLogger is being created.
     */
    override fun invoke(factory: Scope, it: ParametersHolder): MiscLogger =
        MiscLogger(factory.get<SegmentLogger>())
}
