/*
 * Provides Koin with a MarketPlaceLogger that wraps the SegmentLogger resolved from the requesting
 * scope.
 */
package com.selvefen.mobile.core.modules

import com.selvefen.mobile.core.loggers.SegmentLogger
import com.selvefen.mobile.core.loggers.mixpanel.MarketPlaceLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MarketPlaceLoggerDefinition : (Scope, ParametersHolder) -> MarketPlaceLogger {
    /**
     * This object's function type lets it be passed to a Koin module declaration as the definition
     * for MarketPlaceLogger.
     */
    override fun invoke(factory: Scope, it: ParametersHolder): MarketPlaceLogger =
        MarketPlaceLogger(factory.get<SegmentLogger>())
}
