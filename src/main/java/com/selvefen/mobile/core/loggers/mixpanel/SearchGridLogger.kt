/*
 * Reports a search-grid tile tap: logSearchGridTileClickedEvent puts the grouping's name and id
 * into a Segment Properties map, using the keys from the Properties enum, then tracks it through
 * SegmentLogger under the MixPanelEvent name.
 */
package com.selvefen.mobile.core.loggers.mixpanel

import com.selvefen.mobile.core.loggers.SegmentLogger
import com.selvefen.mobile.core.models.server.SearchGroupingsResponse

class SearchGridLogger(val segmentLogger: SegmentLogger) {
	fun logSearchGridTileClickedEvent(searchGrouping: SearchGroupingsResponse.SearchGrouping) {
		val properties = com.segment.analytics.Properties()
		properties.putValue(Properties.SearchGroupingName.propertyName, searchGrouping.name)
		properties.putValue(Properties.SearchGroupingId.propertyName, searchGrouping.id)

		segmentLogger.trackEvent(MixPanelEvent.SearchGridTileClicked.eventName, properties)
	}

	enum class MixPanelEvent(val eventName: String) {
		SearchGridTileClicked("Search Grid - Tile Clicked")
	}

	/**
	 * The order of the constants has no effect; only their propertyName strings reach the event
	 * payload.
	 */
	enum class Properties(val propertyName: String) {
		SearchGroupingId("search_grouping_id"),
		SearchGroupingName("search_grouping_name")
	}
}
