/*
 * Drives bottom navigation with one NavHostFragment per graph, all in one container. Hosts are
 * found or created by tag, only the selected one stays attached, and switching tabs swaps hosts in
 * a fragment transaction. A switch away from the first tab is recorded as a back-stack entry named
 * with the first tab's tag, and a back-stack listener puts the menu back on the first item once
 * that entry is popped. The returned LiveData is updated on every accepted selection.
 */
package com.selvefen.mobile.utilities

import android.content.Intent
import android.util.SparseArray
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * One NavHostFragment (and so one back stack) per bottom-navigation tab, each with its own graph;
 * a menu item's id is its graph's id. Selecting a tab shows its host and keeps the others' stacks;
 * back from another tab returns to the first. Emits the selected tab's NavController.
 */
fun BottomNavigationView.setupWithNavController(
    navGraphIds: List<Int>,
    fragmentManager: FragmentManager,
    containerId: Int,
    intent: Intent
): LiveData<NavController> {
    // Maps each graph id, which must match a menu item id, to its host's tag.
    val graphIdToTag = SparseArray<String>()
    val selectedNavController = MutableLiveData<NavController>()
    var firstGraphId = 0

    // Tags come from the list index, so after recreation the same index finds the host the
    // fragment manager restored.
    navGraphIds.forEachIndexed { index, navGraphId ->
        val tag = "bottomNavigation#$index"
        val host = obtainNavHostFragment(fragmentManager, tag, navGraphId, containerId)
        // The id is read from the inflated graph, not from navGraphId, which is the graph's
        // resource.
        val graphId = host.navController.graph.id
        if (index == 0) firstGraphId = graphId
        graphIdToTag.put(graphId, tag)
        val transaction = fragmentManager.beginTransaction()
        // Only the host for the menu's current selection stays attached; the others are detached,
        // which keeps their state and back stacks.
        if (selectedItemId == graphId) {
            selectedNavController.value = host.navController
            transaction.attach(host).apply { if (index == 0) setPrimaryNavigationFragment(host) }
        } else {
            transaction.detach(host)
        }
        // commitNow settles each host before the next pass and before the lookups by tag below.
        transaction.commitNow()
    }

    val firstTag = graphIdToTag[firstGraphId]
    // This is null when the menu's selected id matches no graph.
    var selectedTag = graphIdToTag[selectedItemId]
    var isOnFirstTab = selectedTag == firstTag

    setOnItemSelectedListener { item ->
        val newTag = graphIdToTag[item.itemId]
        // Returning false refuses the selection: after state is saved no transaction may be
        // committed, an unknown id has no host, and the current tab needs no change.
        if (fragmentManager.isStateSaved || newTag == null || newTag == selectedTag) return@setOnItemSelectedListener false
        // An earlier tab switch is popped first, which reattaches the first tab, so the back stack
        // holds at most one switch.
        fragmentManager.popBackStack(firstTag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        val selected = fragmentManager.findFragmentByTag(newTag) as NavHostFragment
        // Choosing the first tab needs no transaction, because the pop above already restored it.
        if (newTag != firstTag) {
            // The entry is named firstTag, so back reverses this transaction, detaching the
            // selected host and reattaching the first one.
            fragmentManager.beginTransaction()
                .detach(fragmentManager.findFragmentByTag(firstTag)!!)
                .attach(selected)
                .setPrimaryNavigationFragment(selected)
                .addToBackStack(firstTag)
                .setReorderingAllowed(true)
                .commit()
        }
        selectedTag = newTag
        isOnFirstTab = newTag == firstTag
        selectedNavController.value = selected.navController
        true
    }

    // A second tap on the selected tab returns to its start destination.
    setOnItemReselectedListener { item ->
        val controller = (fragmentManager.findFragmentByTag(graphIdToTag[item.itemId]) as NavHostFragment).navController
        // Passing false keeps the start destination itself on the stack.
        controller.popBackStack(controller.graph.startDestinationId, false)
    }

    // A deep link selects the tab whose graph handles it.
    navGraphIds.indices.forEach { index ->
        val host = fragmentManager.findFragmentByTag("bottomNavigation#$index") as NavHostFragment
        // Every host whose graph handles the intent sets the selection; a change to selectedItemId
        // runs the selection listener above.
        if (host.navController.handleDeepLink(intent) && selectedItemId != host.navController.graph.id) {
            selectedItemId = host.navController.graph.id
        }
    }

    fragmentManager.addOnBackStackChangedListener {
        // Once no switch entry is left while the state still says another tab is shown (for
        // example, after back), the first item is selected. The listener then only updates the
        // state, since nothing is left to pop.
        if (!isOnFirstTab && (0 until fragmentManager.backStackEntryCount).none { fragmentManager.getBackStackEntryAt(it).name == firstTag }) {
            selectedItemId = firstGraphId
        }
    }
    return selectedNavController
}

/**
 * Reuses a host the fragment manager already holds under the tag, such as one restored after
 * recreation; otherwise it creates the host and adds it at once.
 */
private fun obtainNavHostFragment(fragmentManager: FragmentManager, tag: String, navGraphId: Int, containerId: Int): NavHostFragment =
    fragmentManager.findFragmentByTag(tag) as NavHostFragment? ?: NavHostFragment.create(navGraphId).also {
        fragmentManager.beginTransaction().add(containerId, it, tag).commitNow()
    }
