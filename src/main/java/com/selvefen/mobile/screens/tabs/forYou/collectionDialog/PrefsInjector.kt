/*
 * Looks up Prefs in the component's Koin scope on each invocation. It passes the optional
 * qualifier and parameter definition straight through to the lookup.
 */
package com.selvefen.mobile.screens.tabs.forYou.collectionDialog

import android.content.ComponentCallbacks

import com.selvefen.mobile.core.database.Prefs

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class PrefsInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<Prefs> {
    override fun invoke(): Prefs {
        return callbacks.getKoinScope().get(Prefs::class, qualifier, parameters)
    }
}
