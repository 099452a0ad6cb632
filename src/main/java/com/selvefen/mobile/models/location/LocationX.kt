/*
 * Holds only a flag that tells whether the location lies in the EU.
 */
package com.selvefen.mobile.models.location

data class LocationX(
    val isEU: Boolean
)
