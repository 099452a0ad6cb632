/*
 * Reports a tap on a program's call to action: logIAmReadyToGoCTAEvent copies the program's name
 * and id into a Segment Properties map, then hands it to SegmentLogger.trackEvent under the
 * MixPanelEvent name.
 */
package com.selvefen.mobile.core.loggers.mixpanel

import com.selvefen.mobile.core.loggers.SegmentLogger
import com.selvefen.mobile.core.models.server.FullProrgamResponse

class ProgramLogger(val segmentLogger: SegmentLogger) {
	fun logIAmReadyToGoCTAEvent(program: FullProrgamResponse.Program) {
		val properties = com.segment.analytics.Properties()
		// Keys come from propertyName, so renaming an enum constant leaves the tracked key, such
		// as program_name, unchanged.
		properties.putValue(Properties.ProgramName.propertyName, program.name)
		properties.putValue(Properties.ProgramId.propertyName, program.id)

		segmentLogger.trackEvent(MixPanelEvent.ProgramCTAIAmReadyToGo.eventName, properties)
	}

	enum class MixPanelEvent(val eventName: String) {
		ProgramCTAIAmReadyToGo("Program - CTA I'm Ready to Go")
	}

	enum class Properties(val propertyName: String) {
		ProgramName("program_name"),
		ProgramId("program_id")
	}
}
