/*
 * Koin definition that builds a MoreBottomDialogFragmentVM from the CommonApi resolved in the
 * calling scope.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.core.remote.api.CommonApi
import com.selvefen.mobile.screens.tabs.forYou.more.MoreBottomDialogFragmentVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MoreBottomDialogFragmentVMDefinition : Function2<Scope, ParametersHolder, MoreBottomDialogFragmentVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MoreBottomDialogFragmentVM {
        // Any parameters supplied by the caller are discarded; only the scope lookup matters.
        return MoreBottomDialogFragmentVM(scope.get<CommonApi>())
    }
}
