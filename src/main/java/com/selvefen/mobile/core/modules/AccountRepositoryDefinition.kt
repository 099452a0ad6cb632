/*
 * Builds an AccountRepository for Koin from the application context and three dependencies taken
 * from the resolving scope. Each dependency is looked up by its type alone, with no qualifier and
 * no injection parameters.
 */
package com.selvefen.mobile.core.modules

import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.remote.api.RegisteredApi
import com.selvefen.mobile.core.remote.api.UnregisteredApi
import com.selvefen.mobile.core.repositories.AccountRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AccountRepositoryDefinition : Function2<Scope, ParametersHolder, AccountRepository> {
    /**
     * The parameters holder is ignored. androidApplication() works only when Koin was started with
     * an Android context.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AccountRepository = AccountRepository(scope.androidApplication(), scope.get<Prefs>(qualifier = null as org.koin.core.qualifier.Qualifier?, parameters = null as (() -> org.koin.core.parameter.ParametersHolder)?), scope.get<RegisteredApi>(qualifier = null as org.koin.core.qualifier.Qualifier?, parameters = null as (() -> org.koin.core.parameter.ParametersHolder)?), scope.get<UnregisteredApi>(qualifier = null as org.koin.core.qualifier.Qualifier?, parameters = null as (() -> org.koin.core.parameter.ParametersHolder)?))
}
