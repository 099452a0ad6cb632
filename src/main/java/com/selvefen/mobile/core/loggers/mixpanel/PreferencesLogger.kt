/*
 * logEvent builds a new, empty Segment Properties and passes it with a fixed event name to
 * SegmentLogger.trackEvent, and the nested enums declare no constants.
 */
package com.selvefen.mobile.core.loggers.mixpanel

import com.selvefen.mobile.core.loggers.SegmentLogger

class PreferencesLogger(val segmentLogger: SegmentLogger) {

    fun logEvent() {
        val properties = com.segment.analytics.Properties()

        segmentLogger.trackEvent(
            "",
            properties
        )
    }

    enum class Properties(val propertyName: String) {

    }

    enum class MixPanelEvent(val eventName: String) {

    }
}
