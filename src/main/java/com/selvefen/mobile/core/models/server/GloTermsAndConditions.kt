/*
 * Immutable agreement record with time, type and version strings plus an outdated flag.
 */
package com.selvefen.mobile.core.models.server

data class GloTermsAndConditions(val agreedAt: String, val isOutdated: Boolean, val type: String, val version: String)
