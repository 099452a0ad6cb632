package com.selvefen.mobile.screens.tabs

import androidx.navigation.fragment.findNavController

import com.selvefen.mobile.core.models.server.ClassEx

internal class LibraryClassSelectionAction(
    private val fragment: LibraryContainerFragment
) : (ClassEx) -> Unit {
    override fun invoke(classEx: ClassEx) {
        // Only the selected item's `class` is handed to the classes graph, not the whole selection.
        fragment.findNavController().navigate(LibraryContainerFragmentDirections.actionLibraryFragmentToClassesNavGraph(classEx.`class`))
    }
}
