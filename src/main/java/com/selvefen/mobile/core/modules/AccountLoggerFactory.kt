/*
 * Builds an AccountLogger from a SegmentLogger and Prefs, both resolved from the Koin scope that
 * invoke receives.
 */
package com.selvefen.mobile.core.modules

import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.loggers.SegmentLogger
import com.selvefen.mobile.core.loggers.mixpanel.AccountLogger

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AccountLoggerFactory : (Scope, ParametersHolder) -> AccountLogger {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AccountLogger {
        // If the scope cannot resolve either type, Koin throws here and no AccountLogger is built.
        return AccountLogger(
            segmentLoggerUtils = scope.get<SegmentLogger>(),
            prefs = scope.get<Prefs>(),
        )
    }
}
