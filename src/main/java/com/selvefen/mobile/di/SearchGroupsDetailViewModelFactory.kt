/*
 * Builds SearchGroupsDetailFragmentVM for Koin; the two scope lookups are typed by the constructor
 * parameters, so reordering those parameters needs no change here.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.screens.tabs.search.searchGroups.SearchGroupsDetailFragmentVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SearchGroupsDetailViewModelFactory : (Scope, DefinitionParameters) -> SearchGroupsDetailFragmentVM {
    override fun invoke(p1: Scope, p2: DefinitionParameters): SearchGroupsDetailFragmentVM = SearchGroupsDetailFragmentVM(p1.get(), p1.get())
}
