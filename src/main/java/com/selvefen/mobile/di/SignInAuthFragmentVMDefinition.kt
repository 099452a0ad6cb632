/*
 * Koin definition function that builds SignInAuthFragmentVM from the unregistered API, prefs, the
 * Embrace logger and the Braze manager, all resolved by type from the given scope.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.loggers.EmbraceLogger
import com.selvefen.mobile.core.remote.api.UnregisteredApi
import com.selvefen.mobile.managers.BrazeManager
import com.selvefen.mobile.screens.auth.SignInAuthFragmentVM

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SignInAuthFragmentVMDefinition : Function2<Scope, ParametersHolder, SignInAuthFragmentVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SignInAuthFragmentVM {
        // This uses the same four dependencies as ReauthenticateFragmentVMDefinition. Koin throws
        // if any is undefined, and parameters are ignored.
        return SignInAuthFragmentVM(
            unregisteredApi = scope.get<UnregisteredApi>(),
            prefs = scope.get<Prefs>(),
            embraceLogger = scope.get<EmbraceLogger>(),
            brazeManager = scope.get<BrazeManager>()
        )
    }
}
