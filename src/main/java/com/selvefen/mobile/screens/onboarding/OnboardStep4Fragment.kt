/*
 * Shows a bottom sheet where the user sets, on two vertical sliders, how much prior experience
 * they have with two modalities. On resume, a logged-in user's onboarding data is fetched through
 * the view model and stored in OnboardingDataManager before the sliders are drawn; a guest's
 * sliders are drawn at once from whatever the manager already holds. Releasing a slider writes the
 * level into the manager's onboarding request and, for logged-in users, sends the whole request to
 * the server. Close and Continue log the chosen counts, and pausing broadcasts
 * updateOnboardingData so other listeners can refresh.
 */
package com.selvefen.mobile.screens.onboarding

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.navigation.Navigation

import com.selvefen.mobile.MainFragment
import com.selvefen.mobile.R
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.managers.EventBroadcastManager
import com.selvefen.mobile.core.managers.OnboardingDataManager
import com.selvefen.mobile.core.models.domain.PriorExperience
import com.selvefen.mobile.core.remote.Status
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.screens.tabs.library.settings.ExpandedBottomDialogFragment
import com.selvefen.mobile.utilities.loader
import com.google.android.material.button.MaterialButton
import com.lukelorusso.verticalseekbar.VerticalSeekBar
import org.koin.android.ext.android.inject

class OnboardStep4Fragment : ExpandedBottomDialogFragment() {
    /**
     * Both counts start at 0 and are set only in the slider release listeners, so a level restored
     * from saved data is logged as 0 unless the user moves that slider.
     */
    var yogaClassesCompleted: Int = 0
    var pilatesClassesCompleted: Int = 0
    val vm by inject<OnboardStep4FragmentVM>()
    val prefs by inject<Prefs>()
    val onboardingDataManager: OnboardingDataManager by inject()
    val eventBroadcastManager: EventBroadcastManager by inject()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.onboard_step4_fragment, container, false)
    }

    /**
     * Runs on every resume, so the sliders are rebuilt each time the sheet comes back to the
     * foreground.
     */
    override fun onResume() {
        super.onResume()
        if (resources.getBoolean(R.bool.isTablet)) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        if (prefs.isLoggedIn()) {
            vm.getOnboardingData()
        } else {
            renderPriorExperience()
        }
    }
    /**
     * The event goes out on every pause, including the one before Close dismisses the sheet.
     */
    override fun onPause() {
        super.onPause()
        eventBroadcastManager.sendEvent(EventBroadcastManager.RxBroadCastEvent.updateOnboardingData)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupButtonClickListeners()
        setupOnboardingDataListeners()
    }

    private fun setupButtonClickListeners() {
        // Closing logs with questionsSkipped = true and Continue logs with questionsSkipped = false,
        // which keeps the two exits apart in the event.
        requireView().findViewById<ImageView>(R.id.close).setDebouncedClickListener {
            onboardingDataManager.logOnboardingNumOfClassesSubmittedEvent(
                yogaClassesCompleted,
                pilatesClassesCompleted, questionsSkipped = true
            )
            dismiss()
        }

        // Pops the whole onboarding graph, inclusive, from the activity's root nav host rather
        // than calling dismiss(). The request is handed over and the event logged only when the
        // primary navigation fragment is a MainFragment.
        requireView().findViewById<MaterialButton>(R.id.continueButton).setDebouncedClickListener {
            val navHostFragment =
                Navigation.findNavController(requireActivity(), R.id.activity_root__fragment__nav_host)
            navHostFragment.popBackStack(R.id.onboard__nav_graph, true)

            val mainFragment =
                parentFragmentManager.primaryNavigationFragment

            if (mainFragment is MainFragment) {
                (mainFragment).setOnboardingRequest(onboardingDataManager.getOnboardingRequest())
                onboardingDataManager.logOnboardingNumOfClassesSubmittedEvent(
                    yogaClassesCompleted,
                    pilatesClassesCompleted, questionsSkipped = false
                )
            }
        }
    }

    private fun setupOnboardingDataListeners() {
        // The update call's result only toggles the loader; neither success nor error changes what
        // is on screen.
        vm.updateOnboarding().observe(viewLifecycleOwner) {
            when (it.status) {
                Status.LOADING -> loader(this, true)
                Status.SUCCESS -> { loader(this, false) }
                Status.ERROR -> {
                    loader(this, false)
                }
                else -> {}
            }
        }
        // Both SUCCESS and ERROR render the sliders, so a failed fetch still shows them, built
        // from the manager's existing data.
        vm.onboardingData().observe(viewLifecycleOwner) {
            when (it.status) {
                Status.LOADING -> loader(this, true)
                Status.SUCCESS -> {
                    loader(this, false)
                    it.data?.let { onboardingResponse ->
                        onboardingDataManager.setOnboardingResponse(onboardingResponse = onboardingResponse)
                    }
                    renderPriorExperience()
                }
                Status.ERROR -> {
                    loader(this, false)
                    renderPriorExperience()
                }
                else -> {}
            }
        }
    }

    /**
     * The request is seeded before the sliders are drawn, so a slider the user never touches still
     * carries its shown level when the request is sent.
     */
    private fun renderPriorExperience() {
        setupOnboardingRequestForPriorExperiences()
        setupPriorExperienceSliders()
    }

    /**
     * Guests' changes stay only in the manager's request and are not sent.
     */
    private fun updateOnboarding() {
        if (prefs.isLoggedIn()) {
            vm.updateOnboarding(onboardingRequest = onboardingDataManager.getOnboardingRequest())
        }
    }

    /**
     * Copies each rendered experience's current level into the request. Only the first two
     * experiences are used, and one without a modality id is skipped. For example, if the first
     * amount's value equals the label of a Levels entry whose sliderValue is 3,
     * setPriorExperiences(modality1Id, 3) is called. A missing or unmatched label gives 0.
     */
    private fun setupOnboardingRequestForPriorExperiences() {
        val priorExperiences = onboardingDataManager.getPriorExperiencesForRendering()
        val experience1 = priorExperiences?.getOrNull(0)
        val experience2 = priorExperiences?.getOrNull(1)

        val modality1Id = experience1?.modality?.id
        val modality2Id = experience2?.modality?.id

        val amount1Title = experience1?.onboardingPriorExperienceAmount?.firstOrNull()?.priorExperienceAmount?.value
        val amount2Title = experience2?.onboardingPriorExperienceAmount?.firstOrNull()?.priorExperienceAmount?.value
        val value1 = PriorExperience.Levels.values().firstOrNull { it.label == amount1Title }?.sliderValue ?: 0
        val value2 = PriorExperience.Levels.values().firstOrNull { it.label == amount2Title }?.sliderValue ?: 0

        modality1Id?.let { onboardingDataManager.setPriorExperiences(modality1Id, numberOfTimes = value1) }
        modality2Id?.let { onboardingDataManager.setPriorExperiences(modality2Id, numberOfTimes = value2) }
    }

    private fun setupPriorExperienceSliders() {
        // In settings mode the Continue button is hidden and the toolbar shown instead; otherwise
        // it is the reverse.
        val displayForSettingScreen = onboardingDataManager.getOnboardingRequest().forSettingsScreen
        requireView().findViewById<MaterialButton>(R.id.continueButton).visibility = if (displayForSettingScreen) View.GONE else View.VISIBLE
        requireView().findViewById<Toolbar>(R.id.toolbar).visibility = if (displayForSettingScreen) View.VISIBLE else View.GONE

        val priorExperiences = onboardingDataManager.getPriorExperiencesForRendering()
        val experience1 = priorExperiences?.getOrNull(0)
        val experience2 = priorExperiences?.getOrNull(1)
        // A null modality sets the column title to null, which leaves the TextView empty.
        requireView().findViewById<TextView>(R.id.firstColumnTitle).text = experience1?.modality?.name
        requireView().findViewById<TextView>(R.id.secondColumnTitle).text = experience2?.modality?.name

        val modality1Id = experience1?.modality?.id
        val modality2Id = experience2?.modality?.id

        val amount1Title = experience1?.onboardingPriorExperienceAmount?.getOrNull(0)?.priorExperienceAmount?.value
        val amount2Title = experience2?.onboardingPriorExperienceAmount?.getOrNull(0)?.priorExperienceAmount?.value
        val value1 = PriorExperience.Levels.values().firstOrNull { it.label == amount1Title }?.sliderValue ?: 0
        val value2 = PriorExperience.Levels.values().firstOrNull { it.label == amount2Title }?.sliderValue ?: 0

        // Question labels run from the top of the slider down, so they are listed in reverse
        val questions = arrayOf(
            requireView().findViewById<TextView>(R.id.fourthQuestion),
            requireView().findViewById<TextView>(R.id.thirdQuestion),
            requireView().findViewById<TextView>(R.id.secondQuestion),
            requireView().findViewById<TextView>(R.id.firstQuestion)
        )

        // The Levels entry at index 0 labels fourthQuestion and the entry at index 3 labels
        // firstQuestion. Levels needs at least four entries, or the lookup throws.
        questions.forEachIndexed { index, textView ->
            textView.text = PriorExperience.Levels.values()[index].label
        }

        // Sliders run from 0 to 4, and a stored sliderValue is used as progress without clamping.
        // The updateSlider call right after colours the bar for the initial level, since setting
        // progress here does not trigger the change listener below.
        requireView().findViewById<VerticalSeekBar>(R.id.leftSlider).progress = value1
        requireView().findViewById<VerticalSeekBar>(R.id.leftSlider).maxValue = 4
        updateSlider(value1, requireView().findViewById(R.id.leftSlider))
        // The level is stored and sent only on release, so one drag gesture causes at most one
        // update request.
        requireView().findViewById<VerticalSeekBar>(R.id.leftSlider).setOnReleaseListener {
                progress ->
            yogaClassesCompleted = progress
            modality1Id?.let {
                onboardingDataManager.setPriorExperiences(it, progress)
                updateOnboarding()
            }
        }
        // While dragging, the bar is only recoloured; nothing is stored until release.
        requireView().findViewById<VerticalSeekBar>(R.id.leftSlider).setOnProgressChangeListener {
                progress ->
            updateSlider(progress, leftSeekbar = requireView().findViewById(R.id.leftSlider))
        }

        requireView().findViewById<VerticalSeekBar>(R.id.rightSlider).progress = value2
        requireView().findViewById<VerticalSeekBar>(R.id.rightSlider).maxValue = 4
        updateSlider(value2, requireView().findViewById(R.id.rightSlider))
        // This mirrors the left slider for the second modality and feeds pilatesClassesCompleted.
        requireView().findViewById<VerticalSeekBar>(R.id.rightSlider).setOnReleaseListener { progress ->
            pilatesClassesCompleted = progress
            modality2Id?.let {
                onboardingDataManager.setPriorExperiences(it, progress)
                updateOnboarding()
            }
        }
        requireView().findViewById<VerticalSeekBar>(R.id.rightSlider).setOnProgressChangeListener {
                progress ->
            updateSlider(progress, leftSeekbar = requireView().findViewById(R.id.rightSlider))
        }

        // Both sliders are made visible even when the second experience is missing, in which case
        // releasing that slider updates only the logged count.
        requireView().findViewById<VerticalSeekBar>(R.id.leftSlider).visibility = View.VISIBLE
        requireView().findViewById<VerticalSeekBar>(R.id.rightSlider).visibility = View.VISIBLE
    }

    /**
     * Each level from 1 to 4 sets one solid colour as both the start and end of the bar. Level 0
     * matches no branch, so dragging back to 0 keeps the previous colour. The parameter named
     * leftSeekbar is passed both sliders.
     */
    private fun updateSlider(progressValue: Int, leftSeekbar: VerticalSeekBar) {
        when (progressValue) {
            1 -> {
                leftSeekbar.setBarProgressStartColor(requireContext().getColor(R.color.glo_yellowBackgroundColor))
                leftSeekbar.setBarProgressEndColor(requireContext().getColor(R.color.glo_yellowBackgroundColor))
            }
            2 -> {
                leftSeekbar.setBarProgressStartColor(requireContext().getColor(R.color.glo_greenBackgroundColor))
                leftSeekbar.setBarProgressEndColor(requireContext().getColor(R.color.glo_greenBackgroundColor))
            }
            3 -> {
                leftSeekbar.setBarProgressStartColor(requireContext().getColor(R.color.glo_tealBackgroundColor))
                leftSeekbar.setBarProgressEndColor(requireContext().getColor(R.color.glo_tealBackgroundColor))
            }
            4 -> {
                leftSeekbar.setBarProgressStartColor(requireContext().getColor(R.color.glo_blueBackgroundColor))
                leftSeekbar.setBarProgressEndColor(requireContext().getColor(R.color.glo_blueBackgroundColor))
            }
        }
    }
}
