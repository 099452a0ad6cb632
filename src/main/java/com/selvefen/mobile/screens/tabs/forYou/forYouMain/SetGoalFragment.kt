/*
 * Lets the user pick a numeric goal target, which is held in SetGoalFragmentVM and seeded from the
 * navigation argument or from an all-null Goal. Picker changes go to vm.setTarget, and an observer
 * on vm.goal mirrors the target into the label and gates the Save button. Saving marks the status
 * active before clickSave, and the result observer drives the loader and closes the screen on
 * success.
 */
package com.selvefen.mobile.screens.tabs.forYou.forYouMain

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.selvefen.mobile.R
import com.selvefen.mobile.core.models.domain.Goal
import com.selvefen.mobile.core.remote.Status
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.utilities.loader
import com.shawnlin.numberpicker.NumberPicker

import org.koin.android.ext.android.inject

class SetGoalFragment : Fragment(R.layout.set_goal_fragment) {

    /**
     * Setup
     */

    val args: SetGoalFragmentArgs by navArgs()
    /**
     * Resolved lazily from Koin on first access in onViewCreated.
     */
    val vm: SetGoalFragmentVM by inject()

    /**
     * Life Cycle
     */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // bind
        requireView().findViewById<ImageView>(R.id.close).setDebouncedClickListener {
            findNavController().navigateUp()
        }

        requireView().findViewById<NumberPicker>(R.id.number_picker).setOnValueChangedListener { picker, old, new ->
            requireView().findViewById<TextView>(R.id.tvSelected).text = new.toString()
            vm.setTarget(new)
        }

        // Managing goal object
        vm.goal.value = args.goals ?: Goal(null, null, null, null, null, null, null, null, null, null, null)
        // Without a goal argument the picker starts at 0, and the empty Goal's null target also
        // reads as 0.
        requireView().findViewById<NumberPicker>(R.id.number_picker).value = args.goals?.target ?: 0

        requireView().findViewById<TextView>(R.id.tvDescription).text =
                if (args.goals == null) {
                    args.goals?.goal?.copy?.edit
                } else {
                    val target = args.goals?.current ?: 0
                    val currentTarget = (args.goals?.target ?: 0)
                    // Missing values count as 0, so current 5 with target 5 shows the success
                    // copy, while current 4 with target 5 shows the edit copy.
                    if (target < currentTarget) {
                        args.goals?.goal?.copy?.edit
                    } else {
                        args.goals?.goal?.copy?.success
                    }
                }

        requireView().findViewById<TextView>(R.id.tvSave).setDebouncedClickListener {
            // The status is set first so it is already on the view model when clickSave runs.
            vm.setStatus("active")
            vm.clickSave()
        }

        requireView().findViewById<TextView>(R.id.tvHide).setDebouncedClickListener {
            vm.hide()
        }

        vm.goal.observe(viewLifecycleOwner, Observer {
            val target = it.target ?: 0
            // A null or zero target keeps Save disabled, so saving needs a positive pick.
            requireView().findViewById<TextView>(R.id.tvSave).isEnabled = target > 0
            requireView().findViewById<TextView>(R.id.tvSelected).text = target.toString()
        })

        // Observe the server response event
        vm.result.observe(viewLifecycleOwner, Observer {
            // LOADING shows the loader and both SUCCESS and ERROR hide it, but only SUCCESS leaves
            // the screen, so an error keeps the user here to retry.
            when (it.status) {
                Status.SUCCESS -> {
                    loader(false)
                    findNavController().navigateUp()
                }
                Status.ERROR -> loader(false)
                Status.LOADING -> loader(true)
                else -> Unit
            }
        })
    }
}
