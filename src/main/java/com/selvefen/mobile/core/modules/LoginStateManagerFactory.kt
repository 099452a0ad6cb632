/*
 * Assembles a LoginStateManager from the Android application context plus an
 * EventBroadcastManager, RegisteredApi, EmbraceLogger and Prefs, all resolved from the Koin scope
 * given to invoke.
 */
package com.selvefen.mobile.core.modules

import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.loggers.EmbraceLogger
import com.selvefen.mobile.core.managers.EventBroadcastManager
import com.selvefen.mobile.core.managers.LoginStateManager
import com.selvefen.mobile.core.remote.api.RegisteredApi

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoginStateManagerFactory : (Scope, ParametersHolder) -> LoginStateManager {

    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginStateManager {
        // androidApplication() needs an Android context registered when Koin was started and
        // throws otherwise. Each get likewise throws when the scope lacks a definition for its
        // type.
        return LoginStateManager(
            context = scope.androidApplication(),
            eventBroadcastManager = scope.get<EventBroadcastManager>(),
            registeredApi = scope.get<RegisteredApi>(),
            embraceLogger = scope.get<EmbraceLogger>(),
            prefs = scope.get<Prefs>()
        )
    }
}
