/*
 * Reports the class feedback prompt's lifecycle to Segment: opened, shown, closed, rating chosen
 * and response submitted. Every public method first asks getCommonProperties for a map holding
 * livestream_id and class_id, then copies it into a new Properties object. It then adds any
 * event-specific entries and tracks the result under a MixPanelEvent name. The class holds only
 * the SegmentLogger reference, so the calls are independent of each other.
 */
package com.selvefen.mobile.core.loggers.mixpanel

import com.selvefen.mobile.core.loggers.SegmentLogger

class ClassFeedbackLogger(val segmentLoggerUtils: SegmentLogger) {

    enum class MixPanelEvent(val eventName: String) {
        FeedbackPromptOpened("Feedback - Prompt Opened"),
        FeedbackPromptShown("Feedback - Prompt Shown"),
        FeedbackPromptClosed("Feedback - Prompt Closed"),
        FeedbackRatingSelected("Feedback - Rating Selected"),
        FeedbackResponseSubmitted("Feedback - Response Submitted")
    }

    /**
     * Keys sent with feedback events. The Segment class has to be written fully qualified here
     * because this enum takes the name Properties.
     */
    enum class Properties(val propertyName: String) {
        LiveStreamId("livestream_id"),
        ClassId("class_id"),
        EndReached("end_reached"),
        Rating("rating"),
        Critiques("critiques"),
        Comment("comment")
    }

    fun logFeedbackPromptOpened(liveStreamId: String? = null, classId: String? = null) {
        val commonProperties = getCommonProperties(liveStreamId, classId)
        val properties = com.segment.analytics.Properties()
        properties.putAll(commonProperties)
        segmentLoggerUtils.trackEvent(MixPanelEvent.FeedbackPromptOpened.eventName, properties)
    }

    /**
     * endReached defaults to false and is stored with Map.put as a Boolean, for example
     * end_reached=true when the caller passes true.
     */
    fun logFeedbackPromptShown(liveStreamId: String? = null, classId: String? = null, endReached: Boolean = false) {
        val commonProperties = getCommonProperties(liveStreamId, classId)
        val properties = com.segment.analytics.Properties()
        properties.putAll(commonProperties)
        properties.put(Properties.EndReached.propertyName, endReached)
        segmentLoggerUtils.trackEvent(MixPanelEvent.FeedbackPromptShown.eventName, properties)
    }

    fun logFeedbackPromptClosed(liveStreamId: String? = null, classId: String? = null) {
        val commonProperties = getCommonProperties(liveStreamId, classId)
        val properties = com.segment.analytics.Properties()
        properties.putAll(commonProperties)
        segmentLoggerUtils.trackEvent(MixPanelEvent.FeedbackPromptClosed.eventName, properties)
    }

    /**
     * rating has no default and follows two defaulted ids, so a caller who omits the ids must pass
     * it by name, as in rating = 4.
     */
    fun logFeedbackRatingSelected(liveStreamId: String? = null, classId: String? = null, rating: Int) {
        val commonProperties = getCommonProperties(liveStreamId, classId)
        val properties = com.segment.analytics.Properties()
        properties.putAll(commonProperties)
        properties.put(Properties.Rating.propertyName, rating)
        segmentLoggerUtils.trackEvent(MixPanelEvent.FeedbackRatingSelected.eventName, properties)
    }

    fun logFeedbackResponseSubmitted(liveStreamId: String? = null, classId: String? = null, critiques: ArrayList<String>? = null, comment: String? = null) {
        val commonProperties = getCommonProperties(liveStreamId, classId)
        val properties = com.segment.analytics.Properties()
        properties.putAll(commonProperties)
        // The critiques list is stored as the list object itself, not joined into a string.
        properties.put(Properties.Critiques.propertyName, critiques)
        properties.put(Properties.Comment.propertyName, comment)
        segmentLoggerUtils.trackEvent(MixPanelEvent.FeedbackResponseSubmitted.eventName, properties)
    }

    /**
     * Both ids are always passed to putValue, null or not, so every feedback event starts from the
     * same two keys. Callers copy this map with putAll and then add their own entries.
     */
    private fun getCommonProperties(liveStreamId: String? = null, classId: String? = null): com.segment.analytics.Properties {
        val properties = com.segment.analytics.Properties()
        properties.putValue(Properties.LiveStreamId.propertyName, liveStreamId)
        properties.putValue(Properties.ClassId.propertyName, classId)
        return properties
    }
}
