/*
 * Request body with one integer field, named `class` in backticks because class is a Kotlin
 * keyword.
 */
package com.selvefen.mobile.core.models.server

data class AddClassToLibraryRequest(
    val `class`: Int
)
