/*
 * Registers two Koin singletons on the passed module, each built once, on first request, by its
 * lambda.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.utilities.EmbraceLoggerUtils
import com.selvefen.mobile.utilities.SegmentLoggerUtils
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LoggerModuleInit : (Module) -> Unit {
    override fun invoke(p1: Module) {
        val instance1: Scope.(DefinitionParameters) -> SegmentLoggerUtils = { SegmentLoggerUtils() }
        p1.single(definition = instance1)


        // androidApplication() needs the Android context to have been set when Koin started; get()
        // resolves the second argument by its parameter type.
        val instance2: Scope.(DefinitionParameters) -> EmbraceLoggerUtils = { EmbraceLoggerUtils(androidApplication(), get()) }
        p1.single(definition = instance2)
    }
}
