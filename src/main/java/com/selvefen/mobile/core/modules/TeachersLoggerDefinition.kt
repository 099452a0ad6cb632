/*
 * Koin definition function that builds a TeachersLogger, resolving its one constructor dependency
 * from the given scope by type.
 */
package com.selvefen.mobile.core.modules

import com.selvefen.mobile.core.loggers.mixpanel.TeachersLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TeachersLoggerDefinition :
  (Scope, ParametersHolder) -> TeachersLogger {
  override fun invoke(factory: Scope, it: ParametersHolder): TeachersLogger {
    return TeachersLogger(
        factory.get()
    )
  }
}
