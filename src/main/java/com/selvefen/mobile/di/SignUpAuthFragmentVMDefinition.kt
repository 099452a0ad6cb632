/*
 * Koin definition function that builds SignUpAuthFragmentVM from two API clients, prefs, four
 * loggers and the Braze manager, each resolved by type from the given scope.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.loggers.AdjustLogger
import com.selvefen.mobile.core.loggers.EmbraceLogger
import com.selvefen.mobile.core.loggers.FirebaseLogger
import com.selvefen.mobile.core.loggers.mixpanel.MixPanelLogger
import com.selvefen.mobile.core.remote.api.CommonApi
import com.selvefen.mobile.core.remote.api.UnregisteredApi
import com.selvefen.mobile.managers.BrazeManager
import com.selvefen.mobile.screens.auth.SignUpAuthFragmentVM

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SignUpAuthFragmentVMDefinition : Function2<Scope, ParametersHolder, SignUpAuthFragmentVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SignUpAuthFragmentVM {
        // UnregisteredApi is passed under the name api, not unregisteredApi as in the other auth
        // definitions. Koin throws if any of the eight types lacks a definition, and the
        // parameters holder is ignored.
        return SignUpAuthFragmentVM(
            api = scope.get<UnregisteredApi>(),
            commonApi = scope.get<CommonApi>(),
            prefs = scope.get<Prefs>(),
            embraceLogger = scope.get<EmbraceLogger>(),
            mixPanelLogger = scope.get<MixPanelLogger>(),
            firebaseLogger = scope.get<FirebaseLogger>(),
            adjustLogger = scope.get<AdjustLogger>(),
            brazeManager = scope.get<BrazeManager>()
        )
    }
}
