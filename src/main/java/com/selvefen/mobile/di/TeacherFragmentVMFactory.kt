/*
 * Builds a TeacherFragmentVM for Koin, resolving its one CommonApi dependency from the calling
 * scope and dropping any injection-time parameters.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.core.remote.api.CommonApi
import com.selvefen.mobile.screens.tabs.forYou.teacherScreen.TeacherFragmentVM

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TeacherFragmentVMFactory : Function2<Scope, ParametersHolder, TeacherFragmentVM> {
    override operator fun invoke(scope: Scope, params: ParametersHolder): TeacherFragmentVM = TeacherFragmentVM(
        scope.get<CommonApi>()
    )
}
