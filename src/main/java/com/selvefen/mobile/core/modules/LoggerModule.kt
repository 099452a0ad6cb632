/*
 * Registers the app's analytics and logging objects with a Koin container by adding definitions to
 * a module it is handed. The caller passes a module, and invoke adds six single definitions, then
 * one factory definition per event-area logger, and returns nothing. Each definition value is a
 * lambda declared elsewhere; this code only decides the lifetime each one gets. Nothing is built
 * during registration, because Koin runs a definition only when its type is first requested.
 */
package com.selvefen.mobile.core.modules

import com.selvefen.mobile.core.loggers.AdjustLogger
import com.selvefen.mobile.core.loggers.BrazeLogger
import com.selvefen.mobile.core.loggers.EmbraceLogger
import com.selvefen.mobile.core.loggers.FirebaseLogger
import com.selvefen.mobile.core.loggers.SegmentLogger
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
import org.koin.core.module.Module

/**
 * Implementing the function type (Module) -> Unit lets this object be passed wherever Kotlin
 * expects Module.() -> Unit, such as the block of a module builder, because the language treats a
 * receiver function type and the matching plain function type as interchangeable.
 */
internal object LoggerModule : (Module) -> Unit {

    /**
     * Calling invoke twice on the same module registers each definition again, so Koin sees two
     * definitions for the same type and, depending on its override setting, either replaces the
     * first or fails; call it once per module.
     */
    override fun invoke(module: Module) {
        // Singles
        module.single(definition = segmentLoggerDefinition)
        // A single keeps one instance per Koin container, built the first time it is requested and
        // then handed to every consumer, so any state these loggers hold is shared across the app.
        module.single(definition = EmbraceLoggerDefinition)
        module.single(definition = FirebaseLoggerDefinition)
        module.single(definition = AdjustLoggerDefinition)
        module.single(definition = BrazeLoggerDefinition)
        // Registered with single like the five above, so Koin builds this definition's result at
        // most once per container, while every definition in the group below is a factory.
        module.single(definition = MixPanelLoggerFactory)

        // MixPanel
        module.factory(definition = AccountLoggerFactory)
        // A factory runs its definition again on every get or inject, so two consumers never
        // receive the same instance and no state passes between them; changing one of these lines
        // to single would make that logger shared.
        module.factory(definition = ActionMenuLoggerFactory)
        module.factory(definition = AppleLoggerFactory)
        module.factory(definition = captchaLoggerDefinition)
        module.factory(definition = classLoggerDefinition)
        module.factory(definition = collectionLoggerDefinition)
        module.factory(definition = communityLoggerDefinition)
        module.factory(definition = coursesLoggerDefinition)
        module.factory(definition = experimentsLoggerDefinition)
        module.factory(definition = ForYouLoggerDefinition)
        module.factory(definition = GoalsLoggerDefinition)
        module.factory(definition = HealthKitLoggerDefinition)
        module.factory(definition = InterestsLoggerDefinition)
        module.factory(definition = LiveChatLoggerDefinition)
        module.factory(definition = LivestreamLoggerDefinition)
        module.factory(definition = LoginLoggerDefinition)
        module.factory(definition = MarketingLoggerDefinition)
        module.factory(definition = MarketPlaceLoggerDefinition)
        module.factory(definition = MeditationTimerLoggerDefinition)
        module.factory(definition = MiscLoggerDefinition)
        module.factory(definition = OnboardingLoggerDefinition)
        module.factory(definition = PageViewedLoggerDefinition)
        module.factory(definition = PathLoggerDefinition)
        module.factory(definition = PaymentLoggerDefinition)
        module.factory(definition = PersonalizeQuestionsLoggerDefinition)
        module.factory(definition = PracticeTogetherLoggerDefinition)
        module.factory(definition = PreferencesLoggerDefinition)
        module.factory(definition = ProgramLoggerDefinition)
        module.factory(definition = PromoLoggerDefinition)
        module.factory(definition = PushNotificationLoggerDefinition)
        module.factory(definition = ReferralsLoggerDefinition)
        module.factory(definition = SchedulingLoggerDefinition)
        module.factory(definition = SearchGridLoggerDefinition)
        module.factory(definition = SearchLoggerDefinition)
        module.factory(definition = SocialLoggerDefinition)
        module.factory(definition = StravaLoggerDefinition)
        module.factory(definition = TeachersLoggerDefinition)
        module.factory(definition = UserLoggerDefinition)
        // This definition is last and out of alphabetical order, but its position has no effect on
        // resolution, since Koin finds definitions by type when they are requested, not by the
        // order they were added.
        module.factory(definition = ClassFeedbackLoggerDefinition)
    }

}
