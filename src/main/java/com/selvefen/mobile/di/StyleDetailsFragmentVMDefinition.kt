/*
 * Koin definition function that builds StyleDetailsFragmentVM from both CommonApi and
 * UnregisteredApi, resolved by type from the given scope, ignoring passed parameters.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.core.remote.api.CommonApi
import com.selvefen.mobile.core.remote.api.UnregisteredApi
import com.selvefen.mobile.screens.tabs.forYou.teacherScreen.StyleDetailsFragmentVM

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StyleDetailsFragmentVMDefinition : Function2<Scope, ParametersHolder, StyleDetailsFragmentVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StyleDetailsFragmentVM {
        // CommonApi is passed under the name api. A missing definition for either type makes Koin
        // throw here.
        return StyleDetailsFragmentVM(
            api = scope.get<CommonApi>(),
            unregisteredApi = scope.get<UnregisteredApi>(),
        )
    }
}
