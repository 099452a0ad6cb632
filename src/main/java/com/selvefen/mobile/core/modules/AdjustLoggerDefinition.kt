/*
 * Koin definition function that builds an AdjustLogger from two scope-resolved dependencies plus
 * the Android Application.
 */
package com.selvefen.mobile.core.modules

import com.selvefen.mobile.core.loggers.AdjustLogger
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AdjustLoggerDefinition :
  (Scope, ParametersHolder) -> AdjustLogger {
  override fun invoke(single: Scope, it: ParametersHolder): AdjustLogger {
    // Each get() resolves by the type of its constructor parameter, and androidApplication() needs
    // Koin started with an Android context.
    return AdjustLogger(
        single.get(),
        single.androidApplication(),
        single.get()
    )
  }
}
