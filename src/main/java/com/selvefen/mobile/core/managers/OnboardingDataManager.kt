/*
 * Holds the onboarding answers being gathered, a title and the server's onboarding response, and
 * reports submitted answers to the Mixpanel and Firebase loggers. The setters change one
 * OnboardingRequest in place, and getOnboardingRequest hands out that same instance. The log
 * methods read their lists back from that request, so each setter must run before its matching log
 * call. A null list at that point means no event is sent. clearOnboardingData resets all three
 * values to their starting state.
 */
package com.selvefen.mobile.core.managers

import com.selvefen.mobile.core.loggers.FirebaseLogger
import com.selvefen.mobile.core.loggers.mixpanel.MixPanelLogger
import com.selvefen.mobile.core.models.domain.PriorExperience
import com.selvefen.mobile.core.models.server.OnboardingRequest
import com.selvefen.mobile.core.models.server.OnboardingResponse

class OnboardingDataManager(val mixPanelLogger: MixPanelLogger, val firebaseLogger: FirebaseLogger) {

    /**
     * Starts with every optional field null; clearOnboardingData restores this same shape.
     */
    private var selectedOnboardingData: OnboardingRequest = OnboardingRequest(false, null, null, null, null, null)
    private var onBoardingTitle: String = ""
    private var onboardingResponse: OnboardingResponse? = null

    fun clearOnboardingData() {
        onboardingResponse = null
        selectedOnboardingData = OnboardingRequest(false, null, null, null, null, null)
        onBoardingTitle = ""
    }

    fun getTitle() = onBoardingTitle

    fun setTitle(title: String) {
        this.onBoardingTitle = title
    }

    fun setOnboardingResponse(onboardingResponse: OnboardingResponse) {
        this.onboardingResponse = onboardingResponse
    }

    fun isOnboardingResponseAvailable() = onboardingResponse != null

    fun getOnboardingResponse() = onboardingResponse

    fun setForSettingsScreen(forSettingScreen: Boolean) {
        selectedOnboardingData.forSettingsScreen = forSettingScreen
    }

    fun setOutcomes(outcomes: List<String>?) {
        selectedOnboardingData.outcomes = outcomes
    }

    /**
     * A count above zero adds or overwrites the entry. Zero or a negative count removes it. For
     * example, ("yoga", 3) then ("yoga", 0) leaves an empty map.
     */
    fun setPriorExperiences(experience: String, numberOfTimes: Int) {
        // A null or empty map is replaced with a fresh HashMap, so the put/remove below always
        // have a map to act on.
        if (selectedOnboardingData.priorExperiences.isNullOrEmpty()) {
            selectedOnboardingData.priorExperiences = hashMapOf()
        }
        if (numberOfTimes > 0) {
            selectedOnboardingData.priorExperiences?.put(experience, numberOfTimes)
        } else {
            selectedOnboardingData.priorExperiences?.remove(experience)
        }
    }

    /**
     * Returns the first non-empty priorExperiences list, or null if there is none.
     */
    fun getPriorExperiencesForRendering(): List<PriorExperience?>? {
        // Once suggestions is non-null, only suggestions are searched. If none of them has
        // experiences, the result is null and userOnboarding is not checked.
        return if (onboardingResponse?.suggestions != null) {
            onboardingResponse?.suggestions
                ?.filterNot { it?.priorExperiences.isNullOrEmpty() }
                ?.map { it?.priorExperiences }
                ?.firstOrNull()
        } else {
            onboardingResponse?.userOnboarding
                ?.filterNot { it?.priorExperiences.isNullOrEmpty() }
                ?.map { it?.priorExperiences }
                ?.firstOrNull()
        }
    }

    fun setPersonalities(personalities: List<Long>?) {
        selectedOnboardingData.personalities = personalities
    }

    fun setTeachers(teachers: List<Long>?) {
        selectedOnboardingData.teachers = teachers
    }

    fun setStyles(styles: List<Long>?) {
        selectedOnboardingData.styles = styles
    }

    fun getOnboardingRequest() = selectedOnboardingData

    fun logOnboardingStart(onboardingSkipped: Boolean) {
        mixPanelLogger.onboardingLogger.logOnboardingIntroEvent(onboardingSkipped)
        firebaseLogger.logOnboardingStart(onboardingSkipped)
    }

    /**
     * When the flag is false, the stored outcomes are logged. If they are null, nothing is logged.
     */
    fun logOnboardingFocusSubmitted(isFocusListEmpty: Boolean) {
        if (isFocusListEmpty) {
            mixPanelLogger.onboardingLogger.logOnboardingFocusSubmittedEvent(emptyList(), true, false)
        } else {
            selectedOnboardingData.outcomes?.let { items ->
                mixPanelLogger.onboardingLogger.logOnboardingFocusSubmittedEvent(items, false, false)
            }
        }
    }

    /**
     * Logs personalities, not styles. When personalities are null and the flag is false, no event
     * is sent.
     */
    fun logOnboardingTeachingStylesSubmittedEvent(isTeachingStyleListEmpty: Boolean) {
        if (isTeachingStyleListEmpty) {
            mixPanelLogger.onboardingLogger.logOnboardingTeachingStylesSubmittedEvent(emptyList(), true, false)
        } else {
            selectedOnboardingData.personalities?.let { items ->
                mixPanelLogger.onboardingLogger.logOnboardingTeachingStylesSubmittedEvent(items, false, false)
            }
        }
    }

    /**
     * Sends nothing when teachers have not been set.
     */
    fun logOnboardingTeachersSubmittedEvent() {
        selectedOnboardingData.teachers?.let { teachers ->
            mixPanelLogger.onboardingLogger.logOnboardingTeachersSubmittedEvent(teachers, false)
        }
    }

    fun logOnboardingStylesSubmittedEvent() {
        selectedOnboardingData.styles?.let { styles ->
            mixPanelLogger.onboardingLogger.logOnboardingStylesSubmittedEvent(styles, false)
        }
    }

    /**
     * Passes the counts straight through without touching the stored request.
     */
    fun logOnboardingNumOfClassesSubmittedEvent(yogaClassesCompleted: Int, pilatesClassesCompleted: Int, questionsSkipped: Boolean) {
        mixPanelLogger.onboardingLogger.logOnboardingNumOfClassesSubmittedEvent(yogaClassesCompleted, pilatesClassesCompleted, questionsSkipped)
    }


}
