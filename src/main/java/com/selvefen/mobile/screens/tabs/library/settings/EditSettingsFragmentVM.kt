/*
 * Loads one section's onboarding data and sends edits through a request holder.
 * updateOnboarding(request) stores a request, and the LiveData returned by updateOnboarding()
 * starts a new update call each time a request is stored.
 */
package com.selvefen.mobile.screens.tabs.library.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import com.selvefen.mobile.core.models.server.OnboardingRequest
import com.selvefen.mobile.core.models.server.OnboardingResponse
import com.selvefen.mobile.core.models.server.UserOnboardingResponse
import com.selvefen.mobile.core.remote.Event
import com.selvefen.mobile.core.remote.api.CommonApi

class EditSettingsFragmentVM(val commonApi: CommonApi) : ViewModel() {
    fun onboarding(section: String): LiveData<Event<OnboardingResponse>> = commonApi.onboarding(section).asLiveData()
    val onboardingRequest = MutableLiveData<OnboardingRequest>()
    fun updateOnboarding(onboardingRequest: OnboardingRequest) {
        this.onboardingRequest.value = onboardingRequest
    }

    fun updateOnboarding(): LiveData<Event<UserOnboardingResponse>> =
        onboardingRequest.switchMap {
            commonApi.updateOnboarding(it).asLiveData()
        }
}
