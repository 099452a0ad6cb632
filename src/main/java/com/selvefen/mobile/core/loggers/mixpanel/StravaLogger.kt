/*
 * logEvent passes a newly built Segment Properties object, holding no values, to
 * SegmentLogger.trackEvent; both nested enums declare no constants.
 */
package com.selvefen.mobile.core.loggers.mixpanel

import com.selvefen.mobile.core.loggers.SegmentLogger

class StravaLogger(val segmentLogger: SegmentLogger) {
	fun logEvent() {
		val properties = com.segment.analytics.Properties()

		segmentLogger.trackEvent("", properties)
	}

	enum class MixPanelEvent(val eventName: String) {
	}

	enum class Properties(val propertyName: String) {
	}
}
