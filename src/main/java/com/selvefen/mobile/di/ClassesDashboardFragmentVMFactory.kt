/*
 * Builds a ClassesDashboardFragmentVM for Koin and resolves its five constructor dependencies from
 * the calling scope each time the function is invoked.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.remote.api.CommonApi
import com.selvefen.mobile.core.remote.api.RegisteredApi
import com.selvefen.mobile.core.remote.api.UnregisteredApi
import com.selvefen.mobile.managers.DeepLinkManager
import com.selvefen.mobile.screens.tabs.forYou.forYouMain.ClassesDashboardFragmentVM

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ClassesDashboardFragmentVMFactory : Function2<Scope, ParametersHolder, ClassesDashboardFragmentVM> {
    /**
     * The params holder is never read, so arguments passed at injection time are dropped. If the
     * scope lacks any listed type, get throws and no view model is built.
     */
    override operator fun invoke(scope: Scope, params: ParametersHolder): ClassesDashboardFragmentVM = ClassesDashboardFragmentVM(
        scope.get<CommonApi>(),
        scope.get<RegisteredApi>(),
        scope.get<UnregisteredApi>(),
        scope.get<DeepLinkManager>(),
        scope.get<Prefs>()
    )
}
