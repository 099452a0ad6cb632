/*
 * Registers the app's screens and dialogs with Koin, so they are obtained through dependency
 * injection instead of being built by hand. Every entry is a factory that calls a no-argument
 * constructor. Each request for one of these types therefore yields a new instance, and no
 * dependencies are passed in at construction. The definitions share no state, and their order
 * carries no meaning.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.MainFragment
import com.selvefen.mobile.screens.auth.SignInAuthFragment
import com.selvefen.mobile.screens.auth.SignupAuthFragment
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
 * Kept internal so that only this Gradle module can see it. Factory rather than single matters
 * here: a shared fragment instance would be reused with the state and view left over from the
 * screen that last showed it.
 */
internal val fragmentModules = module {
    // Each class is declared once here. A second definition for the same type would clash with
    // this one in Koin unless overriding is allowed.
    factory { ClassesDashboardFragment() }
    factory { LibraryFragmentTab() }
    factory { SearchFragmentTab() }
    factory { OnboardStep2Fragment() }
    factory { SignInAuthFragment() }
    factory { SignupAuthFragment() }
    factory { OfflineFragment() }
    factory { TeacherLevelFragment() }
    factory { ProgramsAllAFragment() }
    factory { JoinUsDialog() }
    factory { MainFragment() }
    factory { SorryFragment() }
    factory { LibraryContainerFragment() }
    factory { SetGoalFragment() }
    factory { PathDetailsFragment() }
    factory { ClassDetailsFragment() }
    factory { MoreBottomDialogFragment() }
    factory { AddToNewCollectionDialog() }
    factory { AddToNewExistingCollectionDialog() }
    factory { AccountSettingsFragment() }
    factory { EditSettingsFragment() }
    factory { QuestionSettingsFragment() }
    factory { NotificationFragment() }
    factory { AddToNewNoteDialog() }
    factory { LiveDetailsFragment() }
    factory { GoogleFitFragment() }
    // Each lambda runs only when its type is requested, so nothing here is constructed when the
    // module is loaded.
    factory { LivestreamScheduleDialog() }
}
