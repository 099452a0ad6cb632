/*
 * Resolves Prefs from the given component's Koin scope on every invoke, with the optional
 * qualifier and parameter producer passed straight to the lookup.
 */
package com.selvefen.mobile.screens.tabs

import android.content.ComponentCallbacks

import com.selvefen.mobile.core.database.Prefs

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PrefsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {
    override fun invoke(): Any =
        callbacks.getKoinScope().get(Prefs::class, qualifier, parameters)
}
