/*
 * Gets Prefs from the given component's Koin scope on each invoke, passing on the optional
 * qualifier and parameters.
 */
package com.selvefen.mobile.screens.tabs.library

import android.content.ComponentCallbacks

import com.selvefen.mobile.core.database.Prefs

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class PrefsProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : Function0<Prefs> {
    override fun invoke(): Prefs = callbacks.getKoinScope().get<Prefs>(Prefs::class, qualifier, parameters)
}
