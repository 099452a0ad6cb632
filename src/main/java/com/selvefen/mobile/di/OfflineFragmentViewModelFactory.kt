/*
 * Builds OfflineFragmentVM for Koin through its no-argument constructor, so nothing is resolved
 * from the scope.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.screens.offline.OfflineFragmentVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object OfflineFragmentViewModelFactory : (Scope, DefinitionParameters) -> OfflineFragmentVM {
    override fun invoke(p1: Scope, p2: DefinitionParameters): OfflineFragmentVM = OfflineFragmentVM()
}
