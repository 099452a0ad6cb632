/*
 * Hosts the search results: a sort bar above a two-page ViewPager2 whose tabs show classes at
 * position 0 and programs at position 1. It must be built through newInstance, which sets the
 * shared view model, sort callback, nav controller and connectivity manager that the pages receive
 * when the adapter creates them. Each page gets the view model, the shared item-count callback and
 * its own LiveData of SearchResultEvent. Selecting a tab stores its text in vm.selectedTab and
 * broadcasts an item-count change, and the pages check selectedTab before writing to the single
 * count label.
 */
package com.selvefen.mobile.screens.tabs.search.searchResult

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.selvefen.mobile.R
import com.selvefen.mobile.core.managers.NetworkConnectivityManager
import com.selvefen.mobile.core.models.domain.BroadcastEvent
import com.selvefen.mobile.core.models.domain.sendEvent
import com.selvefen.mobile.core.models.server.Class
import com.selvefen.mobile.core.models.server.Program
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.screens.tabs.SearchContainerFragmentVM
import com.selvefen.mobile.screens.tabs.forYou.more.MoreBottomDialogFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.android.synthetic.main.fragment_search_result_list_container.*

class SearchResultContainer : Fragment(R.layout.fragment_search_result_list_container) {

    private lateinit var vm: SearchContainerFragmentVM
    private var sortStringOnUpdate: ((String) -> Unit)? = null
    private lateinit var navController: NavController
    private lateinit var networkConnectivityManager: NetworkConnectivityManager
    // Both pages share this callback; it goes through view?, so a call after the view is gone does
    // nothing.
    val itemCountStringOnUpdate: (String) -> Unit = { updateItemCount(it) }
    // Each page is handed only its own LiveData of results.
    val classesSearchEventData: MutableLiveData<SearchResultEvent<Class>> = MutableLiveData()
    val programsSearchEventData: MutableLiveData<SearchResultEvent<Program>> = MutableLiveData()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The pager starts on page 0, so the selected tab is reset to classes whenever the view is
        // built; the guard covers an instance made without newInstance.
        if (::vm.isInitialized) vm.selectedTab = CLASSES_TAB_NAME

        setupSortBar()
        setupViewPager()
        setupTabLayout()
        MoreBottomDialogFragment.moreDialogListener(this) {}
    }

    private fun setupSortBar() {
        // Tapping the current sort label opens or closes the option list.
        sortingTypeTextView.setDebouncedClickListener {
            if (sortByLayout.visibility != View.VISIBLE) {
                sortByLayout.visibility = View.VISIBLE
            } else {
                sortByLayout.visibility = View.GONE
            }
        }

        recentButton.setDebouncedClickListener {
            System.out.println("recent button pressed")
            // The styles are then recomputed from vm.sortString, so the highlight moves only if
            // the callback has changed that value, and the list closes afterwards. The other two
            // buttons follow the same steps.
            sortStringOnUpdate?.invoke(SORT_STRING_RECENT)
            updateSortingButtonSelectedState()
            sortByLayout.visibility = View.GONE
        }

        durationButton.setDebouncedClickListener {
            System.out.println("durationButton pressed")
            sortStringOnUpdate?.invoke(SORT_STRING_DURATION)
            updateSortingButtonSelectedState()
            sortByLayout.visibility = View.GONE
        }

        levelButton.setDebouncedClickListener {
            System.out.println("levelButton pressed")
            sortStringOnUpdate?.invoke(SORT_STRING_LEVEL)
            updateSortingButtonSelectedState()
            sortByLayout.visibility = View.GONE
        }

        updateSortingButtonSelectedState()
    }

    private fun setupViewPager() {
        activity?.let {
            // The pages are this container's children (BaseSearchResultFragment reads it as their
            // parent), so a re-created view gets the same pages back.
            viewPager.adapter = SearchResultContainerFragmentStateAdapter(this)
            // There are only two pages, so a limit of 2 keeps the off-screen page alive while the
            // other is shown.
            viewPager.offscreenPageLimit = 2
        }
    }

    private fun setupTabLayout() {
        // Removing the listener first keeps this single instance from being registered twice if
        // the tabs are set up again.
        tab_layout.removeOnTabSelectedListener(tabSelectedListener)
        tab_layout.addOnTabSelectedListener(tabSelectedListener)

        // Auto-refresh is on and smooth scrolling is off, so a tab tap jumps straight to its page;
        // tab titles follow the same position order as createFragment.
        TabLayoutMediator(tab_layout, viewPager, true, false) { tab, position ->
            when (position) {
                0 -> tab.text = getString(R.string.search_result_filter_classes)
                1 -> tab.text = getString(R.string.search_result_filter_programs)
            }
        }.attach()
    }

    private val tabSelectedListener: TabLayout.OnTabSelectedListener =
        object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The tab's displayed text becomes selectedTab, which the pages compare with the
                // tab-name constants before updating the count.
                if (::vm.isInitialized) vm.selectedTab = tab?.text.toString()
                sendEvent(requireContext(), BroadcastEvent.searchResultItemCountChanged)
            }

            // Reselection repeats these steps, so tapping the current tab also re-emits the count
            // event.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                if (::vm.isInitialized) vm.selectedTab = tab?.text.toString()
                sendEvent(requireContext(), BroadcastEvent.searchResultItemCountChanged)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
        }

    // The adapter needs viewLifecycleOwner, which exists only once the view does, so it is built
    // from onViewCreated.
    private inner class SearchResultContainerFragmentStateAdapter(fragment: Fragment) :
        FragmentStateAdapter(fragment.childFragmentManager, fragment.viewLifecycleOwner.lifecycle) {

        override fun getItemCount() = 2

        override fun createFragment(position: Int): Fragment {
            return if (position == 0) {
                ClassesSearchResultFragment.newInstance(
                    vm,
                    itemCountStringOnUpdate,
                    navController,
                    classesSearchEventData,
                    networkConnectivityManager
                )
            } else {
                ProgramsSearchResultFragment.newInstance(
                    vm,
                    itemCountStringOnUpdate,
                    navController,
                    programsSearchEventData,
                    networkConnectivityManager
                )
            }
        }
    }

    private fun updateItemCount(itemCountText: String) {
        view?.findViewById<TextView>(R.id.itemsCountTextView)?.text = itemCountText
    }

    @Suppress("DEPRECATION")
    private fun setButtonSelected(
        container: SearchResultContainer,
        textView: TextView,
        isSelected: Boolean
    ) {
        // API 23 added the setTextAppearance overload without a context; older versions use the
        // deprecated one, hence the suppression.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isSelected)
                textView.setTextAppearance(R.style.GraphikMedium)
            else
                textView.setTextAppearance(R.style.GraphikRegular)
        } else {
            if (isSelected)
                textView.setTextAppearance(textView.context, R.style.GraphikMedium)
            else
                textView.setTextAppearance(textView.context, R.style.GraphikRegular)
        }
        // A selected button also copies its text into the sort label, so the label shows the
        // highlighted option.
        if (isSelected) {
            container.requireView().findViewById<TextView>(R.id.sortingTypeTextView).text =
                textView.text
            textView.setBackgroundResource(R.drawable.search_filter_options_selector_background_selected)
        } else textView.setBackgroundResource(R.drawable.search_filter_options_selector_background_unselected)
    }

    fun updateSortingButtonSelectedState() {
        // Each button is selected only when vm.sortString equals its constant; for example,
        // "Duration" highlights durationButton and puts its text in the label. A value matching
        // none leaves all three buttons unselected and the label unchanged.
        if (::vm.isInitialized) {
            setButtonSelected(this, recentButton, vm.sortString == SORT_STRING_RECENT)
            setButtonSelected(this, durationButton, vm.sortString == SORT_STRING_DURATION)
            setButtonSelected(this, levelButton, vm.sortString == SORT_STRING_LEVEL)
        }
    }

    // This is the payload a page receives through its LiveData: the new items, a total count and a
    // clearAllItems flag. The list starts empty, and the other fields default to 0 and false.
    class SearchResultEvent<T> {
        val searchResultList: ArrayList<T> = arrayListOf()
        var totalNumberOfItems: Int = 0
        var clearAllItems: Boolean = false
    }

    companion object {
        /**
         * Tab names are compared with vm.selectedTab; sort strings are passed to the sort callback
         * and compared with vm.sortString.
         */
        const val CLASSES_TAB_NAME = "Classes"
        const val PROGRAMS_TAB_NAME = "Programs"
        const val SORT_STRING_RECENT = "Recent"
        const val SORT_STRING_DURATION = "Duration"
        const val SORT_STRING_LEVEL = "Level"
        fun newInstance(
            vm: SearchContainerFragmentVM,
            sortStringOnUpdate: (String) -> Unit,
            navController: NavController,
            networkConnectivityManager: NetworkConnectivityManager,
        ): SearchResultContainer {
            // Fields are set directly on the new instance, not through a Bundle.
            return SearchResultContainer().also {
                it.vm = vm
                it.sortStringOnUpdate = sortStringOnUpdate
                it.navController = navController
                it.networkConnectivityManager = networkConnectivityManager
            }
        }
    }
}
