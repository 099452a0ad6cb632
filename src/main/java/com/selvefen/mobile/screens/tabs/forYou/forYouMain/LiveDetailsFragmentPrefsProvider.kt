/*
 * Looks up Prefs from the Koin scope of the given component on each invocation, passing the
 * optional qualifier and parameters through, deferring resolution until first use.
 */
package com.selvefen.mobile.screens.tabs.forYou.forYouMain

import android.content.ComponentCallbacks

import com.selvefen.mobile.core.database.Prefs

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class LiveDetailsFragmentPrefsProvider(
        private val callbacks: ComponentCallbacks,
        private val qualifier: Qualifier? = null,
        private val parameters: ParametersDefinition? = null
) : Function0<Prefs> {

    override fun invoke(): Prefs =
            callbacks.getKoinScope().get(qualifier, parameters)
}
