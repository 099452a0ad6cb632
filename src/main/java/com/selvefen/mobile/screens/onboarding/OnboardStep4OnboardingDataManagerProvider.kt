/*
 * Supplies an OnboardingDataManager on demand: each invocation resolves it through Koin from the
 * scope of the stored ComponentCallbacks, with the stored qualifier and parameters.
 */
package com.selvefen.mobile.screens.onboarding

import android.content.ComponentCallbacks
import com.selvefen.mobile.core.managers.OnboardingDataManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class OnboardStep4OnboardingDataManagerProvider : () -> OnboardingDataManager {
    private val callbacks: ComponentCallbacks
    private val parameters: (() -> ParametersHolder)?
    private val qualifier: Qualifier?
    private val scope: Scope get() = callbacks.getKoinScope()

    /**
     * All three values are fixed here; only the scope is looked up later, through the getter, each
     * time the object is invoked.
     */
    constructor(
        callbacks: ComponentCallbacks,
        qualifier: Qualifier?,
        parameters: (() -> ParametersHolder)?
    ) {
        this.callbacks = callbacks
        this.qualifier = qualifier
        this.parameters = parameters
    }

    override operator fun invoke(): OnboardingDataManager = scope.get(clazz = OnboardingDataManager::class, qualifier = qualifier, parameters = parameters)

}
