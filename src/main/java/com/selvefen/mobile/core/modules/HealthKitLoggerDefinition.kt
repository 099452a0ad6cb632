/*
 * Constructs a HealthKitLogger for Koin around the SegmentLogger resolved from the given scope.
 */
package com.selvefen.mobile.core.modules

import com.selvefen.mobile.core.loggers.SegmentLogger
import com.selvefen.mobile.core.loggers.mixpanel.HealthKitLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HealthKitLoggerDefinition : (Scope, ParametersHolder) -> HealthKitLogger {
    /**
     * Resolution depends on a registered SegmentLogger definition, which get looks up at the
     * moment this runs.
     */
    override fun invoke(factory: Scope, it: ParametersHolder): HealthKitLogger =
        HealthKitLogger(factory.get<SegmentLogger>())
}
