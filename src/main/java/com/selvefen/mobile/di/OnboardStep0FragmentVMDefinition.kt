/*
 * Koin definition that builds an OnboardStep0FragmentVM from the scope's UnregisteredApi and
 * OnboardingDataManager.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.core.managers.OnboardingDataManager
import com.selvefen.mobile.core.remote.api.UnregisteredApi
import com.selvefen.mobile.screens.onboarding.OnboardStep0FragmentVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OnboardStep0FragmentVMDefinition : Function2<Scope, ParametersHolder, OnboardStep0FragmentVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OnboardStep0FragmentVM {
        // Only the unregistered API is requested, so this definition does not need a RegisteredApi
        // in scope.
        return OnboardStep0FragmentVM(scope.get<UnregisteredApi>(), scope.get<OnboardingDataManager>())
    }
}
