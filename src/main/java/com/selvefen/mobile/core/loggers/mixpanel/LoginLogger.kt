/*
 * Records the logout analytics event through the SegmentLogger under a fixed name with no
 * properties; its Properties enum declares no keys.
 */
package com.selvefen.mobile.core.loggers.mixpanel

import com.selvefen.mobile.core.loggers.SegmentLogger

class LoginLogger(
    val segmentLogger: SegmentLogger,
) {
    enum class MixPanelEvent(val eventName: String) {
        Logout("Logout")
    }

    enum class Properties(
        val propertyName: String,
    )

    fun logLogoutEvent() {
        segmentLogger.trackEvent(
            MixPanelEvent.Logout.eventName
        )
    }
}
