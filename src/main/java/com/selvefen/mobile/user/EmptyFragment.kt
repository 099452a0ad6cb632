/*
 * Inflates the empty-state layout and keeps the view model passed to it.
 */
package com.selvefen.mobile.user

import androidx.fragment.app.Fragment
import com.selvefen.mobile.R

class EmptyFragment(private val vm: EmptyFragmentVM) : Fragment(R.layout.empty_fragment)
