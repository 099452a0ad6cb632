/*
 * Pairs a region's code with its name as an immutable value.
 */
package com.selvefen.mobile.core.models.server

data class Region(
    val code: String,
    val name: String
)
