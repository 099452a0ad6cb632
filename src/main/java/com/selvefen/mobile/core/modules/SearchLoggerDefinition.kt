/*
 * Koin definition function creating a SearchLogger, with its single constructor argument resolved
 * from the scope by type.
 */
package com.selvefen.mobile.core.modules

import com.selvefen.mobile.core.loggers.mixpanel.SearchLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SearchLoggerDefinition :
  (Scope, ParametersHolder) -> SearchLogger {
  override fun invoke(factory: Scope, it: ParametersHolder): SearchLogger {
    return SearchLogger(
        factory.get()
    )
  }
}
