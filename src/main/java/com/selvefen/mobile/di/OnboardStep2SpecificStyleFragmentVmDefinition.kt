/*
 * Supplies Koin a definition function for the onboarding step-two style view model, which takes no
 * injected dependencies.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.screens.onboarding.OnboardStep2SpecificStyleFragmentVM
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object OnboardStep2SpecificStyleFragmentVmDefinition :
    Function2<Scope, DefinitionParameters, OnboardStep2SpecificStyleFragmentVM> {
    /**
     * Each call builds a new instance, ignoring scope and params.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters) =
        OnboardStep2SpecificStyleFragmentVM()
}
