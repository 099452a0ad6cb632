package com.selvefen.mobile.utilities

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Adds a [Fragment] to the container if it holds no fragment yet.
 * Commits with commitAllowingStateLoss().
 */
fun FragmentManager.addFragmentLossIfNotExist(@IdRes containerViewId: Int, fragment: Fragment, executeNow:Boolean = true) {
    // Checks the container, not this fragment: any fragment already there blocks the add.
    if (findFragmentById(containerViewId) == null) {
        addFragmentLoss(containerViewId, fragment, executeNow)
    }
}

private fun FragmentManager.addFragmentLoss(@IdRes containerViewId: Int, fragment: Fragment, executeNow:Boolean = true) {
    beginTransaction().add(containerViewId, fragment).commitAllowingStateLoss()
    // Runs the add before returning, so a following findFragmentById sees it.
    if(executeNow) {
        executePendingTransactions()
    }
}
