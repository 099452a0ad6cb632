/*
 * Shows the style choices from the onboarding response as a two-column selectable list. On
 * Continue, it stores the chosen style ids and moves to the next onboarding step. The styles come
 * from the first suggestion that has any, read through the injected OnboardingDataManager. The
 * adapter tracks which styles are selected, and the click handler reads that back from the
 * RecyclerView before logging an event and navigating.
 */
package com.selvefen.mobile.screens.onboarding

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvefen.mobile.R
import com.selvefen.mobile.core.managers.OnboardingDataManager
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.screens.tabs.library.settings.ExpandedBottomDialogFragment
import com.google.android.material.button.MaterialButton
import org.koin.android.ext.android.inject

class OnboardStep2SpecificStyleFragment : ExpandedBottomDialogFragment() {
    /**
     * Resolved lazily by Koin on first access.
     */
    private val onboardingDataManager: OnboardingDataManager by inject()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.onboard_step2_specific_style_fragment, container, false)
    }

    override fun onResume() {
        super.onResume()

        // Tablets are locked to portrait each time the screen resumes, while phones keep the
        // activity's current orientation.
        if (resources.getBoolean(R.bool.isTablet)) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an attached activity, the list and button are left unconfigured.
        val context = activity ?: return

        view.findViewById<RecyclerView>(R.id.stylesRecyclerView).layoutManager = LinearLayoutManager(context)
        val recycler = view.findViewById<RecyclerView>(R.id.stylesRecyclerView)
        val adapter = OnboardStep2SpecificStyleRecyclerAdapter()
        // If there is no response, or no suggestion with styles, the method returns before the
        // adapter and the Continue listener are attached, so the list stays empty and the button
        // does nothing.
        if (onboardingDataManager.getOnboardingResponse() == null) return
        // Styles of the first suggestion that has any
        val relatedStyles = onboardingDataManager.getOnboardingResponse()
            ?.suggestions
            ?.filter { (it?.styles?.size ?: 0) > 0 }
            ?.firstOrNull()
            ?.styles
            ?: return
        // Null entries and null styles are dropped before they reach the adapter.
        adapter.setData(relatedStyles.mapNotNull { it?.style })

        recycler.adapter = adapter

        view.findViewById<MaterialButton>(R.id.continueButton).setDebouncedClickListener {
            // The adapter is fetched again from the RecyclerView, and only its toggled-on styles
            // are turned into ids; the ids are saved before the event is logged and before
            // navigation.
            onboardingDataManager.setStyles((view.findViewById<RecyclerView>(R.id.stylesRecyclerView).adapter as OnboardStep2SpecificStyleRecyclerAdapter)
                .selected.keys.map { it.id!! })
            onboardingDataManager.logOnboardingStylesSubmittedEvent()
            findNavController()
                .navigate(OnboardStep2SpecificStyleFragmentDirections.actionOnboardStep2SpecificStyleToOnboardStep3())
        }
    }
}
