/*
 * Koin definition function that builds ClassFeedbackThankYouVM without reading the scope or
 * parameters.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.screens.classfeedback.ClassFeedbackThankYouVM

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ClassFeedbackThankYouVMDefinition : Function2<Scope, ParametersHolder, ClassFeedbackThankYouVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ClassFeedbackThankYouVM {
        // Every call returns a new instance.
        return ClassFeedbackThankYouVM()
    }
}
