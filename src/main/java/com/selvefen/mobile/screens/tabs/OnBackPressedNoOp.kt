/*
 * Ignores the back-press callback it receives; invoking it does nothing.
 */
package com.selvefen.mobile.screens.tabs

import androidx.activity.OnBackPressedCallback

internal object OnBackPressedNoOp : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) = Unit
}
