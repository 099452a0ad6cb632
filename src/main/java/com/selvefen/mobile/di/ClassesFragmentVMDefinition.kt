/*
 * Koin definition that builds a ClassesFragmentVM from four scope-resolved dependencies:
 * RegisteredApi, CommonApi, Prefs and UnregisteredApi.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.remote.api.CommonApi
import com.selvefen.mobile.core.remote.api.RegisteredApi
import com.selvefen.mobile.core.remote.api.UnregisteredApi
import com.selvefen.mobile.screens.tabs.library.ClassesFragmentVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ClassesFragmentVMDefinition : Function2<Scope, ParametersHolder, ClassesFragmentVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ClassesFragmentVM {
        // Argument order follows the constructor and differs from the collection details
        // definition, so keep it in step whenever the constructor changes.
        return ClassesFragmentVM(
            scope.get<RegisteredApi>(),
            scope.get<CommonApi>(),
            scope.get<Prefs>(),
            scope.get<UnregisteredApi>()
        )
    }
}
