/*
 * Runs the second onboarding step as a bottom dialog with a bubble picker of outcomes and a
 * continue button. onViewCreated copies the stored onboarding response into the view model.
 * configureBubblePicker then hides the picker behind an empty adapter, asks the view model to load
 * icons, and shows a real adapter once a non-empty icon map arrives. On continue, the picked
 * outcomes' IDs go to OnboardingDataManager, and the checkbox decides the next screen.
 */
package com.selvefen.mobile.screens.onboarding

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.selvefen.mobile.R
import com.selvefen.mobile.core.managers.OnboardingDataManager
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.core.models.server.OnboardingResponse
import com.selvefen.mobile.screens.tabs.library.settings.ExpandedBottomDialogFragment
import com.google.android.material.button.MaterialButton
import com.kienht.bubblepicker.BubblePickerListener
import com.kienht.bubblepicker.adapter.BubblePickerAdapter
import com.kienht.bubblepicker.model.BubbleGradient
import com.kienht.bubblepicker.model.PickerItem
import com.kienht.bubblepicker.physics.Engine
import com.kienht.bubblepicker.rendering.BubblePicker
import org.koin.android.ext.android.inject

class OnboardStep2Fragment : ExpandedBottomDialogFragment() {
    /**
     * Shared state: onViewCreated writes onboardingData here, and configureBubblePicker reads it
     * and observes iconsList.
     */
    val vm: OnboardStep2FragmentVM by inject()
    private val onboardingDataManager: OnboardingDataManager by inject()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.onboard_step2_fragment, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Forwards every fragment resume to the picker view itself.
        requireView().findViewById<BubblePicker>(R.id.bubblePicker).onResume()

        // Force portrait orientation on tablets
        if (this.resources.getBoolean(R.bool.isTablet)) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This must happen before configureBubblePicker, which reads this value to choose the
        // outcomes.
        vm.onboardingData = onboardingDataManager.getOnboardingResponse()

        configureBubblePicker(view)
        configureButtons()
    }

    fun configureButtons() {
        // Checking the box disables the picker; unchecking enables it again.
        requireView().findViewById<CheckBox>(R.id.cbSpecificStyle).setOnCheckedChangeListener{_, isChecked ->
            requireView().findViewById<BubblePicker>(R.id.bubblePicker).isEnabled = !isChecked
        }

        val continueButton = requireView().findViewById<MaterialButton>(R.id.continueButton)

        continueButton.setDebouncedClickListener {
            // Convert selectedItems to Outcome objects and store the IDs
            val selectedOutcomes = requireView().findViewById<BubblePicker>(R.id.bubblePicker).selectedItems
                .filterNotNull()
                .map { it.customData as OnboardingResponse.Suggestion.Outcome }

            // Each selected bubble must carry an Outcome in customData with a non-null outcomeId,
            // or the cast above or this !! throws.
            val outcomeIds = selectedOutcomes.map { it.outcomeId!! }
            onboardingDataManager.setOutcomes(outcomeIds)

            // Checked sends you to the specific-style screen and logs true. Unchecked sends you to
            // step 3 and logs false.
            if(requireView().findViewById<CheckBox>(R.id.cbSpecificStyle).isChecked){
                onboardingDataManager.logOnboardingFocusSubmitted(true)
                findNavController().navigate(OnboardStep2FragmentDirections.actionOnboardStep2ToOnboardStep2SpecificStyle())
            } else {
                onboardingDataManager.logOnboardingFocusSubmitted(false)
                findNavController().navigate(OnboardStep2FragmentDirections.actionOnboardStep2ToOnboardStep3())
            }
        }
    }

    fun configureBubblePicker(view: View) {
        val types = resources.obtainTypedArray(R.array.bubble_picker_colors)
        // Only the first colour is used, as both gradient ends of every bubble; 0 is the fallback
        // value. The array is recycled straight after this read.
        val firstColor = types.getColor(0, 0)
        types.recycle()
        // Uses the first suggestion whose outcome list is non-empty. For example, with suggestions
        // [A(no outcomes), B(3), C(2)] it yields B's 3. If the response, the suggestions or every
        // list is null or empty, it returns before the picker, the icons or the observer are set
        // up.
        val outcomes = vm.onboardingData?.suggestions?.filter { it?.outcomes?.isNotEmpty() == true }?.firstOrNull()?.outcomes?: return
        println("outcomes section: $outcomes")
        requireView().findViewById<BubblePicker>(R.id.bubblePicker).apply {
            // Placeholder adapter until the icons are loaded
            adapter = object : BubblePickerAdapter {
                override val totalCount = 0

                override fun getItem(position: Int): PickerItem {
                    val item = PickerItem()

                    item.textSize = 28f
                    item.textColor = ContextCompat.getColor(requireContext(), android.R.color.black)
                    item.gradient = BubbleGradient(firstColor, firstColor, 1)
                    return item
                }
            }

            visibility = View.GONE
        }

        // Results arrive through iconsList, which is observed below; only that observer makes the
        // picker visible.
        vm.loadIcons(view)

        // Observe changes and call the block
        vm.iconsList.observe(viewLifecycleOwner) { iconMap ->
            if(iconMap.isEmpty()){
                // An empty map is ignored, so the picker stays hidden until icons exist.
                return@observe
            }
            requireView().findViewById<BubblePicker>(R.id.bubblePicker).apply {
                setBubbleSize(60)
                setCenterImmediately(true)
                setSwipeMoveSpeed(2.5f)

                adapter = object : BubblePickerAdapter {
                    // Bubble positions index straight into outcomes, one bubble per outcome.
                    override val totalCount = outcomes.size

                    override fun getItem(position: Int): PickerItem {
                        val item = PickerItem()

                        item.gradient = BubbleGradient(firstColor, firstColor, 1)
                        item.textSize = 28f
                        item.textColor = ContextCompat.getColor(requireContext(), android.R.color.black)
                        item.overlayAlpha = 1f
                        // This global engine setting is reapplied on every getItem call.
                        Engine.setAlwaysSelected(false)
                        // A null outcome still gives a styled bubble, but with no title, icon or
                        // customData.
                        val currentOutcome = outcomes[position] ?: return item
                        item.title = currentOutcome.name
                        item.customData = currentOutcome
                        currentOutcome.assets?.png?.let { png ->
                            item.icon = iconMap[png]
                        }
                        return item
                    }
                }

                // Visibility and a new render are requested only after the real adapter is in
                // place.
                visibility = View.VISIBLE
                requestRender()
            }

            // The callbacks are empty; selections are read from selectedItems when continue is
            // tapped.
            requireView().findViewById<BubblePicker>(R.id.bubblePicker).setListener(object: BubblePickerListener {
                override fun onBubbleSelected(item: PickerItem) {
                }

                override fun onBubbleDeselected(item: PickerItem) {
                }
            })
        }
    }
}
