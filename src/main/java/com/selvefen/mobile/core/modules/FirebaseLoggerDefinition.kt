/*
 * Creates a FirebaseLogger for Koin, using the same two inputs as the Embrace definition: the
 * application and the resolved Prefs.
 */
package com.selvefen.mobile.core.modules

import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.loggers.FirebaseLogger
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FirebaseLoggerDefinition : (Scope, ParametersHolder) -> FirebaseLogger {
    /**
     * Because the object has a function type, it can be passed wherever Koin expects a definition
     * lambda, without a wrapping block.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): FirebaseLogger =
        FirebaseLogger(scope.androidApplication(), scope.get<Prefs>())
}
