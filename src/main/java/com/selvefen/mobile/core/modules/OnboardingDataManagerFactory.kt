/*
 * Builds an OnboardingDataManager from a MixPanelLogger and a FirebaseLogger taken from the Koin
 * scope.
 */
package com.selvefen.mobile.core.modules

import com.selvefen.mobile.core.loggers.FirebaseLogger
import com.selvefen.mobile.core.loggers.mixpanel.MixPanelLogger
import com.selvefen.mobile.core.managers.OnboardingDataManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OnboardingDataManagerFactory : (Scope, ParametersHolder) -> OnboardingDataManager {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OnboardingDataManager {
        // If MixPanelLogger is resolved through MixPanelLoggerFactory, all 39 of its loggers must
        // resolve first, so a gap in any of them fails this call too.
        return OnboardingDataManager(
            mixPanelLogger = scope.get<MixPanelLogger>(),
            firebaseLogger = scope.get<FirebaseLogger>()
        )
    }
}
