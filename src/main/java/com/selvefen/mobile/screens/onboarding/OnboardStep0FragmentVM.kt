/*
 * Loads the onboarding content from the unregistered API for the first step. When the screen hands
 * back a loaded response, it stores the response, shows the next buttons and warms Glide's disk
 * cache with the PNGs of one suggestion.
 */
package com.selvefen.mobile.screens.onboarding

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.selvefen.mobile.core.managers.OnboardingDataManager
import com.selvefen.mobile.core.models.server.OnboardingResponse
import com.selvefen.mobile.core.remote.Event
import com.selvefen.mobile.core.remote.api.UnregisteredApi
import kotlinx.coroutines.Dispatchers

class OnboardStep0FragmentVM constructor(
        val unregisteredApi: UnregisteredApi,
        val onboardingDataManager: OnboardingDataManager
) : ViewModel() {

    var canShowNextButtons: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * The API flow is collected in viewModelScope's context on the IO dispatcher, and only once
     * the LiveData is observed.
     */
    val onboardingData: LiveData<Event<OnboardingResponse>> = unregisteredApi.getOnboarding().asLiveData(context = viewModelScope.coroutineContext + Dispatchers.IO)

    fun saveOnboardingData(view: View, data: OnboardingResponse) {
        canShowNextButtons.value = true
        onboardingDataManager.setOnboardingResponse(data)

        // With no suggestions, the response is still stored and the buttons still shown, but
        // nothing is preloaded.
        val suggestions = data.suggestions ?: return
        val library = suggestions
                .filter { suggestion -> (suggestion?.outcomes?.size ?: 0) > 0 }.firstOrNull()
        val outcomes = library?.outcomes ?: return

        outcomes
                .filterNotNull()
                .map { it.assets?.png }
                .filterNotNull()
                .forEach {
                    Glide.with(view)
                            .load(it)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .preload()
                }
    }
}
