/*
 * Supplies the navigation action that leads from the first onboarding step to the second, with no
 * arguments attached.
 */
package com.selvefen.mobile.onboarding

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.selvefen.mobile.R

class OnboardingStep1FragmentDirections private constructor() {
  companion object {
    fun actionStep1ToStep2(): NavDirections = ActionOnlyNavDirections(R.id.action_step1_to_step2)
  }
}
