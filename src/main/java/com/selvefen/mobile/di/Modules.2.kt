package com.selvefen.mobile.di

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * single entries hand out one shared instance per Koin context. The join-us dialog is a factory,
 * so each lookup builds a new one.
 */
private val fragmentModules = module {
    single { mainFragmentDefinition(it) }
    single { moreBottomDialogFragmentDefinition(it) }
    factory { joinUsDialogDefinition(it) }
    single { sorryFragmentDefinition(it) }
    single { libraryFragmentTabDefinition(it) }
    single { setGoalFragmentDefinition(it) }
    single { classesDashboardFragmentDefinition(it) }
    single { classDetailsFragmentDefinition(it) }
    single { libraryContainerFragmentDefinition(it) }
    single { addToNewCollectionDialogDefinition(it) }
    single { addToNewExistingCollectionDialogDefinition(it) }
    single { pathDetailsFragmentDefinition(it) }
}

/**
 * The declaration lives in another file's top-level property, which loads on first access, so it
 * is set before this reads it.
 */
private val dataModule = module(moduleDeclaration = dataModuleDeclaration)

// Declared after the modules it lists so that they are already initialized
val appModules: List<Module> = listOf(
    fragmentModules,
    viewModelsModule,
    dataModule,
    loggerModule
)
