/*
 * Resolves MixPanelLogger only when invoked, not when constructed. Each call asks the Koin scope
 * of the given component, using the stored qualifier and the optional parameter factory.
 */
package com.selvefen.mobile.screens.tabs.forYou.programScreen

import android.content.ComponentCallbacks
import com.selvefen.mobile.core.loggers.mixpanel.MixPanelLogger
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MixPanelLoggerInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Function0<MixPanelLogger?> {
    /**
     * Looks up again on every call, because no logger is cached in this class.
     */
    override fun invoke(): MixPanelLogger? =
        callbacks.getKoinScope().get(MixPanelLogger::class, qualifier, function)
}
