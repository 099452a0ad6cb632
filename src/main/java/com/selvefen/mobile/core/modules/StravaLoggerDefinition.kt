/*
 * Koin definition function creating a StravaLogger, its single constructor argument fetched from
 * the supplied scope by type.
 */
package com.selvefen.mobile.core.modules

import com.selvefen.mobile.core.loggers.mixpanel.StravaLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StravaLoggerDefinition :
  (Scope, ParametersHolder) -> StravaLogger {
  override fun invoke(factory: Scope, it: ParametersHolder): StravaLogger {
    return StravaLogger(
        factory.get()
    )
  }
}
