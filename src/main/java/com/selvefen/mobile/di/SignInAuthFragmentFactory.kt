/*
 * Lets Koin create a SignInAuthFragment through its no-argument constructor, with no part played
 * by the scope or the passed parameters.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.screens.auth.SignInAuthFragment

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SignInAuthFragmentFactory : Function2<Scope, ParametersHolder, SignInAuthFragment> {
    override operator fun invoke(scope: Scope, params: ParametersHolder): SignInAuthFragment = SignInAuthFragment()
}
