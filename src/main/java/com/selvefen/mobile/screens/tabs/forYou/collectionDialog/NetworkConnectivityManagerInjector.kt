/*
 * Resolves a NetworkConnectivityManager from the Koin scope that belongs to the given component.
 * The qualifier and the parameters are forwarded unchanged on every invocation. A null qualifier
 * selects the default definition.
 */
package com.selvefen.mobile.screens.tabs.forYou.collectionDialog

import android.content.ComponentCallbacks

import com.selvefen.mobile.core.managers.NetworkConnectivityManager

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class NetworkConnectivityManagerInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<NetworkConnectivityManager> {
    override fun invoke(): NetworkConnectivityManager {
        return callbacks.getKoinScope().get(NetworkConnectivityManager::class, qualifier, parameters)
    }
}
