/*
 * Request body pairing an optional flag add/delete operation with two nullable opt-in booleans.
 */
package com.selvefen.mobile

data class FlagsRequest(
    val flags: Operation? = null,
    val optInClassReminder: Boolean? = null, val optInMoment: Boolean? = null
) {
    data class Operation(
        val delete: String? = null,
        val add: String? = null,
    )
}
