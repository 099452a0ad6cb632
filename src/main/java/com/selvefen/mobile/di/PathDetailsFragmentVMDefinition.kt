/*
 * Koin definition that builds a PathDetailsFragmentVM from the CommonApi registered in the calling
 * scope.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.core.remote.api.CommonApi
import com.selvefen.mobile.screens.tabs.forYou.path.PathDetailsFragmentVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PathDetailsFragmentVMDefinition : Function2<Scope, ParametersHolder, PathDetailsFragmentVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PathDetailsFragmentVM {
        // Caller parameters are ignored, and a missing CommonApi makes get throw.
        return PathDetailsFragmentVM(scope.get<CommonApi>())
    }
}
