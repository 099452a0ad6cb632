/*
 * Exposes a factory for an argument-free navigation action that uses the step1-to-step2 action id
 * from the resource table.
 */
package com.selvefen.mobile.onboarding

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.selvefen.mobile.R

class OnboardingStep2FragmentDirections private constructor() {
  companion object {
    fun actionStep1ToStep2(): NavDirections = ActionOnlyNavDirections(R.id.action_step1_to_step2)
  }
}
