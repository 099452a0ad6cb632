/*
 * Looks up a NetworkConnectivityManager in the Koin scope of the given component each time it is
 * invoked; the result is typed Any, so callers must cast it.
 */
package com.selvefen.mobile.screens.tabs

import android.content.ComponentCallbacks

import com.selvefen.mobile.core.managers.NetworkConnectivityManager

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class NetworkConnectivityProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {
    override fun invoke(): Any =
        callbacks.getKoinScope().get(NetworkConnectivityManager::class, qualifier, parameters)
}
