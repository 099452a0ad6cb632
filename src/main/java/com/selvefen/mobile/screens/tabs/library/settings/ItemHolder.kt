/*
 * Pairs a value with a boolean flag; both can be reassigned in place.
 */
package com.selvefen.mobile.screens.tabs.library.settings

data class ItemHolder<T>(
    var item: T,
    var box: Boolean
)
