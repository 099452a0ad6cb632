/*
 * Shows a summary of the MeditationTimer passed in as a navigation argument and lets the user give
 * it a name. It then saves the timer through the injected view model and opens the timer player
 * with the same timer object.
 */
package com.selvefen.mobile.screens.tabs.library

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.selvefen.mobile.R
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.google.android.material.button.MaterialButton
import org.koin.android.ext.android.inject

class SaveMeditationTimerFragment : Fragment(R.layout.fragment_library_save_meditation_timer) {
    val args: SaveMeditationTimerFragmentArgs by navArgs()
    val vm: SaveMeditationTimerFragmentVM by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Up navigation uses the controller of the meditation timer graph, looked up from the
        // activity rather than from this fragment.
        requireView().findViewById<ImageView>(R.id.backButton).setDebouncedClickListener {
            Navigation.findNavController(
                requireActivity(),
                R.id.meditation_timer__nav_graph
            ).navigateUp()
        }

        val timer = args.timer
        // timerTime is split by 60 into two zero-padded parts: 125 gives "02:05", and 6000 gives
        // "100:00", because the first part is padded but not capped.
        var timerText = if (args.timer.isInfiinity) {
            "\u221E"
        } else {
            "${(args.timer.timerTime / 60).toString().padStart(2, '0')}:${(args.timer.timerTime % 60).toString().padStart(2, '0')}"
        }
        // Each optional extra appends " | name", so a timer with both extras reads like "10:00 |
        // sound | chime".
        timer.ambientSound?.let {
            timerText = "$timerText | ${it.name}"
        }
        timer.intervalChime?.let {
            timerText = "$timerText | ${it.name}"
        }
        requireView().findViewById<TextView>(R.id.presetDescription).text = timerText


        requireView().findViewById<MaterialButton>(R.id.okLetsGoButton).setDebouncedClickListener {
            println("field value: ${requireView().findViewById<AppCompatEditText>(
                R.id.presetNameField
            ).text}")
            // The name is written onto the same instance that is then saved and passed to the
            // player, so the player receives the named timer.
            timer.savedName = requireView().findViewById<AppCompatEditText>(
                R.id.presetNameField
            ).text.toString()
            vm.saveMeditationTimer(timer)
            findNavController().navigate(
                SaveMeditationTimerFragmentDirections.actionSaveMeditationTimerToMeditationTimerPlayer(
                    timer
                )
            )
        }
    }
}
