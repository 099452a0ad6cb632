/*
 * Creates a LivestreamLogger for Koin around the scope's SegmentLogger.
 */
package com.selvefen.mobile.core.modules

import com.selvefen.mobile.core.loggers.SegmentLogger
import com.selvefen.mobile.core.loggers.mixpanel.LivestreamLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LivestreamLoggerDefinition : (Scope, ParametersHolder) -> LivestreamLogger {
    /**
     * Whether callers share one SegmentLogger depends on how SegmentLogger itself is registered,
     * because get returns whatever that definition yields.
     */
    override fun invoke(factory: Scope, it: ParametersHolder): LivestreamLogger =
        LivestreamLogger(factory.get<SegmentLogger>())
}
