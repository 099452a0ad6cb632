/*
 * Lets Koin create an OnboardStep2Fragment with its no-argument constructor, without consulting
 * the scope or the passed parameters.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.screens.onboarding.OnboardStep2Fragment

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OnboardStep2FragmentFactory : Function2<Scope, ParametersHolder, OnboardStep2Fragment> {
    override operator fun invoke(scope: Scope, params: ParametersHolder): OnboardStep2Fragment = OnboardStep2Fragment()
}
