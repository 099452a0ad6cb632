/*
 * Supplies the argument-free navigation action from the style selection step to step three; the
 * class itself cannot be instantiated.
 */
package com.selvefen.mobile.screens.onboarding

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.selvefen.mobile.R

class OnboardStep2SpecificStyleFragmentDirections private constructor() {
  companion object {
    fun actionOnboardStep2SpecificStyleToOnboardStep3(): NavDirections = ActionOnlyNavDirections(R.id.action__OnboardStep2SpecificStyle__to__OnboardStep3)
  }
}
