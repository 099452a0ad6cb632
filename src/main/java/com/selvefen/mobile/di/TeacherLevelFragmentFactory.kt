/*
 * Lets Koin create a TeacherLevelFragment through its no-argument constructor, so neither the
 * scope nor the parameter holder affects it.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.screens.tabs.forYou.teacherScreen.TeacherLevelFragment

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TeacherLevelFragmentFactory : Function2<Scope, ParametersHolder, TeacherLevelFragment> {
    override operator fun invoke(scope: Scope, params: ParametersHolder): TeacherLevelFragment = TeacherLevelFragment()
}
