/*
 * Koin definition that builds an AccountSettingsFragmentVM from the CommonApi and Prefs registered
 * in the calling scope; any passed parameters are ignored.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.remote.api.CommonApi
import com.selvefen.mobile.screens.tabs.library.settings.AccountSettingsFragmentVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AccountSettingsFragmentVMDefinition : Function2<Scope, ParametersHolder, AccountSettingsFragmentVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AccountSettingsFragmentVM {
        // Each get resolves from the scope and throws if that type has no registration, so nothing
        // is constructed.
        return AccountSettingsFragmentVM(scope.get<CommonApi>(), scope.get<Prefs>())
    }
}
