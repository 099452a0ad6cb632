/*
 * Koin definition function that creates a PracticeTogetherLogger on each invoke, taking its only
 * dependency from the passed scope by inferred type.
 */
package com.selvefen.mobile.core.modules

import com.selvefen.mobile.core.loggers.mixpanel.PracticeTogetherLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PracticeTogetherLoggerDefinition :
  (Scope, ParametersHolder) -> PracticeTogetherLogger {
  override fun invoke(factory: Scope, it: ParametersHolder): PracticeTogetherLogger {
    return PracticeTogetherLogger(
        factory.get()
    )
  }
}
