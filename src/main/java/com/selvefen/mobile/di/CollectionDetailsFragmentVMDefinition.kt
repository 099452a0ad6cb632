/*
 * Koin definition that builds a CollectionDetailsFragmentVM from the CommonApi, Prefs,
 * UnregisteredApi and RegisteredApi registered in the calling scope.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.remote.api.CommonApi
import com.selvefen.mobile.core.remote.api.RegisteredApi
import com.selvefen.mobile.core.remote.api.UnregisteredApi
import com.selvefen.mobile.screens.tabs.forYou.collectionDetails.CollectionDetailsFragmentVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CollectionDetailsFragmentVMDefinition : Function2<Scope, ParametersHolder, CollectionDetailsFragmentVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CollectionDetailsFragmentVM {
        // Both API types are requested separately, so both must be registered; a missing one makes
        // get throw. The argument order must track the constructor.
        return CollectionDetailsFragmentVM(
            scope.get<CommonApi>(),
            scope.get<Prefs>(),
            scope.get<UnregisteredApi>(),
            scope.get<RegisteredApi>()
        )
    }
}
