/*
 * Request payload in which each field is nullable and defaults to null; flags holds delete and add
 * operations.
 */
package com.selvefen.mobile.core.models.server

data class FlagsRequest (
    val flags: Operation? = null,
    val optInClassReminder: Boolean? = null,
    val optInMoment: Boolean? = null
) {
    data class Operation(
            val delete: String? = null,
            val add: String? = null,
    )
}
