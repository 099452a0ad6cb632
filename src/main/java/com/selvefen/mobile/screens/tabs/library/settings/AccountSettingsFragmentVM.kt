/*
 * Backs the account settings screen by turning trigger values into server calls and by reading and
 * rewriting the cached auth data in Prefs. Writing a trigger through
 * updatePersonalizeAndOnboardingData or setFlag starts requests only while the LiveData returned
 * by personalizeAndOnboarding or updateFlags is observed. Each new trigger value makes switchMap
 * replace the previous inner request source.
 */
package com.selvefen.mobile.screens.tabs.library.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.models.server.FlagsRequest
import com.selvefen.mobile.core.models.server.OnboardingResponse
import com.selvefen.mobile.core.models.server.PersonalizeResponse
import com.selvefen.mobile.core.models.server.UpdateFlagResponse
import com.selvefen.mobile.core.remote.Event
import com.selvefen.mobile.core.remote.api.CommonApi
import com.selvefen.mobile.utilities.Combined2LiveData

class AccountSettingsFragmentVM(
        val commonApi: CommonApi,
        val prefs: Prefs
) : ViewModel() {
    var hasAdapterBeenSetup = false

    val flagsRequest = MutableLiveData<FlagsRequest>()
    /**
     * Both sources are fresh MutableLiveData kept nowhere else, so this value changes only through
     * the direct assignment below.
     */
    private val personalizeAndOnboardingLiveData = Combined2LiveData<Unit, Unit, Pair<Unit?, Unit?>>(MutableLiveData(),
            MutableLiveData()) { a, b -> Pair(a, b) }

    fun updatePersonalizeAndOnboardingData() {
        // This is a setValue call, so it must run on the main thread. Each assignment rebuilds
        // both request streams.
        personalizeAndOnboardingLiveData.value = Pair(Unit, Unit)
    }

    /**
     * Each call returns a separate LiveData, so the caller should observe one returned instance
     * rather than calling this function again.
     */
    fun personalizeAndOnboarding(): LiveData<Pair<Event<PersonalizeResponse>?, Event<OnboardingResponse>?>> =
            personalizeAndOnboardingLiveData.switchMap {
        Combined2LiveData(commonApi.personalize("showOnSettings:true", 1, 20).asLiveData(),
                commonApi.onboarding().asLiveData()) { a, b -> Pair(a, b)}
    }

    fun setFlag(flagRequest: FlagsRequest) {
        flagsRequest.value = flagRequest
    }

    /**
     * Each value passed to setFlag issues one updateFlags request while the result is observed.
     */
    fun updateFlags(): LiveData<Event<UpdateFlagResponse>> = flagsRequest.switchMap {
        commonApi.updateFlags(it).asLiveData()
    }

    /**
     * This returns false when any link in the chain from authData down to the flag is null.
     */
    fun isBeginnerDisabled() =
            prefs.authData?.user?.data?.flags?.dismissedBeginnersPath ?: false

    /**
     * Only the dismissedBeginnersPath flag changes, and any null level stays null in the copy. For
     * example, passing null stores null, and isBeginnerDisabled then returns false. If authData
     * itself is null, putAuthData receives null.
     */
    fun updateUser(dismissedBeginnersPath: Boolean?) {
        val authData = prefs.authData
        prefs.putAuthData(authData?.copy(
            user = authData.user?.let { user ->
                user.copy(
                    data = user.data?.let { data ->
                        data.copy(
                            flags =  data.flags?.copy(dismissedBeginnersPath = dismissedBeginnersPath)
                        )
                    }
                )
            }
        ))
    }
}
