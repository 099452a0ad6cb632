package com.selvefen.mobile.screens.tabs.library

import android.os.Bundle

import androidx.fragment.app.Fragment

/**
 * Supplies the arguments bundle of [fragment].
 */
internal class FragmentArgsProvider(private val fragment: Fragment) : Function0<Bundle> {
    /**
     * The arguments of [fragment].
     *
     * @throws [IllegalStateException] when the fragment has no arguments
     */
    override fun invoke(): Bundle = fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
