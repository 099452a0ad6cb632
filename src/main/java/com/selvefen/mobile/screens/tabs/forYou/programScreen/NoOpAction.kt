/*
 * Provides a single shared callback that does nothing and returns Unit.
 */
package com.selvefen.mobile.screens.tabs.forYou.programScreen

private object NoOpAction: () -> Unit {
    override fun invoke() = Unit
}
