/*
 * Lets Koin create a SignupAuthFragment through its no-argument constructor, with no part played
 * by the scope or the passed parameters.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.screens.auth.SignupAuthFragment

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SignupAuthFragmentFactory : Function2<Scope, ParametersHolder, SignupAuthFragment> {
    override operator fun invoke(scope: Scope, params: ParametersHolder): SignupAuthFragment = SignupAuthFragment()
}
