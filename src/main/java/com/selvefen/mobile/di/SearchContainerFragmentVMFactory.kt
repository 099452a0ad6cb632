/*
 * Builds a SearchContainerFragmentVM for Koin from the calling scope, handing it UnregisteredApi,
 * CommonApi, Prefs and DeepLinkManager in constructor order.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.remote.api.CommonApi
import com.selvefen.mobile.core.remote.api.UnregisteredApi
import com.selvefen.mobile.managers.DeepLinkManager
import com.selvefen.mobile.screens.tabs.SearchContainerFragmentVM

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SearchContainerFragmentVMFactory : Function2<Scope, ParametersHolder, SearchContainerFragmentVM> {
    /**
     * Only the scope feeds the constructor and the params holder is unused. A missing definition
     * makes get throw before the view model exists.
     */
    override operator fun invoke(scope: Scope, params: ParametersHolder): SearchContainerFragmentVM = SearchContainerFragmentVM(
        scope.get<UnregisteredApi>(),
        scope.get<CommonApi>(),
        scope.get<Prefs>(),
        scope.get<DeepLinkManager>()
    )
}
