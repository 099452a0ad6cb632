/*
 * Shows a bottom sheet where the user picks a date and time, then passes it to the device calendar
 * app as a new event for the class given in the navigation arguments. onCreateView inflates the
 * layout. onViewCreated wires the add-to-calendar button. A tap closes the sheet, reads the
 * picker, and starts an ACTION_INSERT intent. The intent is prefilled with begin and end times,
 * the class title and description, and a class link as the location.
 */
package com.selvefen.mobile.screens.tabs.forYou.alarm

import android.content.Intent
import android.os.Bundle
import android.provider.CalendarContract
import android.provider.CalendarContract.Events
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker
import com.selvefen.mobile.R
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AlarmBottomDialogFragment : BottomSheetDialogFragment() {

    /**
     * Built lazily from the fragment's arguments bundle through
     * AlarmBottomDialogFragmentArgs.fromBundle on first access, so a missing class only throws
     * when the click handler reads it.
     */
    val args: AlarmBottomDialogFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_alarm_set_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val btnAddToCalendar = view.findViewById<FrameLayout>(R.id.flAddToCalendar)
        btnAddToCalendar.setDebouncedClickListener {
            findNavController().navigateUp()
            // The picker is looked up on each tap, so the date used is whatever the picker shows
            // at tap time.
            val picker = requireView().findViewById<SingleDateAndTimePicker>(R.id.single_day_picker)

            // Date.time gives epoch milliseconds, the unit both calendar time extras expect; for a
            // class with durationSec 1800 the end extra is begin plus 1,800,000 ms, and with no
            // duration it is begin plus 300,000 ms.
            val selectedDateTime = picker.date
            val classe = args.classe

            // Event lasts for the class duration, or five minutes when it is unknown
            val intent = Intent(Intent.ACTION_INSERT).setData(Events.CONTENT_URI)
                .putExtra(
                    CalendarContract.EXTRA_EVENT_BEGIN_TIME,
                    selectedDateTime.time
                )
                .putExtra(
                    CalendarContract.EXTRA_EVENT_END_TIME,
                    selectedDateTime.time + ((classe.classDuration?.durationSec
                        ?: (5 * 60)) * 1000)
                )
                .putExtra(Events.TITLE, classe.title)
                .putExtra(Events.DESCRIPTION, classe.description)
                .putExtra(Events.EVENT_LOCATION, "https://www.studio.example/class/${classe.id}")


            // The calendar app only opens an editor prefilled with these values; the event is
            // added only if the user saves it there.
            startActivity(intent)
        }
    }
}
