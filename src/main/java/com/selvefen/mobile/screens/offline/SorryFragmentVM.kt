/*
 * Empty view model injected into SorryFragment, holding no state.
 */
package com.selvefen.mobile.screens.offline

import androidx.lifecycle.ViewModel

class SorryFragmentVM: ViewModel() {}
