/*
 * Koin definition function building a PromoLogger whose single constructor argument is resolved
 * from the scope by type.
 */
package com.selvefen.mobile.core.modules

import com.selvefen.mobile.core.loggers.mixpanel.PromoLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PromoLoggerDefinition :
  (Scope, ParametersHolder) -> PromoLogger {
  override fun invoke(factory: Scope, it: ParametersHolder): PromoLogger {
    return PromoLogger(
        factory.get()
    )
  }
}
