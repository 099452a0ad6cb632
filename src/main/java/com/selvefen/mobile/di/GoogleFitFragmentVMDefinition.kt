/*
 * Koin definition that builds a GoogleFitFragmentVM around the CommonApi instance resolved from
 * the current scope.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.core.remote.api.CommonApi
import com.selvefen.mobile.screens.tabs.library.settings.GoogleFitFragmentVM

import org.koin.core.definition.Definition

val GoogleFitFragmentVMDefinition: Definition<GoogleFitFragmentVM> = {
    GoogleFitFragmentVM(
        get(CommonApi::class)
    )
}
