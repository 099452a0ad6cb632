/*
 * Does nothing when invoked; fills a no-argument callback slot.
 */
package com.selvefen.mobile.screens.tabs

internal object NoOpLibraryAction : () -> Unit {
    override fun invoke() = Unit
}
