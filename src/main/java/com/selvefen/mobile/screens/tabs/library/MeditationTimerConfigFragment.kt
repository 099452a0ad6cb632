/*
 * Runs a screen for setting up a meditation timer. The user picks an ambient sound, an interval
 * time and chime, an end sound, and a duration or the infinity switch, then either starts the
 * player or goes to save a preset. Each of the four horizontal lists uses its own
 * MeditationTimerConfigRecyclerAdapter. A click writes the chosen item into
 * vm.currentMeditationTimer and then re-feeds that adapter with every label plus the one selected
 * label. The start and save buttons stay disabled until a duration or infinity is chosen, and the
 * chime list stays disabled until an interval time is picked.
 */
package com.selvefen.mobile.screens.tabs.library

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvefen.mobile.R
import com.selvefen.mobile.core.utilities.formatSecondsToMinutesAndSeconds
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.utilities.buildDecorationWithInsets
import com.google.android.material.button.MaterialButton
import org.koin.android.ext.android.inject
import java.util.concurrent.TimeUnit

/**
 * Keeps no selection state of its own: everything the user picks is written onto
 * vm.currentMeditationTimer, and each list's first setData call reads its highlight back from
 * there.
 */
class MeditationTimerConfigFragment :
    Fragment(R.layout.fragment_library_meditation_timer_config) {

    /**
     * Injected lazily through Koin. Its currentMeditationTimer is the one object that every click
     * handler changes and that both navigation actions pass on.
     */
    val vm: MeditationTimerConfigVM by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // These four views start disabled and faded on every view creation. They are turned back
        // on only through activateView in the interval, duration and switch handlers below.
        deactivateView(requireView().findViewById<MaterialButton>(R.id.letsgoButton))
        deactivateView(requireView().findViewById<MaterialButton>(R.id.savePresetButton))
        deactivateView(requireView().findViewById<RecyclerView>(R.id.intervalChimeRecyclerView))
        deactivateView(requireView().findViewById<TextView>(R.id.intervalChimeLabel))

        requireView().findViewById<Switch>(R.id.infinitySwitch).apply {
            // SRC_IN swaps the track's own colours for the single gray6 colour, whichever state
            // the switch is in.
            trackDrawable.setColorFilter(
                ContextCompat.getColor(requireContext(), R.color.gray6),
                PorterDuff.Mode.SRC_IN
            )
        }

        val soundRecyclerView = requireView().findViewById<RecyclerView>(R.id.ambientSoundRecyclerView)

        val soundLayoutManager = LinearLayoutManager(context)
        soundLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        soundRecyclerView.layoutManager = soundLayoutManager
        // The same inset call is made for all four lists, so they share one item spacing.
        soundRecyclerView.buildDecorationWithInsets(0, 0, 5, 5)

        val adapter: MeditationTimerConfigRecyclerAdapter = MeditationTimerConfigRecyclerAdapter()
        adapter.callback = object : MeditationTimerConfigRecyclerAdapter.Callback {
            override fun onItemClicked(view: View) {
                // The adapter position is used directly as an index into vm.timerAmbientSounds.
                // That list must therefore stay in the same order as the names handed to setData.
                val position = requireView().findViewById<RecyclerView>(R.id.ambientSoundRecyclerView)
                    .getChildAdapterPosition(view)
                println("click on view: $view at position: $position")
                vm.currentMeditationTimer.ambientSound = vm.timerAmbientSounds[position]
                // Passes the full name list again with a one-item selection list holding the
                // current sound's name, or "" when no sound is set.
                adapter.setData(
                    vm.timerAmbientSounds.map { it.name } as ArrayList<String>,
                    arrayListOf(vm.currentMeditationTimer.ambientSound?.name ?: "")
                )
            }
        }
        // The first fill shows whatever sound the view model already holds, so a recreated view
        // keeps its highlight.
        adapter.setData(
            vm.timerAmbientSounds.map { it.name } as ArrayList<String>,
            arrayListOf(vm.currentMeditationTimer.ambientSound?.name ?: "")
        )

        soundRecyclerView.adapter = adapter

        val intervalChimeRecyclerView =
            requireView().findViewById<RecyclerView>(R.id.intervalChimeRecyclerView)

        val intervalChimeLayoutManager = LinearLayoutManager(context)
        intervalChimeLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        intervalChimeRecyclerView.layoutManager = intervalChimeLayoutManager
        intervalChimeRecyclerView.buildDecorationWithInsets(0, 0, 5, 5)

        val intervalChimeAdapter: MeditationTimerConfigRecyclerAdapter = MeditationTimerConfigRecyclerAdapter()
        intervalChimeAdapter.callback = object : MeditationTimerConfigRecyclerAdapter.Callback {
            override fun onItemClicked(view: View) {

                // A chime can only be picked once an interval time is set
                if (vm.currentMeditationTimer.intervalTime == null){
                    view.isSelected = false
                    // Clearing isSelected and pushing it to the adapter undoes the visual toggle
                    // from the tap. Returning here leaves intervalChime untouched.
                    intervalChimeAdapter.updateViewSelectedState(view)
                    return
                }


                val position = requireView().findViewById<RecyclerView>(R.id.intervalChimeRecyclerView)
                    .getChildAdapterPosition(view)
                println("click on view: $view at position: $position")
                // Interval chimes are drawn from timerEndSounds, the same list the end-of-session
                // row uses.
                vm.currentMeditationTimer.intervalChime = vm.timerEndSounds[position]
                intervalChimeAdapter.setData(
                    vm.timerEndSounds.map { it.name } as ArrayList<String>,
                    arrayListOf(vm.currentMeditationTimer.intervalChime?.name ?: "")
                )
            }
        }
        intervalChimeAdapter.setData(
            vm.timerEndSounds.map { it.name } as ArrayList<String>,
            arrayListOf(vm.currentMeditationTimer.intervalChime?.name ?: "")
        )
        intervalChimeRecyclerView.adapter = intervalChimeAdapter

        val intervalTimeRecyclerView =
            requireView().findViewById<RecyclerView>(R.id.intervalTimeRecyclerView)

        val intervalTimeLayoutManager = LinearLayoutManager(context)
        intervalTimeLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        intervalTimeRecyclerView.layoutManager = intervalTimeLayoutManager
        intervalTimeRecyclerView.buildDecorationWithInsets(0, 0, 5, 5)
        val intervalTimeAdapter: MeditationTimerConfigRecyclerAdapter = MeditationTimerConfigRecyclerAdapter()
        intervalTimeAdapter.callback = object : MeditationTimerConfigRecyclerAdapter.Callback {
            override fun onItemClicked(view: View) {
                val position = requireView().findViewById<RecyclerView>(R.id.intervalTimeRecyclerView)
                    .getChildAdapterPosition(view)
                println("click on view: $view at position: $position")
                // timerEndIntervals holds seconds. This handler is the only place that enables the
                // chime list and its label, which lifts the guard's visual lock.
                vm.currentMeditationTimer.intervalTime = vm.timerEndIntervals[position]
                activateView(requireView().findViewById<RecyclerView>(R.id.intervalChimeRecyclerView))
                activateView(requireView().findViewById<TextView>(R.id.intervalChimeLabel))
                intervalTimeAdapter.setData(
                    vm.timerEndIntervals.map { formattedTime(it) } as ArrayList<String>,
                    arrayListOf(formattedTime(vm.currentMeditationTimer.intervalTime ?: 0))
                )
            }
        }
        intervalTimeAdapter.setData(
            vm.timerEndIntervals.map { formattedTime(it) } as ArrayList<String>,
            arrayListOf(formattedTime(vm.currentMeditationTimer.intervalTime ?: 0))
        )
        intervalTimeRecyclerView.adapter = intervalTimeAdapter

        val endYourSessionRecyclerView =
            requireView().findViewById<RecyclerView>(R.id.endYourSessionRecyclerView)

        val endYourSessionLayoutManager = LinearLayoutManager(context)
        endYourSessionLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        endYourSessionRecyclerView.layoutManager = endYourSessionLayoutManager
        val endYourSessionAdapter: MeditationTimerConfigRecyclerAdapter = MeditationTimerConfigRecyclerAdapter()

        endYourSessionAdapter.callback = object : MeditationTimerConfigRecyclerAdapter.Callback {
            override fun onItemClicked(view: View) {
                val position =
                    requireView().findViewById<RecyclerView>(R.id.endYourSessionRecyclerView)
                        .getChildAdapterPosition(view)
                println("click on view: $view at position: $position")
                // Same index-by-position pattern as the other lists, writing the chosen sound to
                // endSound.
                vm.currentMeditationTimer.endSound = vm.timerEndSounds[position]
                endYourSessionAdapter.setData(
                    vm.timerEndSounds.map { it.name } as ArrayList<String>,
                    arrayListOf(vm.currentMeditationTimer.endSound?.name ?: "")
                )
            }
        }
        endYourSessionAdapter.setData(
            vm.timerEndSounds.map { it.name } as ArrayList<String>,
            arrayListOf(vm.currentMeditationTimer.endSound?.name ?: "")
        )

        endYourSessionRecyclerView.adapter = endYourSessionAdapter
        endYourSessionRecyclerView.buildDecorationWithInsets(0, 0, 5, 5)


        val backButton = requireView().findViewById<ImageView>(R.id.backButton)
        backButton.setDebouncedClickListener {
            findNavController().popBackStack()
        }

        requireView().findViewById<TextView>(R.id.tapToEditButton).setDebouncedClickListener {
            // The callback's value is divided by 1000, so it arrives in milliseconds. For example,
            // 300000 gives 300 seconds, which is stored as timerTime and shown through
            // formatSecondsToMinutesAndSeconds.
            val dialog = MeditationTimerDurationBottomDialogFragment.newInstance { timeInSeconds ->
                val seconds = (timeInSeconds / 1000).toInt()
                vm.currentMeditationTimer.timerTime = seconds
                // Choosing a fixed duration always turns infinity mode off in the model before the
                // switch is updated to match.
                vm.currentMeditationTimer.isInfiinity = false
                println("timer time: $seconds")
                // Detach the listener so unchecking the switch doesn't overwrite the new time
                requireView().findViewById<Switch>(R.id.infinitySwitch).setOnCheckedChangeListener(null)
                // Unchecking happens while no listener is attached. Reattaching right afterwards
                // makes later taps on the switch update the model again; skipping that step would
                // leave the switch with no effect.
                requireView().findViewById<Switch>(R.id.infinitySwitch).isChecked = false
                listenToSwitch()
                // A duration has now been set, so starting and saving are allowed.
                activateView(requireView().findViewById<MaterialButton>(R.id.letsgoButton))
                activateView(requireView().findViewById<MaterialButton>(R.id.savePresetButton))
                requireView().findViewById<TextView>(R.id.tapToEditButton).text = formatSecondsToMinutesAndSeconds(seconds)
            }
            dialog.show(childFragmentManager, "MeditationTimerDurationBottomDialogFragment")
        }

        // Attached last, after the screen's initial state is set up, so that state does not fire
        // the handler.
        listenToSwitch()

        requireView().findViewById<MaterialButton>(R.id.letsgoButton).setDebouncedClickListener {
            // The directions class belongs to the container fragment's graph. The whole
            // currentMeditationTimer is passed as the argument to the player.
            findNavController().navigate(
                MeditationTimerContainerFragmentDirections.actionMeditationTimerConfigToMeditationTimerPlayer(
                    vm.currentMeditationTimer
                )
            )
        }
        val saveButton = requireView().findViewById<MaterialButton>(R.id.savePresetButton)
        // Saving hands the same timer object to the save screen rather than storing it here.
        saveButton.setDebouncedClickListener {
            findNavController().navigate(
                MeditationTimerContainerFragmentDirections.actionMeditationTimerConfigToSaveMeditationTimer(
                    vm.currentMeditationTimer
                )
            )
        }
    }



    // Whole minutes are shown as "N min", anything else as raw seconds
    private fun formattedTime(it: Int) :String {

        // Worked values: 300 gives 5 minutes with 0 left over, shown as "5 min". 90 gives 1 minute
        // with 30 left over, shown as "90s", not as minutes and seconds. 0 gives "0 min".
        val minutes = TimeUnit.SECONDS.toMinutes(it.toLong()).toInt()
        val remainingSeconds = it - minutes * 60

        return if (remainingSeconds == 0) "$minutes min" else "${it}s"

    }

    /**
     * Replaces any earlier listener on the switch, so calling it again never stacks handlers. The
     * checked state is copied straight into isInfiinity before the labels and buttons are updated.
     */
    fun listenToSwitch(){
        requireView().findViewById<Switch>(R.id.infinitySwitch)
            .setOnCheckedChangeListener { _, isChecked ->
                vm.currentMeditationTimer.isInfiinity = isChecked
                if (isChecked){
                    // Infinity needs no duration, so both buttons are enabled even if timerTime is
                    // still 0.
                    requireView().findViewById<TextView>(R.id.tapToEditButton).text = "∞"
                    activateView(requireView().findViewById<MaterialButton>(R.id.letsgoButton))
                    activateView(requireView().findViewById<MaterialButton>(R.id.savePresetButton))



                } else {


                    // A timerTime of 0 means no duration was ever picked, so turning infinity off
                    // returns the screen to its starting state. Otherwise the stored duration is
                    // shown again, and the buttons stay enabled from when that duration was set.
                    if (vm.currentMeditationTimer.timerTime == 0){
                        requireView().findViewById<TextView>(R.id.tapToEditButton).text = "Tap to edit"
                        deactivateView(requireView().findViewById<MaterialButton>(R.id.letsgoButton))
                        deactivateView(requireView().findViewById<MaterialButton>(R.id.savePresetButton))
                    } else {
                        requireView().findViewById<TextView>(R.id.tapToEditButton).text = formatSecondsToMinutesAndSeconds(
                            vm.currentMeditationTimer.timerTime
                        )

                    }
                }
            }
    }


    /**
     * Turns off clicks and fades the view to half opacity. activateView undoes both, and the two
     * are always called as a pair on the same views.
     */
    fun deactivateView(view: View){
        view.isEnabled = false
        view.alpha =0.5f
    }

    fun activateView(view: View){
        view.isEnabled = true
        view.alpha =1f
    }


}
