/*
 * Gives the one argument-free navigation action from this step to step 4; the private constructor
 * leaves only the companion function.
 */
package com.selvefen.mobile.screens.onboarding

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.selvefen.mobile.R

class OnboardStep3SpecificTeacherFragmentDirections private constructor() {
  companion object {
    fun actionOnboardStep3SpecificTeacherFragmentToOnboardStep4(): NavDirections {
      return ActionOnlyNavDirections(R.id.action__OnboardStep3SpecificTeacherFragment__to__OnboardStep4)
    }
  }
}
