/*
 * Koin definition function that builds ClassFeedbackVM by resolving its MixPanel logger and
 * unregistered API from the given scope, never reading the ParametersHolder.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.core.loggers.mixpanel.MixPanelLogger
import com.selvefen.mobile.core.remote.api.UnregisteredApi
import com.selvefen.mobile.screens.classfeedback.ClassFeedbackVM

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ClassFeedbackVMDefinition : Function2<Scope, ParametersHolder, ClassFeedbackVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ClassFeedbackVM {
        // Each scope.get resolves by type, so Koin throws here if either type lacks a definition.
        return ClassFeedbackVM(
            mixPanelLogger = scope.get<MixPanelLogger>(),
            unregisteredApi = scope.get<UnregisteredApi>()
        )
    }
}
