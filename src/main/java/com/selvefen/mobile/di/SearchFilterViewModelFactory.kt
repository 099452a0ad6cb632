/*
 * Builds SearchFilterVM for Koin, resolving both constructor arguments from the scope, each by its
 * own parameter type.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.screens.tabs.search.searchFilter.SearchFilterVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SearchFilterViewModelFactory : (Scope, DefinitionParameters) -> SearchFilterVM {
    override fun invoke(p1: Scope, p2: DefinitionParameters): SearchFilterVM = SearchFilterVM(p1.get(), p1.get())
}
