/*
 * Connects the personalization screen to CommonApi through LiveData. onboarding fetches a section
 * directly, while saving takes two steps: a request is pushed into onboardingRequest, and the
 * stream from updatePersonalize() sends it.
 */
package com.selvefen.mobile.screens.tabs.library.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap

import com.selvefen.mobile.core.models.server.OnboardingResponse
import com.selvefen.mobile.core.models.server.PersonalizeRequest
import com.selvefen.mobile.core.remote.Event
import com.selvefen.mobile.core.remote.api.CommonApi

class QuestionSettingsFragmentVM(val commonApi: CommonApi) :
    ViewModel() {

    fun onboarding(section: String): LiveData<Event<OnboardingResponse>> {
        return commonApi.onboarding(section).asLiveData()
    }

    val onboardingRequest = MutableLiveData<PersonalizeRequest>()
    fun updatePersonalize(onboardingRequest: PersonalizeRequest) {
        this.onboardingRequest.value = onboardingRequest
    }

    fun updatePersonalize(): LiveData<Event<Unit>> {
        // Nothing is sent until a request is set and the result is observed, and each new request
        // switches to a fresh call in place of the previous one.
        return onboardingRequest.switchMap { request ->
            commonApi.updatePersonalize(request).asLiveData()
        }
    }
}
