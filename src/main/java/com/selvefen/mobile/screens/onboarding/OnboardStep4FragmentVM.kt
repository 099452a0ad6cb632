/*
 * Turns two trigger LiveData into server calls. Setting onboardingRequest, or pushing Unit into
 * the private trigger, makes the switchMap built by the matching getter call CommonApi and emit
 * that result wrapped in Event. Each getter call builds a fresh switchMap, so a screen should
 * observe it once and then drive it through the setter functions.
 */
package com.selvefen.mobile.screens.onboarding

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

class OnboardStep4FragmentVM(val commonApi: CommonApi) : ViewModel() {

    val onboardingRequest = MutableLiveData<OnboardingRequest>()
    private val onboardingLiveData = MutableLiveData<Unit>()


    fun updateOnboarding(onboardingRequest: OnboardingRequest){
        this.onboardingRequest.value = onboardingRequest
    }

    /**
     * Until onboardingRequest holds a value, nothing is requested; each later value replaces the
     * previous source with a new updateOnboarding call.
     */
    fun updateOnboarding(): LiveData<Event<UserOnboardingResponse>> = onboardingRequest.switchMap {
        commonApi.updateOnboarding(it).asLiveData()
    }



    fun getOnboardingData() {
        onboardingLiveData.value = Unit
    }

    /**
     * Every getOnboardingData() call re-runs commonApi.onboarding(), even though the trigger value
     * is always Unit.
     */
    fun onboardingData(): LiveData<Event<OnboardingResponse>> = onboardingLiveData.switchMap {
        commonApi.onboarding().asLiveData()
    }
}
