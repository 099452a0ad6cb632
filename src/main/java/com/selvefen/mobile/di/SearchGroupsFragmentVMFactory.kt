/*
 * Builds a SearchGroupsFragmentVM for Koin, resolving its single UnregisteredApi dependency from
 * the calling scope and ignoring any parameters passed at injection time.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.core.remote.api.UnregisteredApi
import com.selvefen.mobile.screens.tabs.search.searchGroups.SearchGroupsFragmentVM

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SearchGroupsFragmentVMFactory : Function2<Scope, ParametersHolder, SearchGroupsFragmentVM> {
    override operator fun invoke(scope: Scope, params: ParametersHolder): SearchGroupsFragmentVM = SearchGroupsFragmentVM(
        scope.get<UnregisteredApi>()
    )
}
