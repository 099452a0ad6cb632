/*
 * Implements a Koin definition function, as a singleton object, that produces
 * OnboardStep3FragmentVM instances.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.screens.onboarding.OnboardStep3FragmentVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OnboardStep3FragmentVMDefinition : (Scope, DefinitionParameters) -> OnboardStep3FragmentVM {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): OnboardStep3FragmentVM {
        // Scope and parameters go unused; each invoke call constructs a fresh instance.
        return OnboardStep3FragmentVM()
    }
}
