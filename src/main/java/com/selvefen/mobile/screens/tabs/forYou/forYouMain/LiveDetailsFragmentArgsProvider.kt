/*
 * Supplies the fragment's argument bundle as a function value, throwing IllegalStateException when
 * the fragment has no arguments.
 */
package com.selvefen.mobile.screens.tabs.forYou.forYouMain

import android.os.Bundle

import androidx.fragment.app.Fragment

class LiveDetailsFragmentArgsProvider(
        private val fragment: Fragment
) : Function0<Bundle> {

    override fun invoke(): Bundle {
        return fragment.arguments
                ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
