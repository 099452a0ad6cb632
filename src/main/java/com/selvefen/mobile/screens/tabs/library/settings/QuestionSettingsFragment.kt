/*
 * Edits the answers to one personalise question passed in the "question" argument. It shows the
 * title and description and lists the options as checkboxes in position order, with the saved
 * answers ticked. Each change is sent to the view model, and the loader follows the status of the
 * view model's update stream.
 */
package com.selvefen.mobile.screens.tabs.library.settings

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.selvefen.mobile.R
import com.selvefen.mobile.core.models.server.PersonalizeRequest
import com.selvefen.mobile.core.models.server.PersonalizeResponse.UserPersonalizeQuestion
import com.selvefen.mobile.core.remote.Status
import com.selvefen.mobile.core.utilities.back
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.utilities.loader
import org.koin.android.ext.android.inject

/**
 * One personalise question from account settings: its options as checkboxes, the user's answers
 * ticked. Every change saves the ticked values through PATCH me/personalize/{id}/answer.
 */
class QuestionSettingsFragment : Fragment(R.layout.edit_settings_fragment) {
    val vm: QuestionSettingsFragmentVM by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The argument must be there: if there are no arguments, requireArguments throws, and if
        // "question" is absent, the !! throws.
        val question = requireArguments().getParcelable<UserPersonalizeQuestion>("question")!!
        val personalizeQuestion = question.personalizeQuestion

        requireView().findViewById<ImageView>(R.id.close).setDebouncedClickListener { back() }
        requireView().findViewById<TextView>(R.id.tvQuestion).text = personalizeQuestion?.title ?: ""
        requireView().findViewById<TextView>(R.id.tvDescription).text = personalizeQuestion?.description ?: ""

        // Answers are matched to options by value, not by id; null answers and null values are
        // skipped.
        val answers = question.userPersonalizeAnswers?.mapNotNull { it?.value } ?: listOf()
        // Null options are dropped and the rest sorted by position, and an option is ticked when
        // its value is among the answers: with answers [a], options a and b show a ticked. A
        // missing multiSelect means single choice. Each change sends the values of the items the
        // adapter passes (null values dropped), and a question with no id sends nothing.
        requireView().findViewById<ListView>(R.id.listview).adapter = CheckBoxAdapter(
            requireContext(),
            personalizeQuestion?.options?.filterNotNull()?.sortedBy { it.position }
                ?.map { ItemHolder(it, it.value in answers) } ?: listOf(),
            toString = { it.label ?: "" },
            multipleChoice = personalizeQuestion?.settings?.multiSelect ?: false,
            onCheckedChanged = { items ->
                question.id?.let { id ->
                    vm.updatePersonalize(
                        PersonalizeRequest(items.mapNotNull { it.item.value }.map { PersonalizeRequest.Value(it) }, id)
                    )
                }
            })

        // The call with no argument is observed only for its status: the loader shows while
        // LOADING and hides for any other status. Observing with viewLifecycleOwner stops updates
        // once the view is destroyed.
        vm.updatePersonalize().observe(viewLifecycleOwner) { event ->
            loader(event.status == Status.LOADING)
        }
    }
}
