/*
 * History click callback that unwraps a ClassEx and passes its inner class to openClassDetails.
 */
package com.selvefen.mobile.screens.tabs.library

import com.selvefen.mobile.core.models.server.ClassEx

internal class HistoryHandlerOpenClass(private val fragment: ClassesFragment) : (ClassEx) -> Unit {
    override fun invoke(it: ClassEx) {
        fragment.openClassDetails(it.`class`)
    }
}
