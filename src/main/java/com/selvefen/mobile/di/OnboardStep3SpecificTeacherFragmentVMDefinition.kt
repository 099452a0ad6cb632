/*
 * Provides a Koin definition, as a singleton function object, that yields
 * OnboardStep3SpecificTeacherFragmentVM instances without resolving other dependencies.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.screens.onboarding.OnboardStep3SpecificTeacherFragmentVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OnboardStep3SpecificTeacherFragmentVMDefinition : (Scope, DefinitionParameters) -> OnboardStep3SpecificTeacherFragmentVM {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): OnboardStep3SpecificTeacherFragmentVM {
        // Neither argument is read, so every call builds a new instance with the no-argument
        // constructor.
        return OnboardStep3SpecificTeacherFragmentVM()
    }
}
