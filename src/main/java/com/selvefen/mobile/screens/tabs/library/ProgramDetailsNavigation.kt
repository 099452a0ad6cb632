/*
 * Navigates from ClassesFragment to program details, passing the received string as the first
 * argument and null as the second.
 */
package com.selvefen.mobile.screens.tabs.library

import androidx.navigation.fragment.findNavController

internal class ProgramDetailsNavigation(private val fragment: ClassesFragment) : Function1<@ParameterName(name = "it") String, Unit> {
    override fun invoke(it: String) {
        fragment.findNavController().navigate(
            ClassesFragmentDirections.classesFragmentToProgramDetails(
                it, null
            )
        )
    }
}
