/*
 * Koin definition that builds an OnboardStep4FragmentVM with the CommonApi resolved from the
 * current scope.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.core.remote.api.CommonApi
import com.selvefen.mobile.screens.onboarding.OnboardStep4FragmentVM

import org.koin.core.definition.Definition

val OnboardStep4FragmentVMDefinition: Definition<OnboardStep4FragmentVM> = {
    OnboardStep4FragmentVM(
        get(CommonApi::class)
    )
}
