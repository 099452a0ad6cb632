/*
 * A fragment tab that only inflates dummy_layout, with no code of its own.
 */
package com.selvefen.mobile.user.tabs

import androidx.fragment.app.Fragment
import com.selvefen.mobile.R

class LibraryFragmentTab : Fragment(R.layout.dummy_layout)
