package com.selvefen.mobile.models

/**
 * Backticks are needed because class is a Kotlin keyword.
 */
data class AddClassToLibraryRequest(
    val `class`: Int
)
