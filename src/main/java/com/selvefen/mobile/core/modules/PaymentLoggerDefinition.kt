/*
 * Produces a PaymentLogger for Koin around the SegmentLogger resolved from the requesting scope.
 */
package com.selvefen.mobile.core.modules

import com.selvefen.mobile.core.loggers.SegmentLogger
import com.selvefen.mobile.core.loggers.mixpanel.PaymentLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PaymentLoggerDefinition : (Scope, ParametersHolder) -> PaymentLogger {
    /**
     * This is resolved like the other SegmentLogger wrappers, so a missing SegmentLogger
     * definition makes get throw here too.
     */
    override fun invoke(factory: Scope, it: ParametersHolder): PaymentLogger =
        PaymentLogger(factory.get<SegmentLogger>())
}
