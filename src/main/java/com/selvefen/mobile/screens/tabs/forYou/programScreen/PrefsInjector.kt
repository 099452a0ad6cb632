/*
 * Resolves Prefs only when invoked, not when constructed. Each call asks the Koin scope of the
 * given component, using the stored qualifier and the optional parameter factory.
 */
package com.selvefen.mobile.screens.tabs.forYou.programScreen

import android.content.ComponentCallbacks
import com.selvefen.mobile.core.database.Prefs
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PrefsInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Function0<Prefs?> {
    /**
     * Looks up again on every call, because this class caches nothing.
     */
    override fun invoke(): Prefs? =
        callbacks.getKoinScope().get(Prefs::class, qualifier, function)
}
