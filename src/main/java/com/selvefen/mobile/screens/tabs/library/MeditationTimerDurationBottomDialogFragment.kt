/*
 * Shows a bottom sheet with a duration picker and hands the chosen duration to a caller-supplied
 * callback when the apply button is tapped, then closes itself.
 */
package com.selvefen.mobile.screens.tabs.library

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.selvefen.mobile.R
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import mobi.upod.timedurationpicker.TimeDurationPicker

class MeditationTimerDurationBottomDialogFragment : BottomSheetDialogFragment() {
    companion object {
        fun newInstance(onApply: (Long) -> Unit) =
                MeditationTimerDurationBottomDialogFragment().apply {
                    this.onApply = onApply
                }
    }

    /**
     * Assigned by newInstance; reading it while unassigned throws, so build the dialog through
     * that factory.
     */
    lateinit var onApply: (Long) -> Unit

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
                R.layout.fragment_timer_set_time,
                container,
                false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val bApply = requireView().findViewById(R.id.flAddToCalendar) as FrameLayout

        bApply.setDebouncedClickListener {
            // Looked up at tap time, so the value passed is whatever the picker shows then; the
            // callback runs before dismiss.
            val durationPicker = requireView().findViewById(R.id.durationPicker) as TimeDurationPicker
            onApply(durationPicker.duration)
            dismiss()
        }
    }
}
