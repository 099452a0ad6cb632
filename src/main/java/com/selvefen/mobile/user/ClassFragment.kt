/*
 * Inflates the class layout and keeps the view model passed to it.
 */
package com.selvefen.mobile.user

import androidx.fragment.app.Fragment
import com.selvefen.mobile.R

class ClassFragment(private val vm: ClassFragmentVM) : Fragment(R.layout.class_fragment)
