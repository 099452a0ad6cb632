/*
 * Koin definition function that creates LiveCardItemVM, taking its CommonApi from the scope and
 * ignoring any passed parameters.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.core.remote.api.CommonApi
import com.selvefen.mobile.screens.tabs.forYou.forYouMain.LiveCardItemVM

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LiveCardItemVMDefinition : Function2<Scope, ParametersHolder, LiveCardItemVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LiveCardItemVM {
        // Koin throws here if no CommonApi definition is reachable from the scope.
        return LiveCardItemVM(
            commonApi = scope.get<CommonApi>()
        )
    }
}
