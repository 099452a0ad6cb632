/*
 * Turns each onboarding step into one Segment track event sent through the injected SegmentLogger.
 * Every log method builds its own Properties map, adds the answers for that step plus a page_name
 * entry, and then calls trackEvent exactly once. Event names and property keys come from the
 * nested enums, so the strings that reach analytics are kept in one place. No state is kept
 * between calls apart from the logger, so the methods can be called in any order and any number of
 * times.
 */
package com.selvefen.mobile.core.loggers.mixpanel

import com.selvefen.mobile.core.loggers.SegmentLogger

class OnboardingLogger(val segmentLogger: SegmentLogger) {
    /**
     * The getter runs on each read and returns the RegistrationPageName constant, so every event
     * from this class carries page_name "registration".
     */
    private val pageName: String
        get() = RegistrationPageName

    fun logOnboardingIntroEvent(onboardingSkipped: Boolean) {
        // A new Properties object per call keeps values from one event out of the next.
        val properties = com.segment.analytics.Properties()
        properties.putValue(Properties.OnboardingSkipped.propertyName, onboardingSkipped)
        properties.putValue(Properties.PageName.propertyName, pageName)

        segmentLogger.trackEvent(
            MixPanelEvent.OnboardingIntro.eventName,
            properties
        )
    }

    fun logOnboardingFocusSubmittedEvent(
        focusList: List<String>,
        specificStyle: Boolean,
        questionSkipped: Boolean
    ) {
        val properties = com.segment.analytics.Properties()
        // The list goes under the "focuses" key as one list value, not spread into separate keys,
        // and an empty list is sent as an empty list.
        properties.putValue(Properties.Focuses.propertyName, focusList)
        properties.putValue(Properties.PageName.propertyName, pageName)
        properties.putValue(Properties.SpecificStyle.propertyName, specificStyle)
        properties.putValue(Properties.QuestionSkipped.propertyName, questionSkipped)

        segmentLogger.trackEvent(
            MixPanelEvent.OnboardingFocusSubmitted.eventName,
            properties
        )
    }

    fun logOnboardingStylesSubmittedEvent(
        styleList: List<Long?>,
        questionSkipped: Boolean
    ) {
        val properties = com.segment.analytics.Properties()
        // The element type is nullable, and nothing here filters out null entries.
        properties.putValue(Properties.Styles.propertyName, styleList)
        properties.putValue(Properties.PageName.propertyName, pageName)
        properties.putValue(Properties.QuestionSkipped.propertyName, questionSkipped)

        segmentLogger.trackEvent(
            MixPanelEvent.OnboardingStylesSubmitted.eventName,
            properties
        )
    }

    fun logOnboardingTeachingStylesSubmittedEvent(
        instrcutorList: List<Long>,
        specificTeacher: Boolean,
        questionSkipped: Boolean
    ) {
        val properties = com.segment.analytics.Properties()
        // Instructor ids go under "instructor_types", so the key name and the parameter name
        // differ.
        properties.putValue(Properties.InstructorTypes.propertyName, instrcutorList)
        properties.putValue(Properties.PageName.propertyName, pageName)
        properties.putValue(Properties.SpecificTeacher.propertyName, specificTeacher)
        properties.putValue(Properties.QuestionSkipped.propertyName, questionSkipped)

        segmentLogger.trackEvent(
            MixPanelEvent.OnboardingTeachingStylesSubmitted.eventName,
            properties
        )
    }

    fun logOnboardingTeachersSubmittedEvent(
        teacherList: List<Long?>,
        questionSkipped: Boolean
    ) {
        val properties = com.segment.analytics.Properties()
        properties.putValue(Properties.Teachers.propertyName, teacherList)
        properties.putValue(Properties.PageName.propertyName, pageName)
        properties.putValue(Properties.QuestionSkipped.propertyName, questionSkipped)

        segmentLogger.trackEvent(
            MixPanelEvent.OnboardingTeachersSubmitted.eventName,
            properties
        )
    }

    fun logOnboardingNumOfClassesSubmittedEvent(
        yogaClassesCompleted: Int,
        pilatesClassesCompleted: Int,
        questionSkipped: Boolean
    ) {
        // The counts are put in as given, with no range check, so zero or negative numbers reach
        // analytics unchanged.
        val properties = com.segment.analytics.Properties()
        properties.putValue(Properties.YogaClassesCompleted.propertyName, yogaClassesCompleted)
        properties.putValue(Properties.PilatesClassesCompleted.propertyName, pilatesClassesCompleted)
        properties.putValue(Properties.PageName.propertyName, pageName)
        properties.putValue(Properties.QuestionSkipped.propertyName, questionSkipped)

        // The enum constant's name contains Intro, but the string sent is "Onboarding - Number Of
        // Classes Submitted".
        segmentLogger.trackEvent(
            MixPanelEvent.OnboardingIntroNumOfClassesSubmitted.eventName,
            properties
        )
    }

    /**
     * Maps each onboarding event to the exact event name string passed to trackEvent, so renaming
     * a string changes what analytics receives.
     */
    enum class MixPanelEvent(val eventName: String) {
        OnboardingIntro("Onboarding - Intro"),
        OnboardingFocusSubmitted("Onboarding - Focus Submitted"),
        OnboardingStylesSubmitted("Onboarding - Styles Submitted"),
        OnboardingTeachingStylesSubmitted("Onboarding - Teaching Styles Submitted"),
        OnboardingTeachersSubmitted("Onboarding - Teachers Submitted"),
        OnboardingIntroNumOfClassesSubmitted("Onboarding - Number Of Classes Submitted"),
    }

    /**
     * Property keys shared by the log methods above, where page_name and question_skipped appear
     * in several events.
     */
    enum class Properties(val propertyName: String) {
        OnboardingSkipped("onboarding_skipped"),
        PageName("page_name"),
        Focuses("focuses"),
        Styles("styles"),
        SpecificStyle("specific_style"),
        QuestionSkipped("question_skipped"),
        InstructorTypes("instructor_types"),
        SpecificTeacher("specific_teacher"),
        Teachers("teachers"),
        YogaClassesCompleted("yoga_classes_completed"),
        PilatesClassesCompleted("pilates_classes_completed")
    }

    /**
     * Page name constants, of which only RegistrationPageName is read by pageName in this class.
     */
    companion object {
        const val OnboardingPreferencesPageName = "onboarding preferences"
        const val RegistrationPageName = "registration"
    }
}
