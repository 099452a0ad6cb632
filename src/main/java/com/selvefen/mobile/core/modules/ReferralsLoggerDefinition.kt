/*
 * Koin definition function building a ReferralsLogger, its lone constructor argument resolved from
 * the scope by type.
 */
package com.selvefen.mobile.core.modules

import com.selvefen.mobile.core.loggers.mixpanel.ReferralsLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReferralsLoggerDefinition : (Scope, ParametersHolder) -> ReferralsLogger {
  override fun invoke(factory: Scope, it: ParametersHolder): ReferralsLogger {
    return ReferralsLogger(factory.get())
  }
}
