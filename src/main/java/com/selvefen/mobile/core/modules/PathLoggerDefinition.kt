/*
 * Builds a PathLogger for Koin from the SegmentLogger that the scope resolves.
 */
package com.selvefen.mobile.core.modules

import com.selvefen.mobile.core.loggers.SegmentLogger
import com.selvefen.mobile.core.loggers.mixpanel.PathLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PathLoggerDefinition : (Scope, ParametersHolder) -> PathLogger {
    /**
     * get throws if SegmentLogger has no definition, so PathLogger cannot be created.
     */
    override fun invoke(factory: Scope, it: ParametersHolder): PathLogger =
        PathLogger(factory.get<SegmentLogger>())
}
