/*
 * Supplies a MarketingLogger for Koin, built around the SegmentLogger from the scope.
 */
package com.selvefen.mobile.core.modules

import com.selvefen.mobile.core.loggers.SegmentLogger
import com.selvefen.mobile.core.loggers.mixpanel.MarketingLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MarketingLoggerDefinition : (Scope, ParametersHolder) -> MarketingLogger {
    /**
     * A missing SegmentLogger definition makes get throw, so MarketingLogger resolution fails too.
     */
    override fun invoke(factory: Scope, it: ParametersHolder): MarketingLogger =
        MarketingLogger(factory.get<SegmentLogger>())
}
