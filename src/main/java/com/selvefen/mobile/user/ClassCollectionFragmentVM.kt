/*
 * View model with no state or behaviour, used by the class collection fragment.
 */
package com.selvefen.mobile.user

import androidx.lifecycle.ViewModel

class ClassCollectionFragmentVM : ViewModel()
