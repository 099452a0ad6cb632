/*
 * Inflates a static sorry layout as a plain fragment and holds an injected SorryFragmentVM. On
 * tablets it pins the activity to portrait while resumed and releases that lock on pause, as the
 * offline dialog does.
 */
package com.selvefen.mobile.screens.offline

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.selvefen.mobile.R
import org.koin.android.ext.android.inject

class SorryFragment : Fragment() {

    val vm: SorryFragmentVM by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sorry_fragment, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Only tablets are locked, because isTablet resolves false on other configurations.
        if (resources.getBoolean(R.bool.isTablet)) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onPause() {
        super.onPause()
        // The pause hook undoes the lock set in onResume.
        if (resources.getBoolean(R.bool.isTablet)) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        }
    }
}
