package com.selvefen.mobile.di

import com.selvefen.mobile.MainFragmentViewModel
import com.selvefen.mobile.screens.auth.SignInAuthFragmentVM
import com.selvefen.mobile.screens.auth.SignUpAuthFragmentVM
import com.selvefen.mobile.screens.dialogs.join_us_dialog.JoinUsDialogViewModel
import com.selvefen.mobile.screens.modal_onboarding.ModalOnboardStep3VM
import com.selvefen.mobile.screens.offline.OfflineFragmentVM
import com.selvefen.mobile.screens.offline.SorryFragmentVM
import com.selvefen.mobile.screens.onboarding.OnboardStep0FragmentVM
import com.selvefen.mobile.screens.onboarding.OnboardStep2FragmentVM
import com.selvefen.mobile.screens.onboarding.OnboardStep2SpecificStyleFragmentVM
import com.selvefen.mobile.screens.onboarding.OnboardStep3FragmentVM
import com.selvefen.mobile.screens.onboarding.OnboardStep3SpecificTeacherFragmentVM
import com.selvefen.mobile.screens.onboarding.OnboardStep4FragmentVM
import com.selvefen.mobile.screens.splash.SplashVM
import com.selvefen.mobile.screens.tabs.LibraryContainerFragmentVM
import com.selvefen.mobile.screens.tabs.SearchContainerFragmentVM
import com.selvefen.mobile.screens.tabs.forYou.collectionDetails.CollectionDetailsFragmentVM
import com.selvefen.mobile.screens.tabs.forYou.collectionDialog.AddToNewCollectionDialogVM
import com.selvefen.mobile.screens.tabs.forYou.collectionDialog.AddToNewExistingDialogVM
import com.selvefen.mobile.screens.tabs.forYou.collectionDialog.CollectionOptionsFragmentVM
import com.selvefen.mobile.screens.tabs.forYou.collectionDialog.RenameCollectionDialogVM
import com.selvefen.mobile.screens.tabs.forYou.forYouMain.ClassesDashboardFragmentVM
import com.selvefen.mobile.screens.tabs.forYou.forYouMain.LiveCardItemVM
import com.selvefen.mobile.screens.tabs.forYou.forYouMain.LiveDetailsFragmentVM
import com.selvefen.mobile.screens.tabs.forYou.forYouMain.PreLiveDetailsFragmentVM
import com.selvefen.mobile.screens.tabs.forYou.forYouMain.SetGoalFragmentVM
import com.selvefen.mobile.screens.tabs.forYou.lessonDetails.ClassDetailsFragmentVM
import com.selvefen.mobile.screens.tabs.forYou.lessonDetails.items.AddNewNoteDialogVM
import com.selvefen.mobile.screens.tabs.forYou.more.MoreBottomDialogFragmentVM
import com.selvefen.mobile.screens.tabs.forYou.path.PathDetailsFragmentVM
import com.selvefen.mobile.screens.tabs.forYou.programScreen.GeneralProgramFragmentVM
import com.selvefen.mobile.screens.tabs.forYou.programScreen.ProgramFragmentVM
import com.selvefen.mobile.screens.tabs.forYou.programScreen.ProgramScheduleDayFragmentVM
import com.selvefen.mobile.screens.tabs.forYou.programScreen.ProgramScheduleTimeFragmentVM
import com.selvefen.mobile.screens.tabs.forYou.programScreen.UserProgramFragmentVM
import com.selvefen.mobile.screens.tabs.forYou.teacherScreen.ProgramsAllAFragmentVM
import com.selvefen.mobile.screens.tabs.forYou.teacherScreen.StyleDetailsFragmentVM
import com.selvefen.mobile.screens.tabs.forYou.teacherScreen.TeacherFragmentVM
import com.selvefen.mobile.screens.tabs.library.ClassesFragmentVM
import com.selvefen.mobile.screens.tabs.library.MeditationTimerConfigVM
import com.selvefen.mobile.screens.tabs.library.MeditationTimerContainerVM
import com.selvefen.mobile.screens.tabs.library.SaveMeditationTimerFragmentVM
import com.selvefen.mobile.screens.tabs.library.SavedMeditationTimerFragmentVM
import com.selvefen.mobile.screens.tabs.library.UserCollectionFragmentVM
import com.selvefen.mobile.screens.tabs.library.settings.AccountSettingsFragmentVM
import com.selvefen.mobile.screens.tabs.library.settings.EditSettingsFragmentVM
import com.selvefen.mobile.screens.tabs.library.settings.GoogleFitFragmentVM
import com.selvefen.mobile.screens.tabs.library.settings.NotificationFragmentVM
import com.selvefen.mobile.screens.tabs.library.settings.QuestionSettingsFragmentVM
import com.selvefen.mobile.screens.tabs.search.searchFilter.SearchFilterVM
import com.selvefen.mobile.screens.tabs.search.searchGroups.SearchGroupsDetailFragmentVM
import com.selvefen.mobile.screens.tabs.search.searchGroups.SearchGroupsFragmentVM
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Every entry here is a viewModel definition, so Koin builds a new instance only when a
 * ViewModelStoreOwner first asks for that type. The owner's store then keeps it across
 * configuration changes until the owner is finally cleared. The order of entries has no effect,
 * because nothing is resolved until it is requested.
 */
val viewModelsModule = module {

    // Each get() is resolved by the constructor parameter's declared type at the moment the
    // ViewModel is created. If no definition for that type exists in any loaded module, the
    // failure surfaces on that screen's first request rather than at startup.
    viewModel { ClassesDashboardFragmentVM(get()) }

    // Every constructor in this module takes exactly one argument, so each lambda passes a single
    // get(). Adding a parameter to one of these classes needs a matching extra get() here, or that
    // line will no longer compile.
    viewModel { OnboardStep0FragmentVM(get()) }
    viewModel { OnboardStep2FragmentVM(get()) }
    viewModel { OnboardStep2SpecificStyleFragmentVM(get()) }
    viewModel { OnboardStep3FragmentVM(get()) }
    viewModel { OnboardStep3SpecificTeacherFragmentVM(get()) }
    viewModel { OnboardStep4FragmentVM(get()) }
    viewModel { SignInAuthFragmentVM(get()) }
    viewModel { SignUpAuthFragmentVM(get()) }
    viewModel { ModalOnboardStep3VM(get()) }
    viewModel { SplashVM(get()) }
    viewModel { OfflineFragmentVM(get()) }
    viewModel { SearchGroupsFragmentVM(get()) }
    viewModel { SearchContainerFragmentVM(get()) }
    viewModel { SearchFilterVM(get()) }
    viewModel { SearchGroupsDetailFragmentVM(get()) }
    viewModel { TeacherFragmentVM(get()) }
    viewModel { ProgramsAllAFragmentVM(get()) }
    viewModel { JoinUsDialogViewModel(get()) }
    // Each class has one definition here, without a qualifier. A second unqualified definition for
    // the same class would clash with this one.
    viewModel { MainFragmentViewModel(get()) }
    viewModel { SorryFragmentVM(get()) }
    viewModel { LibraryContainerFragmentVM(get()) }
    viewModel { SetGoalFragmentVM(get()) }
    viewModel { PathDetailsFragmentVM(get()) }
    viewModel { ClassDetailsFragmentVM(get()) }
    viewModel { MoreBottomDialogFragmentVM(get()) }
    viewModel { ClassesFragmentVM(get()) }
    viewModel { AddToNewCollectionDialogVM(get()) }
    viewModel { AddToNewExistingDialogVM(get()) }
    viewModel { AccountSettingsFragmentVM(get()) }
    viewModel { EditSettingsFragmentVM(get()) }
    viewModel { QuestionSettingsFragmentVM(get()) }
    viewModel { NotificationFragmentVM(get()) }
    viewModel { CollectionDetailsFragmentVM(get()) }
    viewModel { AddNewNoteDialogVM(get()) }
    viewModel { LiveDetailsFragmentVM(get()) }
    viewModel { PreLiveDetailsFragmentVM(get()) }
    viewModel { ProgramFragmentVM(get()) }
    viewModel { GeneralProgramFragmentVM(get()) }
    viewModel { ProgramScheduleDayFragmentVM(get()) }
    viewModel { ProgramScheduleTimeFragmentVM(get()) }
    viewModel { UserProgramFragmentVM(get()) }
    viewModel { MeditationTimerConfigVM(get()) }
    viewModel { MeditationTimerContainerVM(get()) }
    viewModel { SaveMeditationTimerFragmentVM(get()) }
    viewModel { SavedMeditationTimerFragmentVM(get()) }
    viewModel { UserCollectionFragmentVM(get()) }
    viewModel { GoogleFitFragmentVM(get()) }
    viewModel { CollectionOptionsFragmentVM(get()) }
    viewModel { RenameCollectionDialogVM(get()) }
    viewModel { StyleDetailsFragmentVM(get()) }
    // A new ViewModel class is only injectable once a line is added here and this module is loaded
    // into Koin.
    viewModel { LiveCardItemVM(get()) }
}
