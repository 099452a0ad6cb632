/*
 * Builds a NetworkConnectivityManager from the application context and an EventBroadcastManager,
 * UnregisteredApi and EmbraceLogger, all resolved from the Koin scope passed to invoke.
 */
package com.selvefen.mobile.core.modules

import com.selvefen.mobile.core.loggers.EmbraceLogger
import com.selvefen.mobile.core.managers.EventBroadcastManager
import com.selvefen.mobile.core.managers.NetworkConnectivityManager
import com.selvefen.mobile.core.remote.api.UnregisteredApi

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NetworkConnectivityManagerFactory : (Scope, ParametersHolder) -> NetworkConnectivityManager {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NetworkConnectivityManager {

        // This manager and LoginStateManager both ask the scope for an EventBroadcastManager.
        // EventBroadcastManagerFactory builds a new one per call, so the two share an instance
        // only if Koin reuses it.
        return NetworkConnectivityManager(
            applicationContext = scope.androidApplication(),
            eventBroadcastManager = scope.get<EventBroadcastManager>(),
            unregisteredApi = scope.get<UnregisteredApi>(),
            embraceLogger = scope.get<EmbraceLogger>()
        )
    }
}
