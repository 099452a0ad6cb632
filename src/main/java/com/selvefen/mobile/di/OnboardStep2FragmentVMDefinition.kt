/*
 * Koin definition that creates an OnboardStep2FragmentVM with no dependencies; the scope and
 * parameters are both unused.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.screens.onboarding.OnboardStep2FragmentVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OnboardStep2FragmentVMDefinition : Function2<Scope, ParametersHolder, OnboardStep2FragmentVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OnboardStep2FragmentVM {
        // Nothing is resolved from the scope, so this call cannot fail on a missing registration.
        return OnboardStep2FragmentVM()
    }
}
