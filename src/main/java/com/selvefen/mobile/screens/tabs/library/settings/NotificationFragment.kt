package com.selvefen.mobile.screens.tabs.library.settings

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import com.selvefen.mobile.R
import com.selvefen.mobile.core.models.server.FlagsRequest
import com.selvefen.mobile.core.remote.Status
import com.selvefen.mobile.core.utilities.back
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.utilities.loader
import org.koin.android.ext.android.inject

/**
 * The class-reminder and moment opt-ins. Each switch change sends both values through the flags
 * route; the answer is copied into the stored user.
 */
class NotificationFragment : Fragment(R.layout.notification_fragment) {
    val vm: NotificationFragmentVM by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.close).setDebouncedClickListener { back() }

        val classReminder = requireView().findViewById<SwitchCompat>(R.id.swClassReminder)
        val moment = requireView().findViewById<SwitchCompat>(R.id.swMoment)
        val user = vm.getUserData()?.user?.data
        classReminder.isChecked = user?.optInClassReminder ?: false
        moment.isChecked = user?.optInMoment ?: false

        val save = CompoundButton.OnCheckedChangeListener { _, _ ->
            vm.setFlag(FlagsRequest(optInClassReminder = classReminder.isChecked, optInMoment = moment.isChecked))
        }
        classReminder.setOnCheckedChangeListener(save)
        moment.setOnCheckedChangeListener(save)

        vm.updateFlags().observe(viewLifecycleOwner) { event ->
            when (event.status) {
                Status.SUCCESS -> {
                    loader(false)
                    vm.updateUser(event.data?.user)
                }
                Status.ERROR -> loader(false)
                Status.LOADING -> loader(true)
            }
        }
    }
}
