/*
 * Holds the main screen's two server requests and its auth persistence in Prefs. Each request is
 * started by setting a MutableLiveData trigger, and the matching result function switchMaps that
 * trigger into a network call converted to LiveData. Each new trigger value therefore replaces the
 * previous request's source, and a result arrives only while the returned LiveData is observed.
 * save writes a fetched profile back to Prefs.
 */
package com.selvefen.mobile

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.models.server.Integration
import com.selvefen.mobile.core.models.server.IntegrationRequest
import com.selvefen.mobile.core.models.server.MeResponse
import com.selvefen.mobile.core.models.server.UpdateFlagResponse
import com.selvefen.mobile.core.remote.Event
import com.selvefen.mobile.core.remote.api.RegisteredApi
import com.selvefen.mobile.managers.DeepLinkManager
import com.selvefen.mobile.utilities.StravaCode

class MainFragmentViewModel(
  val prefs: Prefs,
  val registeredApi: RegisteredApi,
  val deepLinkManager: DeepLinkManager,
  val context: Context
) : ViewModel() {

  val sendStravaCode: MutableLiveData<StravaCode> = MutableLiveData()
  /**
   * Each call returns a new switchMap LiveData, so observers from two separate calls would each
   * start their own integration request for the same code. The request is built with true and the
   * code taken from the trigger value.
   */
  fun sendStravaCodeResult(): LiveData<Event<UpdateFlagResponse>> = sendStravaCode.switchMap {
    registeredApi.integration(IntegrationRequest(Integration(true, it.code))).asLiveData()
  }

  val askForUpdate: MutableLiveData<Unit> = MutableLiveData()
  fun updateAuthLiveData(): LiveData<Event<MeResponse>> = askForUpdate.switchMap {
    registeredApi.getMe().asLiveData()
  }

  /**
   * Uses setValue, which LiveData allows only on the main thread.
   */
  fun sendStravaCodeInput(code: StravaCode) {
    sendStravaCode.value = code
  }

  /**
   * Does nothing when the offline check is disabled or no user is logged in. Otherwise it sets
   * Unit, and every set re-runs getMe even though the value never changes.
   */
  fun updateAuth() {
    if (prefs.getOffLineCheckDisabled()) return
    if (prefs.isLoggedIn()) {
      askForUpdate.value = Unit
    }
  }

  /**
   * Always stores the response. Prefs are cleared first only when they hold no auth data, so an
   * existing session keeps its other stored values.
   */
  fun save(meResponse: MeResponse) {
    if (prefs.hasAuthData().not()) {
      // No stored auth data: wipe remaining prefs before saving the response
      prefs.clear()
    }
    prefs.putAuthData(meResponse)
  }

}
