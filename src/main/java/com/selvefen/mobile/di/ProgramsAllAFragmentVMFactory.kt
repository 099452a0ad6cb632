/*
 * Builds a ProgramsAllAFragmentVM for Koin, whose only dependency is the CommonApi resolved from
 * the calling scope, and ignores any parameters passed at injection time.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.core.remote.api.CommonApi
import com.selvefen.mobile.screens.tabs.forYou.teacherScreen.ProgramsAllAFragmentVM

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProgramsAllAFragmentVMFactory : Function2<Scope, ParametersHolder, ProgramsAllAFragmentVM> {
    override operator fun invoke(scope: Scope, params: ParametersHolder): ProgramsAllAFragmentVM = ProgramsAllAFragmentVM(
        scope.get<CommonApi>()
    )
}
