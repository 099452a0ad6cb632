/*
 * Builds a ClassHistoryService for Koin from the RegisteredApi and Prefs registered in the
 * resolving scope, each looked up by type with no qualifier.
 */
package com.selvefen.mobile.core.modules

import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.remote.api.RegisteredApi
import com.selvefen.mobile.core.services.ClassHistoryService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ClassHistoryServiceDefinition : Function2<Scope, ParametersHolder, ClassHistoryService> {
    /**
     * The arguments are resolved in constructor order; if either type has no definition,
     * resolution fails before the service is built.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ClassHistoryService = ClassHistoryService(scope.get<RegisteredApi>(qualifier = null as org.koin.core.qualifier.Qualifier?, parameters = null as (() -> org.koin.core.parameter.ParametersHolder)?), scope.get<Prefs>(qualifier = null as org.koin.core.qualifier.Qualifier?, parameters = null as (() -> org.koin.core.parameter.ParametersHolder)?))
}
