/*
 * Koin definition that builds a LiveDetailsFragmentVM, handing it the CommonApi resolved from the
 * scope.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.core.remote.api.CommonApi
import com.selvefen.mobile.screens.tabs.forYou.forYouMain.LiveDetailsFragmentVM

import org.koin.core.definition.Definition

val LiveDetailsFragmentVMDefinition: Definition<LiveDetailsFragmentVM> = {
    LiveDetailsFragmentVM(get(CommonApi::class))
}
