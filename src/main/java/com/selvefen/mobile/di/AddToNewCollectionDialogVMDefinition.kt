/*
 * Koin definition that builds an AddToNewCollectionDialogVM from the CommonApi registered in the
 * calling scope.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.core.remote.api.CommonApi
import com.selvefen.mobile.screens.tabs.forYou.collectionDialog.AddToNewCollectionDialogVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AddToNewCollectionDialogVMDefinition : Function2<Scope, ParametersHolder, AddToNewCollectionDialogVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AddToNewCollectionDialogVM {
        // Parameters go unused, so the result depends only on what the scope resolves.
        return AddToNewCollectionDialogVM(scope.get<CommonApi>())
    }
}
