/*
 * Gets a NetworkConnectivityManager from the given component's Koin scope on each invoke, passing
 * on the optional qualifier and parameters.
 */
package com.selvefen.mobile.screens.tabs.library

import android.content.ComponentCallbacks

import com.selvefen.mobile.core.managers.NetworkConnectivityManager

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class NetworkConnectivityProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : Function0<NetworkConnectivityManager> {
    /**
     * The scope is looked up on each call, not when the provider is built.
     */
    override fun invoke(): NetworkConnectivityManager = callbacks.getKoinScope().get<NetworkConnectivityManager>(NetworkConnectivityManager::class, qualifier, parameters)
}
