/*
 * Declares an empty ViewModel with no state or methods of its own.
 */
package com.selvefen.mobile.screens.onboarding

import androidx.lifecycle.ViewModel

class OnboardStep3FragmentVM : ViewModel() {}
