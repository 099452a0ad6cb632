/*
 * Koin definition function that builds ReauthenticateFragmentVM from four dependencies resolved
 * out of the given scope: the unregistered API, prefs, the Embrace logger and the Braze manager.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.loggers.EmbraceLogger
import com.selvefen.mobile.core.remote.api.UnregisteredApi
import com.selvefen.mobile.managers.BrazeManager
import com.selvefen.mobile.screens.auth.ReauthenticateFragmentVM

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReauthenticateFragmentVMDefinition : Function2<Scope, ParametersHolder, ReauthenticateFragmentVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReauthenticateFragmentVM {
        // Koin throws if any of the four types has no definition, and the ParametersHolder is
        // never read.
        return ReauthenticateFragmentVM(
            unregisteredApi = scope.get<UnregisteredApi>(),
            prefs = scope.get<Prefs>(),
            embraceLogger = scope.get<EmbraceLogger>(),
            brazeManager = scope.get<BrazeManager>()
        )
    }
}
