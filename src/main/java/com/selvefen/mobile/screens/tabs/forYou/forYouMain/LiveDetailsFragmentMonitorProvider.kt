/*
 * Looks up a LiveStreamMonitorService from the Koin scope of the given component on each
 * invocation, passing the optional qualifier and parameters through, so resolution waits until
 * first use.
 */
package com.selvefen.mobile.screens.tabs.forYou.forYouMain

import android.content.ComponentCallbacks

import com.selvefen.mobile.core.services.LiveStreamMonitorService

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class LiveDetailsFragmentMonitorProvider(
        private val callbacks: ComponentCallbacks,
        private val qualifier: Qualifier? = null,
        private val parameters: ParametersDefinition? = null
) : Function0<LiveStreamMonitorService> {

    override fun invoke(): LiveStreamMonitorService =
            callbacks.getKoinScope().get(qualifier, parameters)
}
