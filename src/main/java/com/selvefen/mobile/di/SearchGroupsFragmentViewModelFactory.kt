/*
 * Builds SearchGroupsFragmentVM for Koin, resolving its single constructor argument from the scope
 * by that parameter's declared type.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.screens.tabs.search.searchGroups.SearchGroupsFragmentVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SearchGroupsFragmentViewModelFactory : (Scope, DefinitionParameters) -> SearchGroupsFragmentVM {
    override fun invoke(p1: Scope, p2: DefinitionParameters): SearchGroupsFragmentVM = SearchGroupsFragmentVM(p1.get())
}
