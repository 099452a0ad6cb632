/*
 * Shows the account settings screen as a two-column grid with five stacked blocks: a title, a
 * beginner-path switch, onboarding interests, past experience, and personalize questions. Each
 * resume subscribes to broadcast events and asks the view model to reload personalize and
 * onboarding data. The combined observer clears and rebuilds every block once both results
 * succeed. Flipping the switch sends a flag request, and its result is handed back to the view
 * model through a second observer. Blocks are looked up by the ordinal of the Order enum, so the
 * adapter must hold exactly one Section per Order value.
 */
package com.selvefen.mobile.screens.tabs.library.settings

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selvefen.mobile.R
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.managers.EventBroadcastManager
import com.selvefen.mobile.core.managers.OnboardingDataManager
import com.selvefen.mobile.core.models.server.FlagsRequest
import com.selvefen.mobile.core.models.server.OnboardingResponse
import com.selvefen.mobile.core.remote.Status
import com.selvefen.mobile.screens.tabs.forYou.forYouMain.items.GoalItem
import com.selvefen.mobile.screens.tabs.forYou.teacherScreen.items.BeginnerToggleItem
import com.selvefen.mobile.screens.tabs.forYou.teacherScreen.items.TitleItem
import com.selvefen.mobile.utilities.loader
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.android.ext.android.inject
import timber.log.Timber

class AccountSettingsFragment : Fragment(R.layout.list_layout) {

    private val vm: AccountSettingsFragmentVM by inject()
    /**
     * Built only when vm.hasAdapterBeenSetup is false, so a view recreated on this same fragment
     * instance keeps the adapter it already had.
     */
    private lateinit var groupAdapter: GroupAdapter<GroupieViewHolder>
    private lateinit var groupLayoutManager: GridLayoutManager
    val prefs: Prefs by inject()
    val onboardingDataManager: OnboardingDataManager by inject()
    val eventBroadcastManager: EventBroadcastManager by inject()
    /**
     * Live only between onResume and onPause, so broadcast events are handled only while the
     * fragment is resumed.
     */
    private var broadcastListener: Disposable? = null


    /**
     * Declaration order is the display order: each value's ordinal is the index of its top-level
     * Section, so reordering values reorders the screen.
     */
    enum class Order {
        TITLE,
        BEGINNER,
        INTERESTS,
        EXPERIENCE,
        QUESTIONS
    }

    // Each Order value owns the top-level section at its ordinal
    fun getSectionByOrder(order: Order): Section {
        // The cast holds only after initAdapter has filled every index since the last clear.
        return groupAdapter.getTopLevelGroup(order.ordinal) as Section
    }

    /**
     * Adds the sections in ordinal order (indices 0 to 4), so each add goes to the current end of
     * the adapter.
     */
    private fun initAdapter() {
        Order.values().forEach {
            groupAdapter.add(it.ordinal, Section())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pull-to-refresh is switched off; reloading happens on resume or through a broadcast
        // event instead.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isEnabled = false
        if (!vm.hasAdapterBeenSetup) {
            groupAdapter = GroupAdapter<GroupieViewHolder>().apply {
                spanCount = 2
            }
        }
        // The grid takes its column count (2) and per-item span sizes from the adapter, so each
        // item decides how many of the two columns it fills.
        groupLayoutManager =
            GridLayoutManager(requireContext(), groupAdapter.spanCount).apply {
                spanSizeLookup = groupAdapter.spanSizeLookup
            }

        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = groupLayoutManager
            adapter = groupAdapter
        }
        groupAdapter.setOnItemClickListener { item, view ->
            when (item) {
                is GoalItem -> {
                }
            }
        }
        vm.hasAdapterBeenSetup = true
        // The loader stays up until both requests leave the loading state.
        loader(true)
        vm.personalizeAndOnboarding().observe(viewLifecycleOwner, Observer { (perosonalizeQuestions, onboarding) ->
            val status = perosonalizeQuestions?.status
            // Nothing is drawn unless both results succeed; a partial success leaves the list as
            // it was.
            if (status == Status.SUCCESS && onboarding?.status == Status.SUCCESS) {
                loader(false)
                // Clearing and re-adding all sections keeps repeated emissions, such as a reload
                // on every resume, from duplicating rows.
                groupAdapter.clear()
                initAdapter()
                onboarding?.data?.let { onboardingDataManager.setOnboardingResponse(it) }
                val personalizeQuestions = perosonalizeQuestions?.data
                val onboardingResponse = onboarding?.data
                val titleGroup = getSectionByOrder(Order.TITLE)
                val beginnerGroup = getSectionByOrder(Order.BEGINNER)
                val interestGroup = getSectionByOrder(Order.INTERESTS)
                val experienceGroup = getSectionByOrder(Order.EXPERIENCE)
                val questionsGroup = getSectionByOrder(Order.QUESTIONS)

                titleGroup.add(TitleItem("Account settings"))
                // The switch starts on when the beginner path is not disabled; its listener turns
                // each flip into a flag change.
                beginnerGroup.add(
                    BeginnerToggleItem(
                        !vm.isBeginnerDisabled(),
                        CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
                            // The switch shows the path on (not dismissed), so switching it off dismisses it.
                            val request = if (!isChecked) {
                                FlagsRequest(
                                    FlagsRequest.Operation(
                                        add = "dismissedBeginnersPath"
                                    )
                                )
                            } else {
                                FlagsRequest(
                                    FlagsRequest.Operation(
                                        delete = "dismissedBeginnersPath"
                                    )
                                )
                            }
                            vm.setFlag(
                                request
                            ) })
                )

                // Headers are set even when no entries follow, so an empty block still shows its
                // title.
                interestGroup.setHeader(TitleItem("Interests"))
                experienceGroup.setHeader(TitleItem("Experience"))
                questionsGroup.setHeader(TitleItem("Questions"))

                // Each non-null onboarding entry gets its own subsection with an edit button
                // footer; the !! throws if an entry's section is null.
                onboardingResponse?.userOnboarding?.filterNotNull()?.forEach {
                    val group = Section()
                    group.setFooter(
                        EditButtonItem(
                            findNavController(),
                            it.section!!,
                            onboardingDataManager
                        )
                    )
                    // Style, outcome, personality and teacher entries go under Interests, and
                    // experience entries go under Experience. Any other type builds a subsection
                    // that is never added, so it shows nothing.
                    when (it.section) {
                        OnboardingResponse.UserOnboarding.SectionType.style -> {
                            interestGroup.add(group)
                            group.setHeader(SubtitleItem("Style"))
                            // For styles named A and B this gives "A, B"; a null name is printed
                            // as "null", and a null list gives an empty row.
                            group.add(SubtitleItem(it.styles?.map { it?.style?.name }?.joinToString(", ")
                                ?: ""))
                        }
                        OnboardingResponse.UserOnboarding.SectionType.outcome -> {
                            interestGroup.add(group)
                            group.setHeader(SubtitleItem("Focus"))
                            group.add(SubtitleItem(it.outcomes?.map { it?.name }?.joinToString(", ")
                                ?: ""))
                        }
                        OnboardingResponse.UserOnboarding.SectionType.personality -> {
                            interestGroup.add(group)
                            group.setHeader(SubtitleItem("Teacher style"))
                            group.add(SubtitleItem(it.personalities?.map { it?.personality?.name }
                                ?.joinToString(", ") ?: ""))
                        }
                        OnboardingResponse.UserOnboarding.SectionType.teacher -> {
                            interestGroup.add(group)
                            group.setHeader(SubtitleItem("Teachers"))
                            // Teacher first names are joined with "," and no space, unlike the
                            // other interest rows.
                            group.add(SubtitleItem(it.teachers?.map { it?.teacher?.firstName }
                                ?.joinToString(",") ?: ""))
                        }
                        // No header here: the label is an ordinary row, followed by one row per
                        // amount of each prior experience.
                        OnboardingResponse.UserOnboarding.SectionType.experience -> {
                            experienceGroup.add(group)
                            group.add(SubtitleItem("Past class experience"))
                            it.priorExperiences?.forEach {
                                var baseString = it?.modality?.name
                                it?.onboardingPriorExperienceAmount?.forEach {
                                    // A modality named M with amounts 1 and 2 adds the rows "M 1"
                                    // and "M 2"; a null modality name prints as "null".
                                    group.add(SubtitleItem("${baseString} ${it?.priorExperienceAmount?.value}"))
                                }
                            }
                        }
                        else -> {
                        }
                    }
                }

                // Each non-null question becomes its own subsection: a title row, an answer row,
                // and an edit footer for that question.
                personalizeQuestions?.userPersonalizeQuestions?.filterNotNull()?.forEach {
                    val group = Section()
                    questionsGroup.add(group)
                    group.setFooter(EditQuestionButtonItem(findNavController(), it))
                    group.add(SubtitleItem(it.personalizeQuestion?.title ?: ""))
                    group.add(
                        SubtitleItem(
                            if (it.hasAnswered == true) {
                                it.userPersonalizeAnswers?.map { it?.value }?.joinToString(",")
                                    ?: "No selection"
                            } else {
                                "No selection"
                            }
                        )
                    )
                }
            } else if (status != Status.LOADING && onboarding?.status != Status.LOADING) {
                if (status == Status.ERROR || onboarding?.status == Status.ERROR) {
                    loader(false)
                }
            }
        })
        // Tracks the flag request sent by the switch. On success, the returned
        // dismissedBeginnersPath value is passed to vm.updateUser, and any outcome other than
        // loading hides the loader.
        vm.updateFlags().observe(viewLifecycleOwner, Observer {
            when (it.status) {
                Status.SUCCESS -> {
                    loader(false)
                    vm.updateUser(it.data?.user?.flags?.dismissedBeginnersPath)
                }
                Status.ERROR -> loader(false)
                Status.LOADING -> loader(true)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        registerReceiver()
        // Reloading on every resume means data changed on an edit screen shows up when the user
        // comes back.
        vm.updatePersonalizeAndOnboardingData()
    }

    override fun onPause() {
        super.onPause()
        unregisterReceiver()
    }

    private fun registerReceiver() {
        // Subscription work runs on a new thread and events are delivered on the main thread, so
        // processEvent may call the view model directly.
        broadcastListener = eventBroadcastManager
            .sharedBroadCastEventsReceiver
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { Timber.d("Error") }
            .subscribe { event: EventBroadcastManager.RxBroadCastEvent ->
                processEvent(
                    event
                )
            }
    }

    private fun unregisterReceiver() {
        // Disposing and clearing the field stops events while paused and lets the next onResume
        // start a fresh subscription.
        broadcastListener?.dispose()
        broadcastListener = null
    }

    private fun processEvent(event: EventBroadcastManager.RxBroadCastEvent) {
        Timber.d(
            "Event Broadcast:%s",
            event.name
        )
        // Only updateOnboardingData starts a reload; all other events are just logged.
        when (event) {
            EventBroadcastManager.RxBroadCastEvent.updateOnboardingData -> {
                vm.updatePersonalizeAndOnboardingData()
            }
            else -> {
            }
        }
    }
}
