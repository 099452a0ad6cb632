/*
 * Builds a LiveStreamMonitorService for Koin from the UnregisteredApi found in the resolving scope
 * by type alone.
 */
package com.selvefen.mobile.core.modules

import com.selvefen.mobile.core.remote.api.UnregisteredApi
import com.selvefen.mobile.core.services.LiveStreamMonitorService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LiveStreamMonitorServiceDefinition : Function2<Scope, ParametersHolder, LiveStreamMonitorService> {
    /**
     * Parameters passed at injection are dropped, so callers cannot supply their own API here.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): LiveStreamMonitorService = LiveStreamMonitorService(scope.get<UnregisteredApi>(qualifier = null as org.koin.core.qualifier.Qualifier?, parameters = null as (() -> org.koin.core.parameter.ParametersHolder)?))
}
