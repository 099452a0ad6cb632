/*
 * Builds SplashVM for Koin, resolving its one constructor argument from the scope by type.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.screens.splash.SplashVM
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SplashViewModelFactory : (Scope, DefinitionParameters) -> SplashVM {
    override fun invoke(p1: Scope, p2: DefinitionParameters): SplashVM = SplashVM(p1.get())
}
