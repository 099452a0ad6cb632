/*
 * Keeps a SegmentLogger, and each logEvent call builds a fresh Segment Properties object, adds
 * nothing, and passes it on to trackEvent.
 */
package com.selvefen.mobile.core.loggers.mixpanel

import com.selvefen.mobile.core.loggers.SegmentLogger

class LiveChatLogger(val segmentLogger: SegmentLogger) {

    enum class MixPanelEvent(val eventName: String) {
    }

    enum class Properties(val propertyName: String) {
    }

    fun logEvent() {
        val properties = com.segment.analytics.Properties()
        segmentLogger.trackEvent("", properties)
    }
}
