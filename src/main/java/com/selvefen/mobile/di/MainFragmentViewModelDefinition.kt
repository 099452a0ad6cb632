/*
 * Builds a MainFragmentViewModel as a Koin definition function by resolving preferences, API,
 * deep-link manager and context from the given scope, then passing them to the constructor.
 */
package com.selvefen.mobile.di

import android.content.Context
import com.selvefen.mobile.MainFragmentViewModel
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.remote.api.RegisteredApi
import com.selvefen.mobile.managers.DeepLinkManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MainFragmentViewModelDefinition: Function2<Scope, DefinitionParameters, MainFragmentViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): MainFragmentViewModel {
        // Koin resolves each dependency at call time, and throws if a type has no definition in
        // the scope.
        val prefs = p1.get<Prefs>()
        val api = p1.get<RegisteredApi>()
        val deepLinkManager = p1.get<DeepLinkManager>()
        val context = p1.get<Context>()
        return MainFragmentViewModel(prefs, api, deepLinkManager, context)
    }

}
