/*
 * Koin definition that builds a NotificationFragmentVM from the CommonApi and Prefs registered in
 * the calling scope.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.remote.api.CommonApi
import com.selvefen.mobile.screens.tabs.library.settings.NotificationFragmentVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationFragmentVMDefinition : Function2<Scope, ParametersHolder, NotificationFragmentVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationFragmentVM {
        // CommonApi is resolved before Prefs; a missing registration for either makes get throw.
        return NotificationFragmentVM(scope.get<CommonApi>(), scope.get<Prefs>())
    }
}
