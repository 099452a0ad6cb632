/*
 * Koin definition function that creates a PersonalizeQuestionsLogger each time it is invoked,
 * resolving the sole constructor argument from the scope by type.
 */
package com.selvefen.mobile.core.modules

import com.selvefen.mobile.core.loggers.mixpanel.PersonalizeQuestionsLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PersonalizeQuestionsLoggerDefinition :
  (Scope, ParametersHolder) -> PersonalizeQuestionsLogger {
  override fun invoke(factory: Scope, it: ParametersHolder): PersonalizeQuestionsLogger {
    return PersonalizeQuestionsLogger(
        factory.get()
    )
  }
}
