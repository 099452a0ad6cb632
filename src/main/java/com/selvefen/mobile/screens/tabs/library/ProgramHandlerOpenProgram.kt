/*
 * Navigates from the classes screen to program details for the given string, passing null as the
 * second argument.
 */
package com.selvefen.mobile.screens.tabs.library

import androidx.navigation.fragment.findNavController

internal class ProgramHandlerOpenProgram(private val fragment: ClassesFragment) : (String) -> Unit {
    override fun invoke(it: String) {
        fragment.findNavController().navigate(ClassesFragmentDirections.classesFragmentToProgramDetails(it, null))
    }
}
