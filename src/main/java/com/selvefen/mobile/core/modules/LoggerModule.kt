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
 * Calling this object with a Koin Module adds every logger definition below to that module. Each
 * logger is registered under its own concrete class, so a logger not listed here cannot be
 * injected through Koin.
 */
internal object LoggerModule : (Module) -> Unit {

    override fun invoke(module: Module) {
        // Singles
        module.single { SegmentLogger() }
        // Koin creates each single once per application container, the first time it is resolved,
        // and every injection site then gets that same instance. Any state one of these loggers
        // holds is therefore shared by all of its callers.
        module.single { EmbraceLogger() }
        module.single { FirebaseLogger() }
        module.single { AdjustLogger() }
        module.single { BrazeLogger() }
        module.single { MixPanelLogger() }

        // MixPanel
        module.factory { AccountLogger() }
        // Factories give a new instance on every get or inject, so whatever state these loggers
        // keep lasts only as long as the object that requested it.
        module.factory { ActionMenuLogger() }
        module.factory { AppleLogger() }
        module.factory { CaptchaLogger() }
        module.factory { ClassLogger() }
        module.factory { CollectionLogger() }
        module.factory { CommunityLogger() }
        module.factory { CoursesLogger() }
        module.factory { ExperimentsLogger() }
        module.factory { ForYouLogger() }
        module.factory { GoalsLogger() }
        module.factory { HealthKitLogger() }
        module.factory { InterestsLogger() }
        module.factory { LiveChatLogger() }
        module.factory { LivestreamLogger() }
        module.factory { LoginLogger() }
        module.factory { MarketingLogger() }
        module.factory { MarketPlaceLogger() }
        module.factory { MeditationTimerLogger() }
        module.factory { MiscLogger() }
        module.factory { OnboardingLogger() }
        module.factory { PageViewedLogger() }
        module.factory { PathLogger() }
        module.factory { PaymentLogger() }
        module.factory { PersonalizeQuestionsLogger() }
        module.factory { PracticeTogetherLogger() }
        module.factory { PreferencesLogger() }
        module.factory { ProgramLogger() }
        module.factory { PromoLogger() }
        module.factory { PushNotificationLogger() }
        module.factory { ReferralsLogger() }
        module.factory { SchedulingLogger() }
        module.factory { SearchGridLogger() }
        module.factory { SearchLogger() }
        module.factory { SocialLogger() }
        module.factory { StravaLogger() }
        module.factory { TeachersLogger() }
        module.factory { UserLogger() }
        // This one is out of alphabetical order, but the order does not matter: Koin finds
        // definitions by type, not by their position in the module.
        module.factory { ClassFeedbackLogger() }
    }

}
