/*
 * Returns the fragment's arguments Bundle when invoked. It throws IllegalStateException if they
 * are null at that moment, and never at construction.
 */
package com.selvefen.mobile.screens.tabs.forYou.collectionDialog

import android.os.Bundle

import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(private val fragment: Fragment) : Function0<Bundle> {
    override fun invoke(): Bundle {
        val arguments = fragment.arguments
        if (arguments != null) {
            return arguments
        }
        throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
