/*
 * Sends livestream analytics events to the SegmentLogger, each under a fixed event name taken from
 * the MixPanelEvent enum. The clicked and started events both attach the same set of livestream
 * details, which one private helper builds from the Livestream model. Property keys come from the
 * Properties enum, so the key strings live in one place. The calendar-opened event carries no
 * properties.
 */
package com.selvefen.mobile.core.loggers.mixpanel

import com.selvefen.mobile.core.loggers.SegmentLogger
import com.selvefen.mobile.core.models.server.Livestream

class LivestreamLogger(
    val segmentLogger: SegmentLogger,
) {
    enum class MixPanelEvent(val eventName: String) {
        LiveStreamClicked("Livestream - Clicked"),
        LiveStreamStarted("Livestream - Started"),
        LiveStreamCalendarOpened("Livestream - Calendar Opened")
    }

    enum class Properties(val propertyName: String) {
        LiveStreamId("livestream_id"),
        LiveStreamName("livestream_name"),
        Duration("duration"),
        Level("level"),
        Teacher("teacher"),
        Style("style"),
        Technology("technology"),
        Modality("modality")
    }

    fun logLiveStreamClickedEvent(liveStream: Livestream) {
        segmentLogger.trackEvent(
            MixPanelEvent.LiveStreamClicked.eventName,
            getCommonLiveStreamProperties(liveStream)
        )
    }

    fun logLiveStreamStartedEvent(liveStream: Livestream) {
        segmentLogger.trackEvent(
            MixPanelEvent.LiveStreamStarted.eventName,
            getCommonLiveStreamProperties(liveStream)
        )
    }

    /**
     * Uses the trackEvent form that takes only a name, because this event describes no particular
     * livestream.
     */
    fun logLiveStreamCalendarOpenedEvent() {
        segmentLogger.trackEvent(
            MixPanelEvent.LiveStreamCalendarOpened.eventName
        )
    }

    fun logEvent() {
        segmentLogger.trackEvent(
            "",
            com.segment.analytics.Properties()
        )
    }

    /**
     * Builds a new Properties object on each call, so one event's values never leak into
     * another's.
     */
    private fun getCommonLiveStreamProperties(liveStream: Livestream): com.segment.analytics.Properties {
        return com.segment.analytics.Properties().apply {
            // Kotlin renders a null in a string template as the text null, so a missing teacher
            // gives "null null".
            val teacher = "${liveStream.teacher?.firstName} ${liveStream.teacher?.lastName}"
            putValue(Properties.LiveStreamId.propertyName, liveStream.id)
            putValue(Properties.LiveStreamName.propertyName, liveStream.name)
            // Safe calls here and below put a null value when the duration, level or style is
            // missing, instead of throwing.
            putValue(Properties.Duration.propertyName, liveStream.duration?.durationMin)
            putValue(Properties.Level.propertyName, liveStream.level?.name)
            putValue(Properties.Teacher.propertyName, teacher)
            putValue(Properties.Style.propertyName, liveStream.style?.name)
            // The technology key is filled from the livestream's product field.
            putValue(Properties.Technology.propertyName, liveStream.product)
            putValue(Properties.Modality.propertyName, liveStream.style?.modality?.name)
        }
    }
}
