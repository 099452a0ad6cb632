/*
 * Gives Koin an InterestsLogger built from the scope's SegmentLogger, using the same pattern as
 * the other event-area definitions.
 */
package com.selvefen.mobile.core.modules

import com.selvefen.mobile.core.loggers.SegmentLogger
import com.selvefen.mobile.core.loggers.mixpanel.InterestsLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InterestsLoggerDefinition : (Scope, ParametersHolder) -> InterestsLogger {
    /**
     * If no SegmentLogger is registered, get throws and InterestsLogger is never constructed.
     */
    override fun invoke(factory: Scope, it: ParametersHolder): InterestsLogger =
        InterestsLogger(factory.get<SegmentLogger>())
}
