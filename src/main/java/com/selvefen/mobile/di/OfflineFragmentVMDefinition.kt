/*
 * Koin definition function that builds OfflineFragmentVM, which takes no constructor arguments, so
 * neither scope nor parameters are read.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.screens.offline.OfflineFragmentVM

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OfflineFragmentVMDefinition : Function2<Scope, ParametersHolder, OfflineFragmentVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OfflineFragmentVM {
        return OfflineFragmentVM()
    }
}
