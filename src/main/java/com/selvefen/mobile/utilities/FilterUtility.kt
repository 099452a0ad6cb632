/*
 * Translates five fixed codes to level strings and any other input to empty.
 */
package com.selvefen.mobile.utilities

fun String.getProgramLevel() = when(this) {
    "1" -> "1"
    "12" -> "2"
    "2" -> "3"
    "23" -> "4"
    "3" -> "5"
    else -> ""
}
