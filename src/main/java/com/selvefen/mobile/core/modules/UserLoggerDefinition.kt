/*
 * Koin definition function building a UserLogger, with its sole constructor argument resolved from
 * the scope by type.
 */
package com.selvefen.mobile.core.modules

import com.selvefen.mobile.core.loggers.mixpanel.UserLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserLoggerDefinition : (Scope, ParametersHolder) -> UserLogger {
  override fun invoke(factory: Scope, it: ParametersHolder): UserLogger {
    return UserLogger(factory.get())
  }
}
