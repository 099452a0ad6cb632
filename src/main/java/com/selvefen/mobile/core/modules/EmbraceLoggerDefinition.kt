/*
 * Creates an EmbraceLogger for Koin by passing it the Android application and the Prefs instance
 * that the same scope resolves.
 */
package com.selvefen.mobile.core.modules

import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.loggers.EmbraceLogger
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EmbraceLoggerDefinition : (Scope, ParametersHolder) -> EmbraceLogger {
    /**
     * Koin throws if no Android context was registered at startup or if no Prefs definition is
     * registered.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): EmbraceLogger =
        EmbraceLogger(scope.androidApplication(), scope.get<Prefs>())
}
