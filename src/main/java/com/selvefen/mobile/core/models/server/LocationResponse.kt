/*
 * Wraps a single non-null Location as the whole body of a response.
 */
package com.selvefen.mobile.core.models.server

data class LocationResponse(
    val location: Location
)
