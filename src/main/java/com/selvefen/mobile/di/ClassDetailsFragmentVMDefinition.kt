/*
 * Koin definition that builds a ClassDetailsFragmentVM from the CommonApi and MixPanelLogger found
 * in the calling scope.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.core.loggers.mixpanel.MixPanelLogger
import com.selvefen.mobile.core.remote.api.CommonApi
import com.selvefen.mobile.screens.tabs.forYou.lessonDetails.ClassDetailsFragmentVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ClassDetailsFragmentVMDefinition : Function2<Scope, ParametersHolder, ClassDetailsFragmentVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ClassDetailsFragmentVM {
        // Dependencies resolve left to right; if either lacks a registration, get throws and no
        // instance is made.
        return ClassDetailsFragmentVM(scope.get<CommonApi>(), scope.get<MixPanelLogger>())
    }
}
