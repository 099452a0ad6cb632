/*
 * Empty view model injected into OfflineFragment, holding no state.
 */
package com.selvefen.mobile.screens.offline

import androidx.lifecycle.ViewModel

class OfflineFragmentVM: ViewModel() {}
