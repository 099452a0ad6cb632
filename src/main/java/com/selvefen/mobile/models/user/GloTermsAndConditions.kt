/*
 * Holds one terms record: agreement time, outdated flag, type and version.
 */
package com.selvefen.mobile.models.user

data class GloTermsAndConditions(
    val agreedAt: String,
    val isOutdated: Boolean,
    val type: String,
    val version: String
)
