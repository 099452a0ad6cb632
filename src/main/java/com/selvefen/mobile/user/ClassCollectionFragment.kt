/*
 * Inflates the class collection layout and keeps the given view model.
 */
package com.selvefen.mobile.user

import androidx.fragment.app.Fragment
import com.selvefen.mobile.R

class ClassCollectionFragment(private val vm: ClassCollectionFragmentVM) : Fragment(R.layout.class_collection_fragment)
