/*
 * Callback that sends the fragment to its search tab when invoked.
 */
package com.selvefen.mobile.screens.tabs.library

internal class ClassHandlerSearchAction(private val fragment: ClassesFragment) : () -> Unit {
    override fun invoke() {
        fragment.goToSearchTab()
    }
}
