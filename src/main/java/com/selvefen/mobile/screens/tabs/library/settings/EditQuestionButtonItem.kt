/*
 * Uses the same edit-button layout as EditButtonItem, but a tap opens the question settings screen
 * for the one UserPersonalizeQuestion given to the constructor.
 */
package com.selvefen.mobile.screens.tabs.library.settings

import android.view.View
import androidx.navigation.NavController
import com.selvefen.mobile.R
import com.selvefen.mobile.core.models.server.PersonalizeResponse.UserPersonalizeQuestion
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.databinding.ItemEditButtonBinding
import com.xwray.groupie.viewbinding.BindableItem

class EditQuestionButtonItem(val nav: NavController, val section: UserPersonalizeQuestion): BindableItem<ItemEditButtonBinding>() {
    override fun getLayout() = R.layout.item_edit_button
    override fun initializeViewBinding(view: View): ItemEditButtonBinding = ItemEditButtonBinding.bind(view)

    override fun bind(viewBinding: ItemEditButtonBinding, position: Int) {
        viewBinding.edit.setDebouncedClickListener {
            // Unlike EditButtonItem, this touches no onboarding flag, so whatever the manager last
            // held stays as it was.
            nav.navigate(AccountSettingsFragmentDirections.accountSettingsToQuestionSettingsFragment(section))
        }
    }
}
