/*
 * Wraps one Integration in a request under the strava field.
 */
package com.selvefen.mobile.models

data class IntegrationRequest(
    val strava: Integration
)
