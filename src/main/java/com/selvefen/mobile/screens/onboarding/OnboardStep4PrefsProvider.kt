/*
 * Fetches Prefs from Koin lazily: invoking the object resolves it in the Koin scope of the stored
 * ComponentCallbacks, passing the stored qualifier and parameters.
 */
package com.selvefen.mobile.screens.onboarding

import android.content.ComponentCallbacks
import com.selvefen.mobile.core.database.Prefs
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class OnboardStep4PrefsProvider : () -> Prefs {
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
     * Each call performs a fresh Koin lookup; whether it returns a shared Prefs or a new one
     * depends on how Prefs is defined in Koin.
     */
    override operator fun invoke(): Prefs = scope.get(clazz = Prefs::class, qualifier = qualifier, parameters = parameters)

}
