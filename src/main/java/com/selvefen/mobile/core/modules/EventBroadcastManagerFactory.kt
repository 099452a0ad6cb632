/*
 * Creates an EventBroadcastManager with no dependencies. Every invoke returns a new instance, so
 * any sharing comes from Koin reusing the result, not from this code.
 */
package com.selvefen.mobile.core.modules

import com.selvefen.mobile.core.managers.EventBroadcastManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EventBroadcastManagerFactory : (Scope, ParametersHolder) -> EventBroadcastManager {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EventBroadcastManager {
        return EventBroadcastManager()
    }
}
