package com.selvefen.mobile.di

import android.content.Context
import com.selvefen.mobile.MainFragmentViewModel
import com.selvefen.mobile.domain.Prefs
import com.selvefen.mobile.remote.api.RegisteredApi
import com.selvefen.mobile.remote.api.UnregisteredApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Every invoke resolves four dependencies by type and builds a new view model.
 */
object MainFragmentViewModelDefinition: Function2<Scope, DefinitionParameters, MainFragmentViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): MainFragmentViewModel {
        val prefs = p1.get<Prefs>()
        val api = p1.get<RegisteredApi>()
        val unregisteredApi = p1.get<UnregisteredApi>()
        // Requires a Context definition in the Koin graph, otherwise resolution throws.
        val context = p1.get<Context>()
        // Arguments are positional and must follow the constructor's order.
        return MainFragmentViewModel(prefs, api, unregisteredApi, context)
    }

}
