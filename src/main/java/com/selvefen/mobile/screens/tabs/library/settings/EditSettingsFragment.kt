/*
 * Shows one onboarding section as a checkable list so the user can change their earlier picks.
 * When the view is created, the fragment observes vm.onboarding for the section given in its
 * navigation args. On success it finds that section's suggestions in the event data and reads the
 * saved picks from OnboardingDataManager. It then builds a CheckBoxAdapter whose rows start
 * checked when their id is among those saved picks. The adapter's onCheckedChanged callback sends
 * the items it receives through vm.updateOnboarding as an OnboardingRequest that fills only that
 * section's field. Both observers only toggle the loader, and the update result never rebuilds the
 * list.
 */
package com.selvefen.mobile.screens.tabs.library.settings

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.selvefen.mobile.R
import com.selvefen.mobile.core.managers.OnboardingDataManager
import com.selvefen.mobile.core.models.server.OnboardingRequest
import com.selvefen.mobile.core.models.server.OnboardingResponse.UserOnboarding
import com.selvefen.mobile.core.remote.Status
import com.selvefen.mobile.core.utilities.back
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.utilities.loader
import org.koin.android.ext.android.inject

class EditSettingsFragment : Fragment(R.layout.edit_settings_fragment) {
    /**
     * Resolved lazily through Koin on first access, which happens in onViewCreated.
     */
    val vm: EditSettingsFragmentVM by inject()
    /**
     * Supplies the section to show; it picks both the suggestions to load and the adapter branch
     * below.
     */
    val args: EditSettingsFragmentArgs by navArgs()
    /**
     * Holds the saved onboarding answers, which decide each row's initial check mark.
     */
    val onboardingDataManager: OnboardingDataManager by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Debounced, so quick repeated taps on the close icon do not pop the back stack more than
        // once.
        requireView().findViewById<ImageView>(R.id.close).setDebouncedClickListener {
            back(this@EditSettingsFragment)
        }

        // The section's enum name is the key for the request. The saved response is read again on
        // every emitted event, so the check marks follow whatever the manager holds at that
        // moment.
        vm.onboarding(args.section.name).observe(viewLifecycleOwner, { onboardingEvent ->
            val onboardingResponse = onboardingDataManager.getOnboardingResponse()

            if (onboardingEvent.status == Status.SUCCESS) {
                loader(this@EditSettingsFragment, false)
                // If suggestions has no entry for args.section, or data or suggestions is null,
                // section stays null and the title, description and list are left empty.
                val section =
                    onboardingEvent.data?.suggestions?.filterNotNull()
                        ?.firstOrNull { suggestion -> suggestion.section == args.section }
                requireView().findViewById<TextView>(R.id.tvQuestion).text =
                    section?.title ?: ""
                requireView().findViewById<TextView>(R.id.tvDescription).text =
                    section?.subtitle ?: ""
                requireView().findViewById<ListView>(R.id.listview).adapter =
                    when (args.section) {
                        UserOnboarding.SectionType.outcome -> {
                            // A row starts checked when its outcomeId is in the outcomes of the
                            // first saved entry that has a non-null outcomes list. For example,
                            // saved ids [3, 7] check suggestion 7 and leave 5 unchecked. If no
                            // saved entry has outcomes, every row starts unchecked.
                            CheckBoxAdapter(
                                requireContext(),
                                (section?.outcomes?.map { outcome ->
                                    ItemHolder(
                                        item = outcome,
                                        box = onboardingResponse?.userOnboarding?.firstOrNull { userOnboarding -> userOnboarding?.outcomes != null }?.outcomes?.map { userOutcome -> userOutcome?.outcomeId }
                                            ?.contains(outcome?.outcomeId) ?: false
                                    )

                                } ?: listOf()),
                                toString = { outcome ->
                                    outcome?.name!!
                                },
                                onCheckedChanged = { items ->
                                    vm.updateOnboarding(
                                        OnboardingRequest(
                                            outcomes = items.map {
                                                // Nulls are dropped, so the request carries only
                                                // outcome ids that are present, and an empty
                                                // selection sends an empty list.
                                                it.item?.outcomeId
                                            }.filterNotNull()
                                        )
                                    )
                                })
                        }
                        // Teachers are matched on the nested teacher.id, not on the suggestion
                        // itself. The row label is the first name, and the non-null assertion
                        // throws if the teacher or the name is null.
                        UserOnboarding.SectionType.teacher -> CheckBoxAdapter(
                            requireContext(),
                            (section?.teachers?.map { teacher ->
                                ItemHolder(
                                    item = teacher,
                                    box = onboardingResponse?.userOnboarding?.firstOrNull { it?.teachers != null }
                                        ?.teachers?.map { it?.teacher?.id }
                                        ?.contains(teacher?.teacher?.id) ?: false
                                )
                            } ?: listOf()),
                            toString = { teacher ->
                                teacher?.teacher?.firstName!!
                            },
                            onCheckedChanged = { items ->
                                vm.updateOnboarding(
                                    OnboardingRequest(
                                        teachers = items.map { it.item?.teacher?.id }
                                            .filterNotNull()
                                    )
                                )
                            })
                        // Styles are matched on styleId, and the label is the nested style name.
                        UserOnboarding.SectionType.style -> {
                            CheckBoxAdapter(
                                requireContext(),
                                (section?.styles?.map { style ->
                                    ItemHolder(
                                        item = style,
                                        box = onboardingResponse?.userOnboarding?.firstOrNull { it?.styles != null }?.styles?.map { it?.styleId }
                                            ?.contains(style?.styleId) ?: false
                                    )
                                } ?: listOf()),
                                toString = { style ->
                                    style?.style?.name!!
                                },
                                onCheckedChanged = { items ->
                                    vm.updateOnboarding(
                                        OnboardingRequest(
                                            styles = items.map {
                                                // The request takes Long ids, so each styleId is
                                                // converted before the nulls are filtered out.
                                                it.item?.styleId?.toLong()
                                            }.filterNotNull()
                                        )
                                    )
                                })
                        }
                        // Personalities are matched on the nested personality.id, the same way
                        // teachers are.
                        UserOnboarding.SectionType.personality -> {
                            CheckBoxAdapter(
                                requireContext(),
                                (section?.personalities?.map { personality ->
                                    ItemHolder(
                                        item = personality,
                                        box = onboardingResponse?.userOnboarding?.firstOrNull { it?.personalities != null }
                                            ?.personalities?.map { it?.personality?.id }
                                            ?.contains(personality?.personality?.id) ?: false
                                    )
                                } ?: listOf()),
                                toString = { personality ->
                                    personality?.personality?.name!!
                                },
                                onCheckedChanged = { items ->
                                    vm.updateOnboarding(
                                        OnboardingRequest(
                                            personalities = items.map {
                                                it.item?.personality?.id
                                            }.filterNotNull()
                                        )
                                    )
                                })
                        }
                        else -> {
                            TODO(args.section.toString())
                        }
                    }

            } else if (onboardingEvent.status == Status.LOADING) {
                // The loader shows only while the section request is in flight. SUCCESS and ERROR
                // both hide it.
                loader(this@EditSettingsFragment, true)
            } else if (onboardingEvent.status == Status.ERROR) {
                // On error the loader is hidden and the list keeps whatever adapter it had, if
                // any.
                loader(this@EditSettingsFragment, false)
            }

        })

        // Observes the result of the updates sent from the adapters. Every status only switches
        // the loader, so the list is never refreshed from the server's reply.
        vm.updateOnboarding().observe(viewLifecycleOwner, { event ->
            when (event.status) {
                Status.SUCCESS -> {
                    loader(this, false)
                }
                Status.ERROR -> {
                    loader(this, false)
                }
                Status.LOADING -> {
                    loader(this, true)
                }
            }
        })
    }

    /**
     * Maps each section type to the plural name of the matching Type constant, for example outcome
     * to "outcomes". The when has no else yet is used as an expression, so it compiles only if it
     * covers every SectionType constant.
     */
    private fun UserOnboarding.SectionType.getRealSection() = when (this) {
        UserOnboarding.SectionType.outcome -> Type.outcomes
        UserOnboarding.SectionType.style -> Type.styles
        UserOnboarding.SectionType.teacher -> Type.teachers
        UserOnboarding.SectionType.personality -> Type.personalities
        UserOnboarding.SectionType.experience -> Type.priorExperiences
    }.name

    /**
     * The constant names are returned as strings by getRealSection. Renaming a constant changes
     * the string that getRealSection returns.
     */
    enum class Type {
        outcomes, styles, personalities, teachers, priorExperiences
    }
}
