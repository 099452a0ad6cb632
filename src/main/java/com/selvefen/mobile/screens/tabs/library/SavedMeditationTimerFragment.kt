/*
 * Lists saved meditation timers in a one-column grid, lets the user pick one and starts the player
 * with it, and supports deleting timers and opening the timer setup. The selected timer lives in
 * the injected view model's LiveData, whose observer enables the start button. Row highlighting is
 * tracked both by each item's selected flag and by directly restyling its remembered root view.
 * Deleting a row removes it from the local list and from Prefs, then rebuilds every row with no
 * selection.
 */
package com.selvefen.mobile.screens.tabs.library

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvefen.mobile.R
import com.selvefen.mobile.core.models.domain.MeditationTimer
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.utilities.buildDecorationWithInsets
import com.google.android.material.button.MaterialButton
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import org.koin.android.ext.android.inject

class SavedMeditationTimerFragment : Fragment(R.layout.fragment_library_saved_meditation_timers) {

    val vm: SavedMeditationTimerFragmentVM by inject()

    /**
     * Set only by newInstance; a fragment that the system recreates (rotation, process restore)
     * has neither, and the container replaces it with a new one.
     */
    lateinit var showConfig: () -> Unit
    lateinit var savedTimers: MutableList<MeditationTimer>

    private lateinit var groupAdapter: GroupAdapter<GroupieViewHolder>
    private lateinit var groupLayoutManager: GridLayoutManager

    companion object {
        fun newInstance(savedTimers: List<MeditationTimer>, showConfig: () -> Unit): SavedMeditationTimerFragment {
            return SavedMeditationTimerFragment().apply {
                this.showConfig = showConfig
                this.savedTimers = savedTimers.toMutableList()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this guard, a system-recreated instance would throw on the uninitialised
        // lateinit list below; its view is then left unwired.
        if (!::savedTimers.isInitialized) return

        groupAdapter = GroupAdapter<GroupieViewHolder>()
        // One span gives a single column, and the layout manager takes its span sizes from the
        // adapter.
        groupAdapter.spanCount = 1
        groupLayoutManager = GridLayoutManager(requireContext(), groupAdapter.spanCount).apply {
            spanSizeLookup = groupAdapter.spanSizeLookup
        }

        requireView().findViewById<RecyclerView>(R.id.timersRecyclerView).apply {
            layoutManager = groupLayoutManager
            adapter = groupAdapter
            buildDecorationWithInsets(4, 4, 0, 0)
        }

        generateSavedTimersList()
        deactivateStartSessionButton()

        groupAdapter.setOnItemClickListener { item, view ->
            if (item is SavedMeditationTimerItem) {
                // Clears the previous highlight before marking the tapped row, so at most one row
                // looks selected.
                if (vm.currentSelectedTimer.value != null) setAllItemsUnselected()
                println("selectedTimer = ${item.timer}")
                vm.currentSelectedTimer.value = item.timer
                item.selected = true
                // Restyles the already-bound row at once, because the selected flag alone only
                // takes effect on the next bind.
                item.backgroundView?.background = ResourcesCompat.getDrawable(resources, R.drawable.specific_teacher_selected_background, null)
            }
        }
        // Fires on every assigned value, including null.
        vm.currentSelectedTimer.observe(viewLifecycleOwner) {
            activateStartSessionButton()
        }

        requireView().findViewById<MaterialButton>(R.id.createNewTimerButton).setDebouncedClickListener {
            showConfig()
        }
        requireView().findViewById<MaterialButton>(R.id.startSessionButton).setDebouncedClickListener {
            val timer = vm.currentSelectedTimer.value
            if(timer != null) {
               findNavController().navigate(
                    MeditationTimerContainerFragmentDirections.actionMeditationTimerConfigToMeditationTimerPlayer(
                        timer))
            }
        }

        requireView().findViewById<ImageView>(R.id.backButton).setDebouncedClickListener {
            // Pops the back stack of the library navigation host rather than this fragment's own
            // controller.
            Navigation.findNavController(requireActivity(), R.id.menu__library).popBackStack()
        }
    }

    /**
     * Appends one row per timer without clearing first, so callers must clear the adapter before
     * calling again.
     */
    fun generateSavedTimersList() {
        savedTimers.forEach {

            groupAdapter.add(SavedMeditationTimerItem(it) { deletedTimer ->
                println("deletedTimer = $deletedTimer")
                // The timer is dropped from the backing list before the rebuild, so it does not
                // reappear.
                savedTimers.remove(deletedTimer)
                vm.removeTimer(deletedTimer)
                groupAdapter.clear()
                // Setting null runs the observer, which enables the button, so the button is
                // disabled only after this assignment.
                vm.currentSelectedTimer.value = null
                deactivateStartSessionButton()
                generateSavedTimersList()
                setAllItemsUnselected()
            })
        }
    }

    fun activateStartSessionButton() {
        requireView().findViewById<MaterialButton>(R.id.startSessionButton).apply {
            isEnabled = true
            alpha = 1.0f
        }
    }

    fun deactivateStartSessionButton() {
        requireView().findViewById<MaterialButton>(R.id.startSessionButton).apply {
            isEnabled = false
            alpha = 0.5f
        }
    }
    /**
     * Each row was added as its own group, so group indexes match item positions.
     */
    fun setAllItemsUnselected() {
        for (i in 0 until groupAdapter.groupCount) {
            (groupAdapter.getItem(i) as? SavedMeditationTimerItem)?.apply { selected = false }?.backgroundView?.background = ResourcesCompat.getDrawable(resources, R.drawable.specific_teacher_unseleted_background, null)
        }
    }

}
