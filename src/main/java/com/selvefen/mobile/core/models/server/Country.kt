package com.selvefen.mobile.core.models.server

/**
 * A required code and name, as Continent.
 */
data class Country(
    val code: String,
    val name: String
)
