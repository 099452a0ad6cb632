/*
 * Value holder for a single non-null Boolean flag, isEU.
 */
package com.selvefen.mobile.core.models.server

data class LocationX(
    val isEU: Boolean
)
