/*
 * Declares an empty ViewModel that adds no state or behaviour.
 */
package com.selvefen.mobile.screens.onboarding

import androidx.lifecycle.ViewModel

class OnboardStep3SpecificTeacherFragmentVM : ViewModel() {}
