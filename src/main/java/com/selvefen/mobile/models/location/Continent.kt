package com.selvefen.mobile.models.location

/**
 * Both fields are non-nullable strings with no default values.
 */
data class Continent(
    val code: String,
    val name: String
)
