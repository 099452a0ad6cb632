/*
 * Shows a seven-button weekday picker for a program schedule and passes the chosen days to the
 * next screen. Button i stands for vm.days[i], so the view model supplies each button's label and
 * receives each tap. The observer repaints the buttons whenever the view model posts a new
 * selection to currentSelectedDays. The Next button turns the selection into API day names and
 * navigates on with the program id.
 */
package com.selvefen.mobile.screens.tabs.forYou.programScreen

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.selvefen.mobile.R
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import org.koin.android.ext.android.getKoinScope

class ProgramScheduleDayFragment : Fragment(R.layout.fragment_program_schedule_day) {
    val args: ProgramScheduleDayFragmentArgs by navArgs()

    /**
     * Resolved from the fragment's Koin scope on first access, and the synchronized lazy gives
     * concurrent first reads one shared instance.
     */
    val vm by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val koin = this.getKoinScope()
        koin.get<ProgramScheduleDayFragmentVM>()
    }

    private var buttons = arrayListOf<TextView>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This list's order is the index used against vm.days, so Monday must stay first and
        // Sunday last.
        buttons = arrayListOf(
            requireView().findViewById(R.id.mondayButton),
            requireView().findViewById(R.id.tuesdayButton),
            requireView().findViewById(R.id.wednesdayButton),
            requireView().findViewById(R.id.thursdayButton),
            requireView().findViewById(R.id.fridayButton),
            requireView().findViewById(R.id.saturdayButton),
            requireView().findViewById(R.id.sundayButton)
        )

        buttons.forEachIndexed { idx, button ->
            button.text = vm.formattedDay(vm.days[idx])
            button.setDebouncedClickListener {
                vm.selectDay(vm.days[idx])
            }
        }

        // The observer is attached before initialSetup posts the starting selection, so the first
        // paint comes from that post, and it stops with the view lifecycle.
        vm.currentSelectedDays.observe(viewLifecycleOwner) {
            updateButtonSelectionBy(it)
        }

        vm.initialSetup(args.numClassesPerWeek)

        val closeButton = requireView().findViewById<ImageView>(R.id.closeButton)
        closeButton.setDebouncedClickListener {
            findNavController().navigateUp()
        }

        val nextButton = requireView().findViewById<TextView>(R.id.nextButton)
        nextButton.setDebouncedClickListener {
            // If the LiveData holds no value the tap does nothing; a selection of MONDAY and
            // FRIDAY sends ["monday", "friday"] to the next screen.
            val selectedDays = vm.currentSelectedDays.value
            if (selectedDays != null) {
                val formattedSelectedDays = selectedDays.map { vm.apiRepresentationOfDay(it) }

                println("send selected days to time module: $formattedSelectedDays")

                findNavController().navigate(
                    ProgramScheduleDayFragmentDirections.scheduleDayToScheduleTime(args.programId, formattedSelectedDays.toTypedArray())
                )
            }
        }
    }

    /**
     * Repaints from scratch: every button is reset to black text on white, then each selected
     * day's button gets the rounded black drawable and white text.
     */
    fun updateButtonSelectionBy(selectedDays: ArrayList<ProgramScheduleDayFragmentVM.ScheduleDay>) {
        buttons.forEach { button ->
            button.setBackgroundColor(Color.WHITE)
            button.setTextColor(Color.BLACK)
        }

        selectedDays.forEach { selectedDay ->
            val indexOfSelectedDay = vm.days.indexOf(selectedDay)
            println("index of: ${selectedDay.name} is: $indexOfSelectedDay")
            buttons[indexOfSelectedDay].background = ResourcesCompat.getDrawable(resources, R.drawable.black_rounded_button, null)
            buttons[indexOfSelectedDay].setTextColor(Color.WHITE)
        }
    }
}
