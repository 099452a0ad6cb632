/*
 * View model with no state or behaviour, used by the empty fragment.
 */
package com.selvefen.mobile.user

import androidx.lifecycle.ViewModel

class EmptyFragmentVM : ViewModel()
