/*
 * Koin definition function that builds SplashVM with only Prefs resolved from the scope; the
 * parameters holder is never read.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.screens.splash.SplashVM

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SplashVMDefinition : Function2<Scope, ParametersHolder, SplashVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SplashVM {
        // Every call constructs a new SplashVM.
        return SplashVM(
            prefs = scope.get<Prefs>()
        )
    }
}
