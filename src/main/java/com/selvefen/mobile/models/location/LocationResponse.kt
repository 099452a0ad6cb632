/*
 * Wraps one Location as the top-level body of a location reply.
 */
package com.selvefen.mobile.models.location

data class LocationResponse(
    val location: Location
)
