/*
 * Shows a bottom sheet from a fixed layout whose OK text and close image both just dismiss it. On
 * tablets it locks the host activity to portrait while resumed and switches it to full-sensor
 * rotation on pause, so rotation is restored whenever the sheet leaves the foreground.
 */
package com.selvefen.mobile.screens.dialogs.join_us_dialog

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.selvefen.mobile.R
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AlreadySubscribedDialog : BottomSheetDialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.already_subscribed_layout, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Only devices whose isTablet resource is true are locked; phones keep whatever
        // orientation the activity already had.
        if (resources.getBoolean(R.bool.isTablet)) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onPause() {
        super.onPause()
        if (resources.getBoolean(R.bool.isTablet)) {
            // This sets full-sensor rotation rather than restoring the activity's earlier
            // orientation value.
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.btnOK).also { btn ->
            btn.setDebouncedClickListener {
                dismiss()
            }
        }

        requireView().findViewById<ImageView>(R.id.close).also { btn ->
            btn.setDebouncedClickListener {
                dismiss()
            }
        }
    }
}
