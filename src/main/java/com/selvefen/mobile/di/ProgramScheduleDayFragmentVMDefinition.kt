/*
 * Koin definition that creates a ProgramScheduleDayFragmentVM, which takes no dependencies from
 * the scope.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.screens.tabs.forYou.programScreen.ProgramScheduleDayFragmentVM

import org.koin.core.definition.Definition

val ProgramScheduleDayFragmentVMDefinition: Definition<ProgramScheduleDayFragmentVM> = {
    ProgramScheduleDayFragmentVM()
}
