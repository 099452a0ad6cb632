/*
 * Assembles the MixPanelLogger from 39 feature-specific loggers, each resolved from the Koin scope
 * passed to invoke. Nothing is constructed here directly: every logger comes from its own
 * definition. AccountLogger, ActionMenuLogger and AppleLogger are among the types requested, and
 * this package has factories for them that in turn need a SegmentLogger, plus Prefs for
 * AccountLogger. OnboardingDataManagerFactory asks the scope for a MixPanelLogger, so it depends
 * on whatever builds this one.
 */
package com.selvefen.mobile.core.modules

import com.selvefen.mobile.core.loggers.mixpanel.AccountLogger
import com.selvefen.mobile.core.loggers.mixpanel.ActionMenuLogger
import com.selvefen.mobile.core.loggers.mixpanel.AppleLogger
import com.selvefen.mobile.core.loggers.mixpanel.CaptchaLogger
import com.selvefen.mobile.core.loggers.mixpanel.ClassFeedbackLogger
import com.selvefen.mobile.core.loggers.mixpanel.ClassLogger
import com.selvefen.mobile.core.loggers.mixpanel.CollectionLogger
import com.selvefen.mobile.core.loggers.mixpanel.CommunityLogger
import com.selvefen.mobile.core.loggers.mixpanel.CoursesLogger
import com.selvefen.mobile.core.loggers.mixpanel.ExperimentsLogger
import com.selvefen.mobile.core.loggers.mixpanel.ForYouLogger
import com.selvefen.mobile.core.loggers.mixpanel.GoalsLogger
import com.selvefen.mobile.core.loggers.mixpanel.HealthKitLogger
import com.selvefen.mobile.core.loggers.mixpanel.InterestsLogger
import com.selvefen.mobile.core.loggers.mixpanel.LiveChatLogger
import com.selvefen.mobile.core.loggers.mixpanel.LivestreamLogger
import com.selvefen.mobile.core.loggers.mixpanel.LoginLogger
import com.selvefen.mobile.core.loggers.mixpanel.MarketPlaceLogger
import com.selvefen.mobile.core.loggers.mixpanel.MarketingLogger
import com.selvefen.mobile.core.loggers.mixpanel.MeditationTimerLogger
import com.selvefen.mobile.core.loggers.mixpanel.MiscLogger
import com.selvefen.mobile.core.loggers.mixpanel.MixPanelLogger
import com.selvefen.mobile.core.loggers.mixpanel.OnboardingLogger
import com.selvefen.mobile.core.loggers.mixpanel.PageViewedLogger
import com.selvefen.mobile.core.loggers.mixpanel.PathLogger
import com.selvefen.mobile.core.loggers.mixpanel.PaymentLogger
import com.selvefen.mobile.core.loggers.mixpanel.PersonalizeQuestionsLogger
import com.selvefen.mobile.core.loggers.mixpanel.PracticeTogetherLogger
import com.selvefen.mobile.core.loggers.mixpanel.PreferencesLogger
import com.selvefen.mobile.core.loggers.mixpanel.ProgramLogger
import com.selvefen.mobile.core.loggers.mixpanel.PromoLogger
import com.selvefen.mobile.core.loggers.mixpanel.PushNotificationLogger
import com.selvefen.mobile.core.loggers.mixpanel.ReferralsLogger
import com.selvefen.mobile.core.loggers.mixpanel.SchedulingLogger
import com.selvefen.mobile.core.loggers.mixpanel.SearchGridLogger
import com.selvefen.mobile.core.loggers.mixpanel.SearchLogger
import com.selvefen.mobile.core.loggers.mixpanel.SocialLogger
import com.selvefen.mobile.core.loggers.mixpanel.StravaLogger
import com.selvefen.mobile.core.loggers.mixpanel.TeachersLogger
import com.selvefen.mobile.core.loggers.mixpanel.UserLogger

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * As an object implementing Koin's (Scope, ParametersHolder) definition function type, it can be
 * handed to a Koin definition in place of a lambda. It holds no state, so repeated invocations
 * differ only by what the scope returns.
 */
internal object MixPanelLoggerFactory : (Scope, ParametersHolder) -> MixPanelLogger {
    /**
     * Each call makes 39 separate scope lookups, one per constructor parameter. If those loggers
     * are registered as factories rather than singletons, each call yields a fresh set of loggers.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): MixPanelLogger {
        // Named arguments make the order of this list irrelevant to the constructor, but Kotlin
        // still evaluates them top to bottom, so loggers are resolved in the written order. A
        // single missing definition makes its get throw and aborts the whole call. For example, if
        // only ClassFeedbackLogger were unregistered, the 38 loggers above it would already have
        // been resolved and the MixPanelLogger would still not be built.
        return MixPanelLogger(
            pageViewedLogger = scope.get<PageViewedLogger>(),
            collectionsLogger = scope.get<CollectionLogger>(),
            loginLogger = scope.get<LoginLogger>(),
            accountLogger = scope.get<AccountLogger>(),
            onboardingLogger = scope.get<OnboardingLogger>(),
            classLogger = scope.get<ClassLogger>(),
            programLogger = scope.get<ProgramLogger>(),
            searchGridLogger = scope.get<SearchGridLogger>(),
            livestreamLogger = scope.get<LivestreamLogger>(),
            actionMenuLogger = scope.get<ActionMenuLogger>(),
            appleLogger = scope.get<AppleLogger>(),
            captchaLogger = scope.get<CaptchaLogger>(),
            communityLogger = scope.get<CommunityLogger>(),
            coursesLogger = scope.get<CoursesLogger>(),
            experimentsLogger = scope.get<ExperimentsLogger>(),
            forYouLogger = scope.get<ForYouLogger>(),
            goalsLogger = scope.get<GoalsLogger>(),
            healthKitLogger = scope.get<HealthKitLogger>(),
            interestsLogger = scope.get<InterestsLogger>(),
            liveChatLogger = scope.get<LiveChatLogger>(),
            marketingLogger = scope.get<MarketingLogger>(),
            marketPlaceLogger = scope.get<MarketPlaceLogger>(),
            meditationTimerLogger = scope.get<MeditationTimerLogger>(),
            miscLogger = scope.get<MiscLogger>(),
            pathLogger = scope.get<PathLogger>(),
            paymentLogger = scope.get<PaymentLogger>(),
            personalizeQuestionsLogger = scope.get<PersonalizeQuestionsLogger>(),
            practiceTogetherLogger = scope.get<PracticeTogetherLogger>(),
            preferencesLogger = scope.get<PreferencesLogger>(),
            promoLogger = scope.get<PromoLogger>(),
            pushNotificationLogger = scope.get<PushNotificationLogger>(),
            referralsLogger = scope.get<ReferralsLogger>(),
            schedulingLogger = scope.get<SchedulingLogger>(),
            searchLogger = scope.get<SearchLogger>(),
            socialLogger = scope.get<SocialLogger>(),
            stravaLogger = scope.get<StravaLogger>(),
            teachersLogger = scope.get<TeachersLogger>(),
            userLogger = scope.get<UserLogger>(),
            classFeedbackLogger = scope.get<ClassFeedbackLogger>(),
        )
    }
}
