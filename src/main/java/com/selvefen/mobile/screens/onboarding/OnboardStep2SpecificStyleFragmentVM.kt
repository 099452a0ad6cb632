/*
 * Holds the onboarding response for the specific-style step; it stays null until a caller assigns
 * it.
 */
package com.selvefen.mobile.screens.onboarding

import androidx.lifecycle.ViewModel
import com.selvefen.mobile.core.models.server.OnboardingResponse

class OnboardStep2SpecificStyleFragmentVM : ViewModel() {

    var onboardingData : OnboardingResponse? = null
}
