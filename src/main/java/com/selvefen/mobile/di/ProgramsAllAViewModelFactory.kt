/*
 * Builds ProgramsAllAFragmentVM for Koin, resolving its one constructor argument from the scope;
 * the lookup fails if no definition matches its type.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.screens.tabs.forYou.teacherScreen.ProgramsAllAFragmentVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ProgramsAllAViewModelFactory : (Scope, DefinitionParameters) -> ProgramsAllAFragmentVM {
    override fun invoke(p1: Scope, p2: DefinitionParameters): ProgramsAllAFragmentVM = ProgramsAllAFragmentVM(p1.get())
}
