/*
 * A view model for the Google Fit screen, whose fragment passes it the account's ID token.
 */
package com.selvefen.mobile.screens.tabs.library.settings

import androidx.lifecycle.ViewModel
import com.selvefen.mobile.core.remote.api.CommonApi

class GoogleFitFragmentVM(
    val commonApi: CommonApi
) : ViewModel() {

    fun sendToken(idToken: String?) {
    }

}
