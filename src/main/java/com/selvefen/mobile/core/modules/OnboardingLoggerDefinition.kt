/*
 * Creates an OnboardingLogger for Koin around the SegmentLogger resolved from the scope.
 */
package com.selvefen.mobile.core.modules

import com.selvefen.mobile.core.loggers.SegmentLogger
import com.selvefen.mobile.core.loggers.mixpanel.OnboardingLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OnboardingLoggerDefinition : (Scope, ParametersHolder) -> OnboardingLogger {
    /**
     * If no SegmentLogger is registered, OnboardingLogger cannot be injected, because get throws
     * first.
     */
    override fun invoke(factory: Scope, it: ParametersHolder): OnboardingLogger =
        OnboardingLogger(factory.get<SegmentLogger>())
}
