/*
 * Resolves an AdjustLogger from the Koin scope of the given Android component each time it is
 * invoked, passing along the optional qualifier and parameter supplier unchanged.
 */
package com.selvefen.mobile.screens.tabs.forYou.collectionDetails

import android.content.ComponentCallbacks
import com.selvefen.mobile.core.loggers.AdjustLogger
import kotlin.jvm.functions.Function0
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AdjustLoggerProvider(
	val callbacks: ComponentCallbacks,
	val qualifier: Qualifier?,
	val parameters: (() -> ParametersHolder)?
) : Function0<Any> {
	override fun invoke(): Any {
		return callbacks.getKoinScope().get(AdjustLogger::class, qualifier, parameters)
	}
}
