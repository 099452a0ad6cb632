/*
 * Flags and an optional onboarding request passed into the auth screens, made Parcelable through
 * @Parcelize.
 */
package com.selvefen.mobile.screens.auth

import android.os.Parcelable

import com.selvefen.mobile.core.models.server.OnboardingRequest
import kotlinx.parcelize.Parcelize

@Parcelize
data class SignInOptions(
    val isFromSplashScreen: Boolean = false,
    val startSignUp: Boolean = false,
    val startAsTrial: Boolean = false,
    val selectedOnboardingRequest: OnboardingRequest? = null,
) : Parcelable
