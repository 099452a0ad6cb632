/*
 * Sends class events to Segment. Each public method takes the shared id, title, duration and style
 * properties from getClassProperties, adds its own keys, and passes them to
 * segmentLogger.trackEvent under the name held by its MixPanelEvent entry.
 */
package com.selvefen.mobile.core.loggers.mixpanel

import com.selvefen.mobile.core.loggers.SegmentLogger
import com.selvefen.mobile.core.models.server.Class
import com.selvefen.mobile.core.models.server.Path
import com.selvefen.mobile.core.models.server.SearchGroupingsResponse

class ClassLogger(val segmentLogger: SegmentLogger) {

    enum class MixPanelEvent(val eventName: String) {
        ClassClicked("Class - Clicked"),
        ClassCast("Class - Cast"),
        ClassPaywallTriggered("Class - Paywall Triggered"),
        ClassDownloadSuccess("Class - Download Success"),
        ClassDownloadError("Class - Download Error")
    }

    /**
     * propertyName is the key written into the Segment properties; the enum entry names themselves
     * are never sent, and neither are the MixPanelEvent entry names.
     */
    enum class Properties(val propertyName: String) {
        ClassId("class_id"),
        ClassName("class_name"),
        Duration("duration"),
        Style("style"),
        SearchGrouping("search_grouping"),
        Path("path"),
        ShelveGroup("shelve_group"),
        ShelveId("shelve_id"),
        Error("error")
    }

    /**
     * path, shelveGroup and shelveId default to null and are handed to putValue as they are; of
     * the path, only its id is sent.
     */
    fun logClassClickedEvent(classe: Class, path: Path? = null, shelveGroup: String? = null, shelveId: String? = null) {
        segmentLogger.trackEvent(MixPanelEvent.ClassClicked.eventName, getClassProperties(classe).apply {
            putValue(Properties.Path.propertyName, path?.id)
            putValue(Properties.ShelveGroup.propertyName, shelveGroup)
            putValue(Properties.ShelveId.propertyName, shelveId)
        })
    }

    /**
     * Uses the same event name as logClassClickedEvent and is told apart only by the
     * search_grouping key; a null grouping gives a null name.
     */
    fun logClassClickedWithSearchGroupingEvent(classe: Class, searchGrouping: SearchGroupingsResponse.SearchGrouping?) {
        segmentLogger.trackEvent(MixPanelEvent.ClassClicked.eventName, getClassProperties(classe).apply {
            putValue(Properties.SearchGrouping.propertyName, searchGrouping?.name)
        })
    }

    fun logClassCastEvent(classe: Class) =
        segmentLogger.trackEvent(MixPanelEvent.ClassCast.eventName, getClassProperties(classe))

    fun logClassPaywallTriggered(classe: Class) =
        segmentLogger.trackEvent(MixPanelEvent.ClassPaywallTriggered.eventName, getClassProperties(classe))

    fun logClassDownloadSuccess(classe: Class) =
        segmentLogger.trackEvent(MixPanelEvent.ClassDownloadSuccess.eventName, getClassProperties(classe))

    fun logClassDownloadError(classe: Class, error: String) {
        segmentLogger.trackEvent(MixPanelEvent.ClassDownloadError.eventName, getClassProperties(classe).apply {
            putValue(Properties.Error.propertyName, error)
        })
    }

    /**
     * Fully qualified because inside ClassLogger the bare name Properties means the nested enum. A
     * null style gives a null style name.
     */
    private fun getClassProperties(classe: Class) = com.segment.analytics.Properties().apply {
        putValue(Properties.ClassId.propertyName, classe.id)
        putValue(Properties.ClassName.propertyName, classe.title)
        putValue(Properties.Duration.propertyName, classe.duration)
        putValue(Properties.Style.propertyName, classe.style?.name)
    }
}
