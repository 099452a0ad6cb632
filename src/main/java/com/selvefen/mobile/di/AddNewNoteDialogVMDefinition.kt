/*
 * Koin definition that creates an AddNewNoteDialogVM, which needs nothing from the dependency
 * scope.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.screens.tabs.forYou.lessonDetails.items.AddNewNoteDialogVM

import org.koin.core.definition.Definition

val AddNewNoteDialogVMDefinition: Definition<AddNewNoteDialogVM> = {
    AddNewNoteDialogVM()
}
