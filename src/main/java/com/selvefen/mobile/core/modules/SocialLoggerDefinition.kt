/*
 * Koin definition function building a SocialLogger whose only constructor dependency comes from
 * the given scope by type.
 */
package com.selvefen.mobile.core.modules

import com.selvefen.mobile.core.loggers.mixpanel.SocialLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SocialLoggerDefinition :
  (Scope, ParametersHolder) -> SocialLogger {
  override fun invoke(factory: Scope, it: ParametersHolder): SocialLogger {
    return SocialLogger(
        factory.get()
    )
  }
}
