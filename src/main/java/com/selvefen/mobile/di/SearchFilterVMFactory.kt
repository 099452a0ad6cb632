/*
 * Builds a SearchFilterVM for Koin from the calling scope, passing UnregisteredApi first and
 * CommonApi second to match its constructor, and ignores injection parameters.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.core.remote.api.CommonApi
import com.selvefen.mobile.core.remote.api.UnregisteredApi
import com.selvefen.mobile.screens.tabs.search.searchFilter.SearchFilterVM

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SearchFilterVMFactory : Function2<Scope, ParametersHolder, SearchFilterVM> {
    override operator fun invoke(scope: Scope, params: ParametersHolder): SearchFilterVM = SearchFilterVM(
        scope.get<UnregisteredApi>(),
        scope.get<CommonApi>()
    )
}
