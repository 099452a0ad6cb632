/*
 * Koin definition function that constructs a SchedulingLogger, getting its single dependency from
 * the passed scope by inferred type.
 */
package com.selvefen.mobile.core.modules

import com.selvefen.mobile.core.loggers.mixpanel.SchedulingLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SchedulingLoggerDefinition :
  (Scope, ParametersHolder) -> SchedulingLogger {
  override fun invoke(factory: Scope, it: ParametersHolder): SchedulingLogger {
    return SchedulingLogger(
        factory.get()
    )
  }
}
