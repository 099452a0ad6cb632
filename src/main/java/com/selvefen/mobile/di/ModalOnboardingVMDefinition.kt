/*
 * Koin definition function that creates ModalOnboardingVM with its OnboardingRepository resolved
 * from the supplied scope, ignoring parameters passed at injection time.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.core.repositories.OnboardingRepository
import com.selvefen.mobile.screens.modal_onboarding.ModalOnboardingVM

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ModalOnboardingVMDefinition : Function2<Scope, ParametersHolder, ModalOnboardingVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ModalOnboardingVM {
        // A new view model is built on every call.
        return ModalOnboardingVM(
            onboardingRepository = scope.get<OnboardingRepository>()
        )
    }
}
