/*
 * Builds the two navigation actions out of onboarding step 2, each an ActionOnlyNavDirections that
 * carries only an action ID and no arguments.
 */
package com.selvefen.mobile.screens.onboarding

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.selvefen.mobile.R

/**
 * The private constructor leaves only the companion factories usable.
 */
public class OnboardStep2FragmentDirections private constructor() {
  public companion object {
    public fun actionOnboardStep2ToOnboardStep3(): NavDirections =
        ActionOnlyNavDirections(R.id.action__OnboardStep2__to__OnboardStep3)

    public fun actionOnboardStep2ToOnboardStep2SpecificStyle(): NavDirections =
        ActionOnlyNavDirections(R.id.action__OnboardStep2__to__OnboardStep2SpecificStyle)
  }
}
