/*
 * Gathers one instance of each feature-area analytics logger into a single object, so a caller can
 * hold one dependency and reach any area's logger through its properties. It has no methods or
 * state of its own beyond these constructor values.
 */
package com.selvefen.mobile.core.loggers.mixpanel

/**
 * All thirty-nine loggers are required constructor arguments and are exposed as they were passed
 * in, so mixPanelLogger.livestreamLogger calls go straight to that LivestreamLogger and then on to
 * its SegmentLogger.
 */
class MixPanelLogger(
    val pageViewedLogger: PageViewedLogger,
    val collectionsLogger: CollectionLogger,
    val loginLogger: LoginLogger,
    val accountLogger: AccountLogger,
    val onboardingLogger: OnboardingLogger,
    val classLogger: ClassLogger,
    val programLogger: ProgramLogger,
    val searchGridLogger: SearchGridLogger,
    val livestreamLogger: LivestreamLogger,
    val actionMenuLogger: ActionMenuLogger,
    val appleLogger: AppleLogger,
    val captchaLogger: CaptchaLogger,
    val communityLogger: CommunityLogger,
    val coursesLogger: CoursesLogger,
    val experimentsLogger: ExperimentsLogger,
    val forYouLogger: ForYouLogger,
    val goalsLogger: GoalsLogger,
    val healthKitLogger: HealthKitLogger,
    val interestsLogger: InterestsLogger,
    val liveChatLogger: LiveChatLogger,
    val marketingLogger: MarketingLogger,
    val marketPlaceLogger: MarketPlaceLogger,
    val meditationTimerLogger: MeditationTimerLogger,
    val miscLogger: MiscLogger,
    val pathLogger: PathLogger,
    val paymentLogger: PaymentLogger,
    val personalizeQuestionsLogger: PersonalizeQuestionsLogger,
    val practiceTogetherLogger: PracticeTogetherLogger,
    val preferencesLogger: PreferencesLogger,
    val promoLogger: PromoLogger,
    val pushNotificationLogger: PushNotificationLogger,
    val referralsLogger: ReferralsLogger,
    val schedulingLogger: SchedulingLogger,
    val searchLogger: SearchLogger,
    val socialLogger: SocialLogger,
    val stravaLogger: StravaLogger,
    val teachersLogger: TeachersLogger,
    val userLogger: UserLogger,
    val classFeedbackLogger: ClassFeedbackLogger,
)
