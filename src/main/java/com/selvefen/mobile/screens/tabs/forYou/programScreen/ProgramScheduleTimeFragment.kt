/*
 * Lets the user pick a time of day for each selected program day and then enrolls them in the
 * program. Buttons are grouped by time slot, one per day, and each click passes a time, day and
 * day index to vm.selectTime. The view model's currentSelectedDays LiveData then drives
 * updateButtonSelection to repaint the highlights. The next button observes the enrolment call,
 * toggling the loader and navigating with the response on success.
 */
package com.selvefen.mobile.screens.tabs.forYou.programScreen

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.selvefen.mobile.R
import com.selvefen.mobile.core.models.server.UserProgramResponse
import com.selvefen.mobile.core.remote.Event
import com.selvefen.mobile.core.remote.Status
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.utilities.loader

import org.koin.android.ext.android.inject

class ProgramScheduleTimeFragment: Fragment(R.layout.fragment_program_schedule_time) {

    /**
     * The outer index is the time slot, matching a position in vm.times, and the inner index is
     * the day's position in args.selectedDays. It is filled in onViewCreated and then read by
     * updateButtonSelection.
     */
    private var buttons = arrayListOf<ArrayList<TextView>>()


    val vm: ProgramScheduleTimeFragmentVM by inject()
    val args: ProgramScheduleTimeFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val columns = arrayListOf(
            requireView().findViewById<LinearLayout>(R.id.firstLinearLayout),
            requireView().findViewById<LinearLayout>(R.id.secondLinearLayout),
            requireView().findViewById<LinearLayout>(R.id.thirdLinearLayout)
        )

        // hide the columns that have no selected day
        columns.forEachIndexed { index, column ->
            if (index >= args.selectedDays.size) {
                // With two selected days, for example, only thirdLinearLayout is hidden.
                column.visibility = View.GONE
            }
        }

        val firstColumnButtons = arrayListOf(
            requireView().findViewById<TextView>(R.id.firstMorningButton),
            requireView().findViewById<TextView>(R.id.secondMorningButton),
            requireView().findViewById<TextView>(R.id.thirdMorningButton)
        )
        val secondColumnButtons = arrayListOf(
            requireView().findViewById<TextView>(R.id.firstAfternoonButton),
            requireView().findViewById<TextView>(R.id.secondAfternoonButton),
            requireView().findViewById<TextView>(R.id.thirdAfternoonButton)
        )
        val thirdColumnButtons = arrayListOf(
            requireView().findViewById<TextView>(R.id.firstEveningButton),
            requireView().findViewById<TextView>(R.id.secondEveningButton),
            requireView().findViewById<TextView>(R.id.thirdEveningButton)
        )

        // buttons[0] holds the morning buttons, buttons[1] the afternoon ones and buttons[2] the
        // evening ones, each ordered by day index.
        buttons = arrayListOf(firstColumnButtons, secondColumnButtons, thirdColumnButtons)
        // This runs before any button reads vm.times and before a selectTime click can happen.
        vm.initialSetup(args.selectedDays)

        // With a single day, the first button of each time slot is wired directly with day index
        // 0. This reads vm.times[0] to [2], so times needs at least three entries here.
        if (args.selectedDays.size == 1) {
            requireView().findViewById<TextView>(R.id.firstMorningButton).text = vm.formattedTime(vm.times.first())
            requireView().findViewById<TextView>(R.id.firstMorningButton).setDebouncedClickListener {
                println("text view on click listener. buttons index: ${0}, column index: ${0}")
                vm.selectTime(vm.times.first(), args.selectedDays.first(), 0)
            }

            requireView().findViewById<TextView>(R.id.firstAfternoonButton).text = vm.formattedTime(vm.times[1])
            requireView().findViewById<TextView>(R.id.firstAfternoonButton).setDebouncedClickListener {
                println("text view on click listener. buttons index: ${0}, column index: ${1}")
                vm.selectTime(vm.times[1], args.selectedDays.first(), 0)
            }

            requireView().findViewById<TextView>(R.id.firstEveningButton).setDebouncedClickListener {
                println("text view on click listener. buttons index: ${0}, column index: ${2}")

                vm.selectTime(vm.times[2], args.selectedDays.first(), 0)
            }

            requireView().findViewById<TextView>(R.id.firstEveningButton).text = vm.formattedTime(vm.times[2])
            val firstButtonOnly = arrayListOf(requireView().findViewById<TextView>(R.id.firstMorningButton))
            val secondButtonOnly = arrayListOf(requireView().findViewById<TextView>(R.id.firstAfternoonButton))
            val thirdButtonOnly = arrayListOf(requireView().findViewById<TextView>(R.id.firstEveningButton))
            // The lists are shrunk to one button per slot, so updateButtonSelection reads only
            // data[0].
            buttons = arrayListOf(firstButtonOnly, secondButtonOnly, thirdButtonOnly)

        } else {
            // The inner loop walks a toList() copy because buttons that are not needed are removed
            // from the live list while looping. With two days, index 2 is removed from every slot
            // and indices 0 and 1 are wired.
            buttons.forEachIndexed { buttonsIndex, textViewBTNArray ->
                textViewBTNArray.toList().forEachIndexed { index, textView ->
                    if (index >= args.selectedDays.size) {
                        buttons[buttonsIndex].remove(textView)
                    } else {
                        // column index - second loop index, buttons index - first loop index
                        val currentTime = vm.times.getOrNull(buttonsIndex) ?: return@forEachIndexed
                        textView.text = vm.formattedTime(currentTime)
                        textView.setDebouncedClickListener {
                            println("text view on click listener. buttons index: ${buttonsIndex}, column index: ${index}")
                            // The day index tells the view model which day's choice to replace.
                            vm.selectTime(currentTime, args.selectedDays[index], index)
                        }
                    }
                }
            }
        }

        requireView().findViewById<ImageView>(R.id.closeButton).setDebouncedClickListener {
            findNavController().navigateUp()
        }

        requireView().findViewById<TextView>(R.id.nextButton).setDebouncedClickListener {
            // Each click starts a new enrolment call and attaches a new observer tied to the view
            // lifecycle.
            vm.enrollUserProgram(args.programId).observe(viewLifecycleOwner, object : Observer<Event<UserProgramResponse>> {
                override fun onChanged(event: Event<UserProgramResponse>) {
                    when (event.status) {
                        Status.SUCCESS -> {
                            loader(false)
                            // The loader is hidden first, and navigation happens only when the
                            // response carries data.
                            event.data?.let {
                                findNavController().navigate(
                                    ProgramScheduleTimeFragmentDirections.scheduleTimeProgramFragmentToProgramFragment(args.programId, it))
                            }
                        }
                        Status.ERROR ->     { loader(false) }
                        Status.LOADING ->   { loader(true) }
                        else -> {}
                    }
                }

            })
        }

        // Every emission repaints all buttons from the full list of per-day choices.
        vm.currentSelectedDays.observe(viewLifecycleOwner, object : Observer<ArrayList<ProgramScheduleTimeFragmentVM.RepresentationDay>> {
            override fun onChanged(data: ArrayList<ProgramScheduleTimeFragmentVM.RepresentationDay>) {
                updateButtonSelection(data)
            }
        })
    }

    /**
     * For each button, this finds where its day's chosen time (data[index]) sits in vm.times and
     * highlights the button only if that position equals its slot index. For example, with times
     * [a, b, c] and data[1].time == c, buttons[2][1] turns black with white text and the other
     * buttons for day 1 turn white. data must hold at least as many entries as the inner lists.
     */
    fun updateButtonSelection(data: ArrayList<ProgramScheduleTimeFragmentVM.RepresentationDay>) {
        buttons.forEachIndexed { buttonsIndex, textViewBTNArray ->
            textViewBTNArray.forEachIndexed { index, textView ->
                val selectedTimeIndex = vm.times.toCollection(arrayListOf()).indexOf(data[index].time)
                println("selected time index: $selectedTimeIndex for time: ${data[index].time}")
                if (buttonsIndex == selectedTimeIndex) {
                    println("enable highlight for ${data[index].time}")
                    textView.setBackgroundColor(Color.BLACK)
                    textView.setTextColor(Color.WHITE)
                } else {
                    textView.setBackgroundColor(Color.WHITE)
                    textView.setTextColor(Color.BLACK)
                }
            }
        }
    }

}
