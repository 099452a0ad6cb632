/*
 * Produces a LiveChatLogger for Koin around the SegmentLogger resolved from the scope.
 */
package com.selvefen.mobile.core.modules

import com.selvefen.mobile.core.loggers.SegmentLogger
import com.selvefen.mobile.core.loggers.mixpanel.LiveChatLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LiveChatLoggerDefinition : (Scope, ParametersHolder) -> LiveChatLogger {
    /**
     * The SegmentLogger must be resolvable from this scope, otherwise get throws during injection.
     */
    override fun invoke(factory: Scope, it: ParametersHolder): LiveChatLogger =
        LiveChatLogger(factory.get<SegmentLogger>())
}
