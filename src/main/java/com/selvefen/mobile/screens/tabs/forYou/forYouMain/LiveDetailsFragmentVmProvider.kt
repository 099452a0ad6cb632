/*
 * Looks up a LiveDetailsFragmentVM from the Koin scope of the given component on each invocation,
 * forwarding the optional qualifier and parameters, deferring resolution.
 */
package com.selvefen.mobile.screens.tabs.forYou.forYouMain

import android.content.ComponentCallbacks

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class LiveDetailsFragmentVmProvider(
        private val callbacks: ComponentCallbacks,
        private val qualifier: Qualifier? = null,
        private val parameters: ParametersDefinition? = null
) : Function0<LiveDetailsFragmentVM> {

    override fun invoke(): LiveDetailsFragmentVM =
            callbacks.getKoinScope().get(qualifier, parameters)
}
