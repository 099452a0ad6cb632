/*
 * Holds a continent's code and name as an immutable value.
 */
package com.selvefen.mobile.core.models.server

data class Continent(
    val code: String,
    val name: String
)
