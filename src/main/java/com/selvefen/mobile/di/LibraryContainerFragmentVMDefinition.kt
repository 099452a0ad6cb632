/*
 * Koin definition that creates a LibraryContainerFragmentVM from the CommonApi resolved in the
 * calling scope.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.core.remote.api.CommonApi
import com.selvefen.mobile.screens.tabs.LibraryContainerFragmentVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LibraryContainerFragmentVMDefinition : Function2<Scope, ParametersHolder, LibraryContainerFragmentVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LibraryContainerFragmentVM {
        // The parameters holder is never read, so values passed at injection time have no effect.
        return LibraryContainerFragmentVM(scope.get<CommonApi>())
    }
}
