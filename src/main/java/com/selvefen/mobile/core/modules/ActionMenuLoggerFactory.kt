/*
 * Builds an ActionMenuLogger from the SegmentLogger resolved by the Koin scope passed to invoke.
 * The object's function type matches a Koin definition lambda.
 */
package com.selvefen.mobile.core.modules

import com.selvefen.mobile.core.loggers.SegmentLogger
import com.selvefen.mobile.core.loggers.mixpanel.ActionMenuLogger

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ActionMenuLoggerFactory : (Scope, ParametersHolder) -> ActionMenuLogger {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ActionMenuLogger {
        return ActionMenuLogger(
            segmentLogger = scope.get<SegmentLogger>(),
        )
    }
}
