/*
 * Builds the argument-free navigation action from the splash screen to the main screen.
 */
package com.selvefen.mobile.screens.splash

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.selvefen.mobile.R

class SplashFragmentDirections private constructor() {
    companion object {
        fun actionSplashFragmentToMainFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action__SplashFragment__to__MainFragment)
    }
}
