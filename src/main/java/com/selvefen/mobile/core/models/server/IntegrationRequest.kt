package com.selvefen.mobile.core.models.server

/**
 * Request body that wraps a single Integration under the field strava.
 */
data class IntegrationRequest(val strava: Integration)
