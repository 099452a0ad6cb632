/*
 * Declares a Koin module that registers each listed fragment and dialog class as a factory
 * definition. Every request for one of these types through Koin builds a new instance with its
 * no-argument constructor. Nothing is cached or shared between callers. No definition takes
 * parameters or uses another definition, so the order of the entries has no effect on resolution.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.MainFragment
import com.selvefen.mobile.screens.auth.ReauthenticateFragment
import com.selvefen.mobile.screens.auth.SignInAuthFragment
import com.selvefen.mobile.screens.auth.SignupAuthFragment
import com.selvefen.mobile.screens.classfeedback.ClassFeedbackFragment
import com.selvefen.mobile.screens.dialogs.join_us_dialog.JoinUsDialog
import com.selvefen.mobile.screens.offline.OfflineFragment
import com.selvefen.mobile.screens.offline.SorryFragment
import com.selvefen.mobile.screens.onboarding.OnboardStep2Fragment
import com.selvefen.mobile.screens.tabs.LibraryContainerFragment
import com.selvefen.mobile.screens.tabs.forYou.collectionDialog.AddToNewCollectionDialog
import com.selvefen.mobile.screens.tabs.forYou.collectionDialog.AddToNewExistingCollectionDialog
import com.selvefen.mobile.screens.tabs.forYou.forYouMain.ClassesDashboardFragment
import com.selvefen.mobile.screens.tabs.forYou.forYouMain.LiveDetailsFragment
import com.selvefen.mobile.screens.tabs.forYou.forYouMain.LivestreamScheduleDialog
import com.selvefen.mobile.screens.tabs.forYou.forYouMain.SetGoalFragment
import com.selvefen.mobile.screens.tabs.forYou.lessonDetails.ClassDetailsFragment
import com.selvefen.mobile.screens.tabs.forYou.lessonDetails.items.AddToNewNoteDialog
import com.selvefen.mobile.screens.tabs.forYou.more.MoreBottomDialogFragment
import com.selvefen.mobile.screens.tabs.forYou.path.PathDetailsFragment
import com.selvefen.mobile.screens.tabs.forYou.teacherScreen.ProgramsAllAFragment
import com.selvefen.mobile.screens.tabs.forYou.teacherScreen.TeacherLevelFragment
import com.selvefen.mobile.screens.tabs.library.settings.AccountSettingsFragment
import com.selvefen.mobile.screens.tabs.library.settings.EditSettingsFragment
import com.selvefen.mobile.screens.tabs.library.settings.GoogleFitFragment
import com.selvefen.mobile.screens.tabs.library.settings.NotificationFragment
import com.selvefen.mobile.screens.tabs.library.settings.QuestionSettingsFragment
import com.selvefen.mobile.user.tabs.LibraryFragmentTab
import com.selvefen.mobile.user.tabs.SearchFragmentTab
import org.koin.dsl.module

/**
 * Koin looks definitions up by type. Each class is registered only once in this block, so a lookup
 * finds a single matching factory.
 */
val fragmentModule = module {
    // tabs
    factory { ClassesDashboardFragment() }
    factory { LibraryFragmentTab() }
    factory { SearchFragmentTab() }

    //auth
    factory { OnboardStep2Fragment() }
    factory { SignInAuthFragment() }
    factory { ReauthenticateFragment() }
    factory { SignupAuthFragment() }

    //setup
    factory { OfflineFragment() }

    factory { TeacherLevelFragment() }
    factory { ProgramsAllAFragment() }

    factory { JoinUsDialog() }

    // A new MainFragment is built on every request. A caller that needs to reuse one instance must
    // keep its own reference, because a factory definition does not hold on to what it creates.
    factory { MainFragment() }

    // alert view
    factory { SorryFragment() }

    //library
    factory { LibraryContainerFragment() }
    factory { SetGoalFragment() }
    factory { PathDetailsFragment() }
    factory { ClassDetailsFragment() }
    factory { MoreBottomDialogFragment() }
    // Dialog classes are registered the same way as fragments. Koin only calls the no-argument
    // constructor here, so nothing in this module sets arguments or state on the created object.
    factory { AddToNewCollectionDialog() }
    factory { AddToNewExistingCollectionDialog() }

    //settings
    factory { AccountSettingsFragment() }
    factory { EditSettingsFragment() }
    factory { QuestionSettingsFragment() }
    factory { NotificationFragment() }
    factory { AddToNewNoteDialog() }
    factory { LiveDetailsFragment() }
    factory { GoogleFitFragment() }
    // This is a factory with no parameters, like every other entry. Resolving it twice yields two
    // separate dialog objects.
    factory { LivestreamScheduleDialog() }

    // classfeedback
    factory { ClassFeedbackFragment() }
}
