/*
 * Builds a MainFragmentViewModel for Koin from the calling scope, supplying Prefs, RegisteredApi,
 * DeepLinkManager and the scope's Context, and does not use the params holder.
 */
package com.selvefen.mobile.di

import android.content.Context

import com.selvefen.mobile.MainFragmentViewModel
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.remote.api.RegisteredApi
import com.selvefen.mobile.managers.DeepLinkManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MainFragmentViewModelFactory : Function2<Scope, ParametersHolder, MainFragmentViewModel> {
    /**
     * Each invocation creates a new view model.
     */
    override operator fun invoke(scope: Scope, params: ParametersHolder): MainFragmentViewModel = MainFragmentViewModel(
        scope.get<Prefs>(),
        scope.get<RegisteredApi>(),
        scope.get<DeepLinkManager>(),
        scope.get<Context>()
    )
}
