/*
 * Plain immutable value holder that groups coordinates, an IP string and nested place and timezone
 * objects; every field is non-null.
 */
package com.selvefen.mobile.core.models.server

data class Location(
    val city: String,
    val continent: Continent,
    val country: Country,
    val ip: String,
    val latitude: Double,
    val location: LocationX,
    val longitude: Double,
    val region: Region,
    val timezone: Timezone
)
