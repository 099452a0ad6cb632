/*
 * Builds a CaptchaLogger for Koin around the SegmentLogger resolved from the current scope.
 */
package com.selvefen.mobile.core.modules

import com.selvefen.mobile.core.loggers.SegmentLogger
import com.selvefen.mobile.core.loggers.mixpanel.CaptchaLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Ignores its parameters; fails if no SegmentLogger is defined.
 */
internal val captchaLoggerDefinition: Scope.(ParametersHolder) -> CaptchaLogger = {
    CaptchaLogger(
        get<SegmentLogger>(),
    )
}
