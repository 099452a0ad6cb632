/*
 * Constructs a MeditationTimerLogger for Koin around the SegmentLogger that the scope provides.
 */
package com.selvefen.mobile.core.modules

import com.selvefen.mobile.core.loggers.SegmentLogger
import com.selvefen.mobile.core.loggers.mixpanel.MeditationTimerLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MeditationTimerLoggerDefinition : (Scope, ParametersHolder) -> MeditationTimerLogger {
    /**
     * The SegmentLogger is looked up each time this definition runs; Koin decides how often that
     * happens.
     */
    override fun invoke(factory: Scope, it: ParametersHolder): MeditationTimerLogger =
        MeditationTimerLogger(factory.get<SegmentLogger>())
}
