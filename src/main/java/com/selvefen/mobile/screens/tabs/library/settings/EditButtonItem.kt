/*
 * A list row with one edit button that takes the account settings screen to the editor for one
 * onboarding section, and first records on the shared OnboardingDataManager whether the onboarding
 * flow is being opened from settings.
 */
package com.selvefen.mobile.screens.tabs.library.settings

import android.view.View
import androidx.navigation.NavController
import com.selvefen.mobile.R
import com.selvefen.mobile.core.managers.OnboardingDataManager
import com.selvefen.mobile.core.models.server.OnboardingResponse.UserOnboarding.SectionType
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.databinding.ItemEditButtonBinding
import com.xwray.groupie.viewbinding.BindableItem

class EditButtonItem(val nav: NavController, val section: SectionType, val onboardingDataManager: OnboardingDataManager): BindableItem<ItemEditButtonBinding>() {
    override fun getLayout() = R.layout.item_edit_button
    override fun initializeViewBinding(view: View): ItemEditButtonBinding = ItemEditButtonBinding.bind(view)

    override fun bind(viewBinding: ItemEditButtonBinding, position: Int) {
        viewBinding.edit.setDebouncedClickListener {
            // The experience section is edited through the onboarding flow, the rest through the generic settings screen
            if (section == SectionType.experience) {
                // Both branches write the flag, so a true left over from an earlier experience
                // click is cleared before any other section's editor opens.
                onboardingDataManager.setForSettingsScreen(true)
                nav.navigate(AccountSettingsFragmentDirections.accountSettingsToOnboard4Fragment())
            }else{
                onboardingDataManager.setForSettingsScreen(false)
                nav.navigate(AccountSettingsFragmentDirections.accountSettingsToEditSettingsFragment(section))
            }
        }
    }
}
