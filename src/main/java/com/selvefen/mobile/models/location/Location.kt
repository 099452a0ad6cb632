/*
 * Groups a lookup's city, IP address, coordinates and nested continent, country, region, timezone
 * and EU data.
 */
package com.selvefen.mobile.models.location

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
