/*
 * Builds the navigation directions from onboarding step one; its single action to step two takes
 * no arguments.
 */
package com.selvefen.mobile.screens.onboarding

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.selvefen.mobile.R

public class OnboardStep1FragmentDirections private constructor() {
    public companion object {
        public fun actionOnboardStep1ToOnboardStep2(): NavDirections =
                ActionOnlyNavDirections(R.id.action__OnboardStep1__to__OnboardStep2)
    }
}
