/*
 * Builds an OnboardingRepository for Koin from the application context plus Prefs, RegisteredApi
 * and EventBroadcastManager, each resolved from the scope by type with no qualifier.
 */
package com.selvefen.mobile.core.modules

import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.managers.EventBroadcastManager
import com.selvefen.mobile.core.remote.api.RegisteredApi
import com.selvefen.mobile.core.repositories.OnboardingRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OnboardingRepositoryDefinition : Function2<Scope, ParametersHolder, OnboardingRepository> {
    /**
     * EventBroadcastManager is registered as a root singleton in ManagerModuleInit, so every
     * repository built here shares one broadcast manager. androidApplication() needs Koin started
     * with an Android context.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): OnboardingRepository = OnboardingRepository(scope.androidApplication(), scope.get<Prefs>(qualifier = null as org.koin.core.qualifier.Qualifier?, parameters = null as (() -> org.koin.core.parameter.ParametersHolder)?), scope.get<RegisteredApi>(qualifier = null as org.koin.core.qualifier.Qualifier?, parameters = null as (() -> org.koin.core.parameter.ParametersHolder)?), scope.get<EventBroadcastManager>(qualifier = null as org.koin.core.qualifier.Qualifier?, parameters = null as (() -> org.koin.core.parameter.ParametersHolder)?))
}
