/*
 * Koin definition function that builds a PreferencesLogger, with get() inferring the dependency
 * type from the constructor's single parameter.
 */
package com.selvefen.mobile.core.modules

import com.selvefen.mobile.core.loggers.mixpanel.PreferencesLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PreferencesLoggerDefinition :
  (Scope, ParametersHolder) -> PreferencesLogger {
  override fun invoke(factory: Scope, it: ParametersHolder): PreferencesLogger {
    return PreferencesLogger(
        factory.get()
    )
  }
}
