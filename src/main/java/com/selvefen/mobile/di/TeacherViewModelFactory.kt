/*
 * Builds TeacherFragmentVM for Koin, taking its one constructor argument from the scope, matched
 * by the parameter's type.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.screens.tabs.forYou.teacherScreen.TeacherFragmentVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object TeacherViewModelFactory : (Scope, DefinitionParameters) -> TeacherFragmentVM {
    override fun invoke(p1: Scope, p2: DefinitionParameters): TeacherFragmentVM = TeacherFragmentVM(p1.get())
}
