/*
 * Callback that sends the fragment to its search tab when invoked.
 */
package com.selvefen.mobile.screens.tabs.library

internal class DownloadsHandlerSearchAction(private val fragment: ClassesFragment) : () -> Unit {
    override fun invoke() {
        fragment.goToSearchTab()
    }
}
