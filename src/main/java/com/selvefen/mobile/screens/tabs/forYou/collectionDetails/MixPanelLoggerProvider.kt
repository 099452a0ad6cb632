/*
 * Wraps a Koin lookup of MixPanelLogger as a plain function, so the logger is fetched from the
 * component's scope only when invoke is called.
 */
package com.selvefen.mobile.screens.tabs.forYou.collectionDetails

import android.content.ComponentCallbacks
import com.selvefen.mobile.core.loggers.mixpanel.MixPanelLogger
import kotlin.jvm.functions.Function0
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MixPanelLoggerProvider(
	val callbacks: ComponentCallbacks,
	val qualifier: Qualifier?,
	val parameters: (() -> ParametersHolder)?
) : Function0<Any> {
	override fun invoke(): Any {
		// The result is typed Any, so callers must cast it back to MixPanelLogger.
		return callbacks.getKoinScope().get(MixPanelLogger::class, qualifier, parameters)
	}
}
