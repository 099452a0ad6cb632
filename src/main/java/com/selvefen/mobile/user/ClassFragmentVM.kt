/*
 * View model with no state or behaviour, used by the class fragment.
 */
package com.selvefen.mobile.user

import androidx.lifecycle.ViewModel

class ClassFragmentVM : ViewModel()
