/*
 * Wraps a Koin lookup as a function: calling it fetches an EventBroadcastManager from the Koin
 * scope of the stored ComponentCallbacks, using the stored qualifier and parameters.
 */
package com.selvefen.mobile.screens.onboarding

import android.content.ComponentCallbacks
import com.selvefen.mobile.core.managers.EventBroadcastManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class OnboardStep4EventBroadcastManagerProvider : () -> EventBroadcastManager {
    private val callbacks: ComponentCallbacks
    private val parameters: (() -> ParametersHolder)?
    private val qualifier: Qualifier?
    private val scope: Scope get() = callbacks.getKoinScope()

    constructor(
        callbacks: ComponentCallbacks,
        qualifier: Qualifier?,
        parameters: (() -> ParametersHolder)?
    ) {
        this.callbacks = callbacks
        this.qualifier = qualifier
        this.parameters = parameters
    }

    /**
     * The scope getter runs on each call, so the lookup happens at invoke time, not at
     * construction; a null qualifier or null parameters means an unqualified, parameterless
     * request.
     */
    override operator fun invoke(): EventBroadcastManager = scope.get(clazz = EventBroadcastManager::class, qualifier = qualifier, parameters = parameters)

}
