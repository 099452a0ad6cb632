/*
 * Koin definition function that creates a PushNotificationLogger on each invoke, resolving its
 * only constructor dependency from the given scope.
 */
package com.selvefen.mobile.core.modules

import com.selvefen.mobile.core.loggers.mixpanel.PushNotificationLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PushNotificationLoggerDefinition :
  (Scope, ParametersHolder) -> PushNotificationLogger {
  override fun invoke(factory: Scope, it: ParametersHolder): PushNotificationLogger {
    return PushNotificationLogger(
        factory.get()
    )
  }
}
