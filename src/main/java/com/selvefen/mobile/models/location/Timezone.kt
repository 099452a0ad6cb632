package com.selvefen.mobile.models.location

/**
 * Holds only the zone id string; no offset is stored.
 */
data class Timezone(
    val id: String
)
