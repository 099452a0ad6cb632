/*
 * Koin definition that builds an AddToNewExistingDialogVM from the scope's CommonApi and ignores
 * caller parameters.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.core.remote.api.CommonApi
import com.selvefen.mobile.screens.tabs.forYou.collectionDialog.AddToNewExistingDialogVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AddToNewExistingDialogVMDefinition : Function2<Scope, ParametersHolder, AddToNewExistingDialogVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AddToNewExistingDialogVM {
        // If CommonApi is not registered in this scope, get throws before construction.
        return AddToNewExistingDialogVM(scope.get<CommonApi>())
    }
}
