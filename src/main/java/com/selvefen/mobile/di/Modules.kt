/*
 * Builds the Koin dependency graph for the app's screens. viewModelsModule registers one ViewModel
 * definition for each screen, dialog or card type. appModules gathers that module with the
 * database, API, logger, manager, repository and service modules and with the fragment,
 * app-service and app-manager modules, and that whole list is handed to Koin at start. When a
 * screen asks for its ViewModel, Koin runs the matching definition, which pulls its constructor
 * arguments from the other modules in the list. Nothing here holds state, and each lookup happens
 * when a ViewModel is created, not when the modules load.
 */
package com.selvefen.mobile.di

import com.selvefen.mobile.MainFragmentViewModel
import com.selvefen.mobile.screens.auth.SignInAuthFragmentVM
import com.selvefen.mobile.screens.auth.SignUpAuthFragmentVM
import com.selvefen.mobile.screens.auth.ReauthenticateFragmentVM
import com.selvefen.mobile.screens.classfeedback.ClassFeedbackThankYouVM
import com.selvefen.mobile.screens.classfeedback.ClassFeedbackVM
import com.selvefen.mobile.screens.modal_onboarding.ModalOnboardingVM
import com.selvefen.mobile.screens.tabs.library.settings.SettingsFragmentVM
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
import com.selvefen.mobile.viewmodels.RenameCollectionDialogVM
import com.selvefen.mobile.screens.tabs.forYou.forYouMain.ClassesDashboardFragmentVM
import com.selvefen.mobile.screens.tabs.forYou.forYouMain.LiveCardItemVM
import com.selvefen.mobile.screens.tabs.forYou.forYouMain.LiveDetailsFragmentVM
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
import org.koin.core.module.Module
import com.selvefen.mobile.core.modules.apiModule
import com.selvefen.mobile.core.modules.databaseModule
import com.selvefen.mobile.core.modules.loggerModule
import com.selvefen.mobile.core.modules.managerModule
import com.selvefen.mobile.core.modules.repositoryModule
import com.selvefen.mobile.core.modules.servicesModule
import org.koin.dsl.module

/**
 * Each viewModel entry registers a recipe, not a single shared instance. Koin's Android
 * integration stores the built object in the requesting owner's ViewModelStore, so a fragment gets
 * the same instance back across configuration changes, while a different owner gets a fresh one.
 */
val viewModelsModule = module {

    // Definition objects ending in Factory and those ending in Definition are passed the same way,
    // through the definition parameter, so the suffix makes no difference to how Koin builds or
    // finds them.
    viewModel(definition = ClassesDashboardFragmentVMFactory)

    // Each definition object gives its ViewModel every constructor argument; a ViewModel without
    // dependencies is built directly.
    viewModel(definition = OnboardStep0FragmentVMDefinition)
    viewModel(definition = OnboardStep2FragmentVMDefinition)
    // These three onboarding steps take no constructor arguments, so the lambda calls the
    // constructor directly and never touches the graph. Adding a parameter means passing get() or
    // moving to a definition object.
    viewModel { OnboardStep2SpecificStyleFragmentVM() }
    viewModel { OnboardStep3FragmentVM() }
    viewModel { OnboardStep3SpecificTeacherFragmentVM() }
    viewModel(definition = OnboardStep4FragmentVMDefinition)
    viewModel(definition = SignInAuthFragmentVMDefinition)
    viewModel(definition = SignUpAuthFragmentVMDefinition)
    // get() resolves the single constructor argument by its declared type each time Koin builds
    // this ViewModel. If no module in appModules declares that type, the lookup fails at that
    // moment, when the screen first asks for it, not when the modules load.
    viewModel { ModalOnboardStep3VM(get()) }
    viewModel(definition = SplashVMDefinition)
    viewModel(definition = OfflineFragmentVMDefinition)
    viewModel(definition = SearchGroupsFragmentVMFactory)
    viewModel(definition = SearchContainerFragmentVMFactory)
    viewModel(definition = SearchFilterVMFactory)
    viewModel(definition = SearchGroupsDetailFragmentVMFactory)
    viewModel(definition = TeacherFragmentVMFactory)
    viewModel(definition = ProgramsAllAFragmentVMFactory)
    // JoinUsDialogViewModel and MainFragmentViewModel end in ViewModel rather than VM. Koin keys
    // definitions by the constructed class, so the naming has no effect on lookup.
    viewModel(definition = JoinUsDialogViewModelFactory)
    viewModel(definition = MainFragmentViewModelFactory)
    viewModel(definition = SorryFragmentVMDefinition)
    viewModel(definition = LibraryContainerFragmentVMDefinition)
    viewModel(definition = SetGoalFragmentVMDefinition)
    viewModel(definition = PathDetailsFragmentVMDefinition)
    viewModel(definition = ClassDetailsFragmentVMDefinition)
    viewModel(definition = MoreBottomDialogFragmentVMDefinition)
    viewModel(definition = ClassesFragmentVMDefinition)
    viewModel(definition = AddToNewCollectionDialogVMDefinition)
    viewModel(definition = AddToNewExistingDialogVMDefinition)
    viewModel(definition = AccountSettingsFragmentVMDefinition)
    viewModel(definition = EditSettingsFragmentVMDefinition)
    viewModel(definition = QuestionSettingsFragmentVMDefinition)
    viewModel(definition = NotificationFragmentVMDefinition)
    viewModel(definition = CollectionDetailsFragmentVMDefinition)
    viewModel(definition = AddNewNoteDialogVMDefinition)
    viewModel(definition = LiveDetailsFragmentVMDefinition)
    viewModel(definition = ProgramFragmentVMDefinition)
    viewModel(definition = GeneralProgramFragmentVMDefinition)
    viewModel(definition = ProgramScheduleDayFragmentVMDefinition)
    viewModel(definition = ProgramScheduleTimeFragmentVMDefinition)
    viewModel(definition = UserProgramFragmentVMDefinition)
    // The four meditation timer ViewModels are registered independently. Any state they share has
    // to come through dependencies their definitions request, because nothing in this block links
    // them.
    viewModel(definition = MeditationTimerConfigVMDefinition)
    viewModel(definition = MeditationTimerContainerVMDefinition)
    viewModel(definition = SaveMeditationTimerFragmentVMDefinition)
    viewModel(definition = SavedMeditationTimerFragmentVMDefinition)
    viewModel(definition = UserCollectionFragmentVMDefinition)
    viewModel(definition = GoogleFitFragmentVMDefinition)
    viewModel(definition = CollectionOptionsFragmentVMDefinition)
    viewModel(definition = RenameCollectionDialogVMDefinition)
    viewModel(definition = StyleDetailsFragmentVMDefinition)
    // LiveCardItemVM is registered like a screen ViewModel. An owner that asks for it more than
    // once without a distinct key gets the same instance back, which matters if several cards
    // share one owner.
    viewModel(definition = LiveCardItemVMDefinition)
    viewModel(definition = ReauthenticateFragmentVMDefinition)
    viewModel(definition = ClassFeedbackVMDefinition)
    viewModel(definition = ClassFeedbackThankYouVMDefinition)
    viewModel(definition = ModalOnboardingVMDefinition)
    // Adding a ViewModel here is enough for it to be found at runtime, because viewModelsModule is
    // already part of appModules below. A class declared in no loaded module fails only when a
    // screen first requests it.
    viewModel(definition = SettingsFragmentVMDefinition)
}

// Every module the application loads at start (App.onCreate); the core modules come first.
val appModules: List<Module> = listOf(
    databaseModule, apiModule, loggerModule, managerModule, repositoryModule, servicesModule,
    viewModelsModule, fragmentModule, appServicesModule, appManagerModule
)
