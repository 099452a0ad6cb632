/*
 * Declares the Koin data-layer bindings for the three API clients and Prefs, as a lambda applied
 * to a Module.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.domain.Prefs
import com.selvefen.mobile.remote.api.CommonApi
import com.selvefen.mobile.remote.api.RegisteredApi
import com.selvefen.mobile.remote.api.UnregisteredApi
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module

/**
 * Each single keeps one shared instance per Koin container. Each get() resolves a constructor
 * argument from another registered definition, so those types must be declared.
 * androidApplication() needs Koin started with an Android context.
 */
internal val dataModuleDeclaration: Module.() -> Unit = {
    single { UnregisteredApi(get()) }
    single { RegisteredApi(get()) }
    single { CommonApi(get(), get(),get()) }
    single { Prefs(androidApplication()) }
}
