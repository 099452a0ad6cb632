/*
 * Builds a SearchGroupsDetailFragmentVM for Koin from the calling scope, giving it UnregisteredApi
 * then CommonApi. The parameter holder is never read, so callers cannot pass arguments this way.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.core.remote.api.CommonApi
import com.selvefen.mobile.core.remote.api.UnregisteredApi
import com.selvefen.mobile.screens.tabs.search.searchGroups.SearchGroupsDetailFragmentVM

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SearchGroupsDetailFragmentVMFactory : Function2<Scope, ParametersHolder, SearchGroupsDetailFragmentVM> {
    override operator fun invoke(scope: Scope, params: ParametersHolder): SearchGroupsDetailFragmentVM = SearchGroupsDetailFragmentVM(
        scope.get<UnregisteredApi>(),
        scope.get<CommonApi>()
    )
}
