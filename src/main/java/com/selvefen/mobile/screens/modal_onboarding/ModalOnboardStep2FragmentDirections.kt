/*
 * Gives a typed NavDirections for the argument-free action from step two to step three; the
 * private constructor leaves only the companion factory.
 */
package com.selvefen.mobile.screens.modal_onboarding

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.selvefen.mobile.R

class ModalOnboardStep2FragmentDirections private constructor() {
  companion object {
    fun actionModalOnboardStep2ToModalOnboardStep3Fragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action__ModalOnboardStep2__to__ModalOnboardStep3Fragment)
  }
}
