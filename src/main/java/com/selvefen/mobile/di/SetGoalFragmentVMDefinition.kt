/*
 * Koin definition that builds a SetGoalFragmentVM from the CommonApi resolved in the calling
 * scope.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.core.remote.api.CommonApi
import com.selvefen.mobile.screens.tabs.forYou.forYouMain.SetGoalFragmentVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetGoalFragmentVMDefinition : Function2<Scope, ParametersHolder, SetGoalFragmentVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SetGoalFragmentVM {
        // Injection parameters are not forwarded, so the constructor receives only CommonApi.
        return SetGoalFragmentVM(scope.get<CommonApi>())
    }
}
