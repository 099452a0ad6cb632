/*
 * Treats a null list and an empty list alike as having nothing in it.
 */
package com.selvefen.mobile.screens.dialogs.join_us_dialog

object JavaUtils {
    fun isNullOrEmpty(list: List<*>?): Boolean {
        return list == null || list.isEmpty()
    }
}
