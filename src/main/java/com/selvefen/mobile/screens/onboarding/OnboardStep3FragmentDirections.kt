/*
 * Builds the navigation actions out of onboarding step 3. Each function wraps one action id in an
 * ActionOnlyNavDirections with no arguments, for the fragment's continue button.
 */
package com.selvefen.mobile.screens.onboarding

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.selvefen.mobile.R

class OnboardStep3FragmentDirections private constructor() {
  companion object {
    fun actionOnboardStep3ToOnboardStep4(): NavDirections =
        ActionOnlyNavDirections(R.id.action__OnboardStep3__to__OnboardStep4)

    fun actionOnboardStep3ToOnboardStep3SpecificTeacher(): NavDirections =
            ActionOnlyNavDirections(R.id.action__OnboardStep3__to__OnboardStep3SpecificTeacher)
  }
}
