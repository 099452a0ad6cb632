package com.selvefen.mobile.di

import com.selvefen.mobile.screens.tabs.SearchContainerFragmentVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SearchContainerViewModelFactory : (Scope, DefinitionParameters) -> SearchContainerFragmentVM {
    /**
     * Four lookups, each typed by the matching constructor parameter in order.
     */
    override fun invoke(p1: Scope, p2: DefinitionParameters): SearchContainerFragmentVM = SearchContainerFragmentVM(p1.get(), p1.get(),p1.get(), p1.get())
}
