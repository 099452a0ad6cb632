/*
 * Looks up a ClassFeedbackServices from the Koin scope of the given component on each invocation,
 * passing the optional qualifier and parameters through, so resolution waits until the value is
 * first needed.
 */
package com.selvefen.mobile.screens.tabs.forYou.forYouMain

import android.content.ComponentCallbacks

import com.selvefen.mobile.services.ClassFeedbackServices

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class LiveDetailsFragmentFeedbackProvider(
        private val callbacks: ComponentCallbacks,
        private val qualifier: Qualifier? = null,
        private val parameters: ParametersDefinition? = null
) : Function0<ClassFeedbackServices> {

    override fun invoke(): ClassFeedbackServices =
            callbacks.getKoinScope().get(qualifier, parameters)
}
