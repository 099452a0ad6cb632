/*
 * Shows a bottom dialog, which the user cannot cancel, while the device is offline. It offers a
 * retry button and a shortcut to the library tab. Retry calls forceNetworkRequest on
 * NetworkConnectivityManager, then reads isConnected to decide whether to dismiss or show a toast.
 * The shortcut selects the library item on the host activity's bottom navigation, then dismisses.
 * On tablets, orientation is pinned to portrait from onResume and restored in onPause.
 */
package com.selvefen.mobile.screens.offline

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import android.widget.Toast
import com.selvefen.mobile.R
import com.selvefen.mobile.core.managers.NetworkConnectivityManager
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.screens.tabs.library.settings.ExpandedBottomDialogFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import org.koin.android.ext.android.inject

class OfflineFragment: ExpandedBottomDialogFragment() {
    val vm: OfflineFragmentVM by inject()

    val networkConnectivityManager: NetworkConnectivityManager by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val rootView = inflater.inflate(R.layout.offline_fragment, container, false)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // With cancelable false, back presses and outside taps do not close the dialog, so the
        // dismiss calls in the button listeners close it.
        dialog!!.setCancelable(false)
        return rootView
    }

    override fun onResume() {
        super.onResume()
        // The isTablet resource boolean comes from the resource configuration, so phones keep
        // whatever orientation they had.
        if (resources.getBoolean(R.bool.isTablet)) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onPause() {
        super.onPause()
        // Restoring full sensor on pause lets later screens rotate freely once this dialog stops
        // being in front.
        if (resources.getBoolean(R.bool.isTablet)) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A 2000 ms debounce stops rapid taps from firing back-to-back forced network requests.
        requireView().findViewById<MaterialButton>(R.id.btTryAgain).setDebouncedClickListener(
            interval = 2000,
            listener = {
                networkConnectivityManager.forceNetworkRequest()
                if(!networkConnectivityManager.isConnected()) {
                    // The dialog stays open when still offline, and the toast is skipped if the
                    // fragment has no activity.
                    activity?.let {
                        Toast.makeText(
                            it,
                            getString(R.string.offline_still_message),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } else {
                    dismiss()
                }
            }
        )
        requireView().findViewById<TextView>(R.id.btViewDownloaded).setDebouncedClickListener(
            listener = {
                requireView().findViewById<TextView>(R.id.btViewDownloaded).postDelayed(
                    {
                        val navBar =
                            activity?.findViewById<BottomNavigationView>(R.id.fragment_main__bottom_navigation)
                        // A missing navigation view leaves navBar null, so the tab change is
                        // skipped but dismiss still runs.
                        navBar?.selectedItemId = R.id.menu__library
                        dismiss()
                    },
                    100
                )
            })
    }
}
