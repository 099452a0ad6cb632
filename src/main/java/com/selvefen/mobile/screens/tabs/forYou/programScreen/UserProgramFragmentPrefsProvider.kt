/*
 * Looks up Prefs in the Koin scope of the given component whenever it is invoked, passing along
 * the stored qualifier and optional parameters.
 */
package com.selvefen.mobile.screens.tabs.forYou.programScreen

import android.content.ComponentCallbacks
import com.selvefen.mobile.core.database.Prefs
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class UserProgramFragmentPrefsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Prefs {
    /**
     * The lookup runs on every call, and this object keeps no result between calls.
     */
    override fun invoke(): Prefs =
        callbacks.getKoinScope().get(Prefs::class, qualifier, parameters)
}
