/*
 * Holds marketplace analytics for the SegmentLogger; its event and property enums declare no
 * constants, and logEvent sends an empty Properties object.
 */
package com.selvefen.mobile.core.loggers.mixpanel

import com.selvefen.mobile.core.loggers.SegmentLogger

class MarketPlaceLogger(
    val segmentLogger: SegmentLogger,
) {
    enum class MixPanelEvent(val eventName: String) {
    }

    enum class Properties(
        val propertyName: String
    ) {
    }

    fun logEvent() {
        segmentLogger.trackEvent(
            "",
            com.segment.analytics.Properties()
        )
    }
}
