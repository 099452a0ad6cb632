/*
 * Koin definition function that assembles SettingsFragmentVM from an Android Context, Prefs,
 * RegisteredApi and AccountRepository, each looked up by type in the given scope.
 */
package com.selvefen.mobile.di

import android.content.Context

import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.remote.api.RegisteredApi
import com.selvefen.mobile.core.repositories.AccountRepository
import com.selvefen.mobile.screens.tabs.library.settings.SettingsFragmentVM

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsFragmentVMDefinition : Function2<Scope, ParametersHolder, SettingsFragmentVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SettingsFragmentVM {
        // Context is resolved like any other type, so a Context definition must exist in the Koin
        // graph or this call throws; passed parameters are unused.
        return SettingsFragmentVM(
            context = scope.get<Context>(),
            prefs = scope.get<Prefs>(),
            registeredApi = scope.get<RegisteredApi>(),
            accountRepository = scope.get<AccountRepository>()
        )
    }
}
