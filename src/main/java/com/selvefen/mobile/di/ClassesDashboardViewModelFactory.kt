/*
 * Builds ClassesDashboardFragmentVM for Koin, resolving each of its five constructor arguments
 * from the scope by that parameter's declared type.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.screens.tabs.forYou.forYouMain.ClassesDashboardFragmentVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ClassesDashboardViewModelFactory : (Scope, DefinitionParameters) -> ClassesDashboardFragmentVM {
    override fun invoke(p1: Scope, p2: DefinitionParameters): ClassesDashboardFragmentVM = ClassesDashboardFragmentVM(p1.get(), p1.get(), p1.get(),p1.get(), p1.get())
}
