/*
 * Groups an integer res, a text label and a TYPES value for one icon.
 */
package com.selvefen.mobile.screens.tabs.forYou.lessonDetails.items

data class Icon(
    val res: Int,
    val text: String,
    val types: TYPES
)
