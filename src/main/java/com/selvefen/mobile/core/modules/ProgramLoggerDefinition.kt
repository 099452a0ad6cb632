/*
 * Koin definition function that constructs a ProgramLogger, fetching its one dependency from the
 * supplied scope by inferred type.
 */
package com.selvefen.mobile.core.modules

import com.selvefen.mobile.core.loggers.mixpanel.ProgramLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProgramLoggerDefinition :
  (Scope, ParametersHolder) -> ProgramLogger {
  override fun invoke(factory: Scope, it: ParametersHolder): ProgramLogger {
    return ProgramLogger(
        factory.get()
    )
  }
}
