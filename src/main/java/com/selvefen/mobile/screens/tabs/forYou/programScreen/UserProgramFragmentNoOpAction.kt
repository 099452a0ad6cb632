/*
 * A single shared function object that does nothing when invoked.
 */
package com.selvefen.mobile.screens.tabs.forYou.programScreen

internal object UserProgramFragmentNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
