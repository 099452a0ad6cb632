/*
 * Lets Koin create a ReauthenticateFragment through its no-argument constructor, so nothing from
 * the scope or the parameter holder reaches it.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.screens.auth.ReauthenticateFragment

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReauthenticateFragmentFactory : Function2<Scope, ParametersHolder, ReauthenticateFragment> {
    override operator fun invoke(scope: Scope, params: ParametersHolder): ReauthenticateFragment = ReauthenticateFragment()
}
