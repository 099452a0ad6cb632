/*
 * Exposes the onboarding repository to the dialogs and runs its refresh inside viewModelScope, so
 * the launched coroutine is cancelled when the view model is cleared.
 */
package com.selvefen.mobile.screens.modal_onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvefen.mobile.core.repositories.OnboardingRepository
import kotlinx.coroutines.launch

class ModalOnboardingVM(val onboardingRepository: OnboardingRepository): ViewModel() {
    fun updateOnboardingData(){
        viewModelScope.launch {
            onboardingRepository.updateOnboardingData()
        }
    }
}
