/*
 * Provides the navigation action from onboarding step 0 to step 1 as NavDirections that carry no
 * arguments.
 */
package com.selvefen.mobile.screens.onboarding

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.selvefen.mobile.R

class OnboardStep0FragmentDirections private constructor() {
  companion object {
    fun actionOnboardStep0ToOnboardStep1(): NavDirections =
        ActionOnlyNavDirections(R.id.action__OnboardStep0__to__OnboardStep1)
  }
}
