/*
 * Koin definition function that builds a BrazeLogger from two scope-resolved dependencies plus the
 * Android Application.
 */
package com.selvefen.mobile.core.modules

import com.selvefen.mobile.core.loggers.BrazeLogger
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BrazeLoggerDefinition :
  (Scope, ParametersHolder) -> BrazeLogger {
  override fun invoke(single: Scope, it: ParametersHolder): BrazeLogger {
    // Each get() resolves by the type of its constructor parameter, and androidApplication() needs
    // Koin started with an Android context.
    return BrazeLogger(
        single.get(),
        single.androidApplication(),
        single.get()
    )
  }
}
