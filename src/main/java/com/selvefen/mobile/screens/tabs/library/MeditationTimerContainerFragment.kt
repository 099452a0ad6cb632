/*
 * Chooses what fills the meditation timer child container: once the view exists it reads saved
 * timers from the injected view model and shows the config screen when none exist, otherwise the
 * saved list, whose callback later swaps in the config screen.
 */
package com.selvefen.mobile.screens.tabs.library

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.selvefen.mobile.R
import com.google.android.exoplayer2.Player
import org.koin.android.ext.android.inject

class MeditationTimerContainerFragment :
    Fragment(R.layout.fragment_library_meditation_timer),
    Player.EventListener {
    val vm: MeditationTimerContainerVM by inject()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Tablets are locked to portrait on this screen
        if (resources.getBoolean(R.bool.isTablet))
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fetched anew on each view creation, so a recreated view sees any timers saved in the
        // meantime.
        val meditationTimers = vm.getMeditationTimers().list

        if (meditationTimers.isEmpty()) {
            showFragment(R.id.fragment_timer_container, MeditationTimerConfigFragment())
        } else {
            // The saved list can switch over to the config screen through the callback
            showFragment(
                    R.id.fragment_timer_container,
                    SavedMeditationTimerFragment.newInstance(meditationTimers) {
                        showFragment(R.id.fragment_timer_container, MeditationTimerConfigFragment())
                    }
            )
        }
    }

    /**
     * Replace removes whatever sits in the container, so each call leaves a single child there;
     * commit schedules the change rather than running it at once.
     */
    private fun showFragment(id: Int, fragment: Fragment) {
        childFragmentManager.beginTransaction().apply {
            this.replace(id, fragment)
            commit()
        }
    }
}
