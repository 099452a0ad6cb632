/*
 * Gives a typed NavDirections for the argument-free action from step one to step two; the private
 * constructor leaves only the companion factory.
 */
package com.selvefen.mobile.screens.modal_onboarding

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.selvefen.mobile.R

class ModalOnboardStep1FragmentDirections private constructor() {
  companion object {
    fun actionModalOnboardStep1ToModalOnboardStep2Fragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action__ModalOnboardStep1__to__ModalOnboardStep2Fragment)
  }
}
