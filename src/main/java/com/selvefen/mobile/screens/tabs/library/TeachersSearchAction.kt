/*
 * Sends the user from ClassesFragment to its search tab.
 */
package com.selvefen.mobile.screens.tabs.library

internal class TeachersSearchAction(private val fragment: ClassesFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.goToSearchTab()
    }
}
