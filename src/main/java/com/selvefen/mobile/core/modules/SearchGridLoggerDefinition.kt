/*
 * Koin definition function that builds a SearchGridLogger, resolving the constructor's one
 * parameter from the given scope by type.
 */
package com.selvefen.mobile.core.modules

import com.selvefen.mobile.core.loggers.mixpanel.SearchGridLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SearchGridLoggerDefinition :
  (Scope, ParametersHolder) -> SearchGridLogger {
  override fun invoke(factory: Scope, it: ParametersHolder): SearchGridLogger {
    return SearchGridLogger(
        factory.get()
    )
  }
}
