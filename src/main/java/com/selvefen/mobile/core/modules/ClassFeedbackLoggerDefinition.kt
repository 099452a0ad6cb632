/*
 * Koin definition function that builds a ClassFeedbackLogger, resolving its one constructor
 * dependency from the given scope by type.
 */
package com.selvefen.mobile.core.modules

import com.selvefen.mobile.core.loggers.mixpanel.ClassFeedbackLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ClassFeedbackLoggerDefinition : (Scope, ParametersHolder) -> ClassFeedbackLogger
{
	override fun invoke(factory: Scope, it: ParametersHolder): ClassFeedbackLogger {
		return ClassFeedbackLogger(factory.get())
	}
}
