/*
 * Runs the search tab: one child container shows either the search groups or the search result
 * container, and a second holds the filter. Enter/search key presses, filter changes and sort
 * changes from the result container all call searchData. searchData first sends clearing events to
 * the result container, then either goes back to the groups view or calls the view model's
 * resetSearch. Two LiveData observers turn each successful page of classes or programs into an
 * append event on the result container and swap it into view. Deep links come from the activity
 * intent once, or from broadcast events received between onStart and onStop.
 */
package com.selvefen.mobile.screens.tabs

import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.selvefen.mobile.R
import com.selvefen.mobile.core.loggers.AdjustLogger
import com.selvefen.mobile.core.managers.EventBroadcastManager
import com.selvefen.mobile.core.managers.EventBroadcastManager.RxBroadCastEvent
import com.selvefen.mobile.core.managers.NetworkConnectivityManager
import com.selvefen.mobile.core.models.server.Class
import com.selvefen.mobile.core.models.server.Program
import com.selvefen.mobile.core.remote.Status
import com.selvefen.mobile.managers.DeepLinkManager
import com.selvefen.mobile.managers.InAppDeepLinkProcessor
import com.selvefen.mobile.screens.tabs.forYou.more.MoreBottomDialogFragment
import com.selvefen.mobile.screens.tabs.search.searchFilter.SearchFilterContainerFragment
import com.selvefen.mobile.screens.tabs.search.searchFilter.SearchFilterVM
import com.selvefen.mobile.screens.tabs.search.searchGroups.SearchGroupsFragment
import com.selvefen.mobile.screens.tabs.search.searchResult.SearchResultContainer
import com.selvefen.mobile.utilities.addFragmentLossIfNotExist
import com.selvefen.mobile.utilities.loader
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * Implements InAppDeepLinkProcessor, so a deep link reaching this tab goes to the view model
 * together with this fragment's nav controller.
 */
class SearchContainerFragment : Fragment(R.layout.fragment_search_container),
    InAppDeepLinkProcessor {
    val vm by inject<SearchContainerFragmentVM>()
    val networkConnectivityManager: NetworkConnectivityManager by inject<NetworkConnectivityManager>()
    val adjustLogger by inject<AdjustLogger>()
    private val eventBroadcastManager: EventBroadcastManager by inject<EventBroadcastManager>()

    private val deepLinkManager: DeepLinkManager by inject()
    /**
     * Built on the first view creation and rebuilt by searchData when query and filter are both
     * empty; searchData and both observers dereference it, so it must be set before they run.
     */
    lateinit var searchResultFragment: SearchResultContainer
    private var broadcastListener: Disposable? = null
    /**
     * Makes processDeeplink handle the intent's data at most once per fragment instance, even when
     * the view is recreated.
     */
    private var deepLinkProcessed = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MoreBottomDialogFragment.moreDialogListener(this) { }

        // The child fragments and the result container outlive view recreation, so they are built
        // only on the first pass; the add helpers also skip a container that already holds a
        // fragment.
        if (!this::searchResultFragment.isInitialized) {
            addSearchGroupFragment()
            addSearchFilterFragment()
            searchResultFragment = newSearchResultFragment()
        }

        requireView().findViewById<TextInputEditText>(R.id.searchTextInput).setOnKeyListener { _, keyCode, event ->
            // Start the search when the "enter" or "search" key is released
            if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH) &&
                event.action == KeyEvent.ACTION_UP
            ) {
                println("search text: ${vm.searchString}")

                val textInputLayout =
                    requireView().findViewById<TextInputLayout>(R.id.textInputLayout)
                val editText = textInputLayout.editText
                vm.searchString = editText?.text.toString()
                searchData()

                // Returning true consumes the key-up; other keys, and the key-down of
                // enter/search, return false and pass on.
                return@setOnKeyListener true
            }
            false
        }
        vm.searchClasses().observe(viewLifecycleOwner, { event ->
            when (event.status) {
                Status.SUCCESS -> {
                    loader(this, false)

                    // With no query and no filter the groups view is showing, so a late page is
                    // dropped rather than bringing the result container back.
                    if (vm.filter.isNullOrEmpty() && vm.searchString.isNullOrEmpty())
                        return@observe

                    // check if duplicate call
                    if (vm.classesPagingParams.value != null && vm.lastClassesPageLoaded == vm.classesPagingParams.value?.page)
                        return@observe

                    // Falls back to 0 when no paging params are set.
                    vm.lastClassesPageLoaded = vm.classesPagingParams.value?.page ?: 0

                    vm.totalNumberOfClasses = event.data?.meta?.totalRecords ?: 0
                    // The loaded count accumulates over pages, while the total is overwritten from
                    // each page's meta.
                    vm.totalNumberOfClassesLoaded += (event.data?.classes?.size ?: 0)

                    val searchResultList = event.data?.classes?.filterNotNull() as ArrayList<Class>
                    val searchResultEvent = SearchResultContainer.SearchResultEvent<Class>()
                    // false tells the container to append these items to the ones already shown.
                    searchResultEvent.clearAllItems = false
                    searchResultEvent.searchResultList.clear()
                    searchResultEvent.searchResultList.addAll(searchResultList)
                    searchResultEvent.totalNumberOfItems = event.data!!.meta?.totalRecords ?: 0
                    // provide new data list to search result container
                    searchResultFragment.classesSearchEventData.value = searchResultEvent

                    // Replaces whatever sits in the group container, normally the groups view;
                    // this repeats for every page but does the same swap each time.
                    showFragment(R.id.fragment_search_group_container, searchResultFragment)
                }
                // On error only the loader is hidden; items already shown stay.
                Status.ERROR -> {
                    loader(this, false)
                }
                else -> {
                }
            }
        })
        // Programs mirror classes, with their own page counters and their own LiveData on the
        // shared result container.
        vm.searchPrograms().observe(viewLifecycleOwner, { event ->
            when (event.status) {
                Status.SUCCESS -> {
                    loader(this, false)

                    if (vm.filter.isNullOrEmpty() && vm.searchString.isNullOrEmpty())
                        return@observe

                    // check if duplicate call
                    if (vm.programsPagingParams.value != null && vm.lastProgramsPageLoaded == vm.programsPagingParams.value?.page)
                        return@observe

                    vm.lastProgramsPageLoaded = vm.programsPagingParams.value?.page ?: 0

                    vm.totalNumberOfPrograms = event.data?.meta?.totalRecords ?: 0
                    vm.totalNumberOfProgramsLoaded += (event.data?.programs?.size ?: 0)
                    val searchResultList = event.data?.programs?.filterNotNull() as ArrayList<Program>
                    val searchResultEvent = SearchResultContainer.SearchResultEvent<Program>()
                    searchResultEvent.clearAllItems = false
                    searchResultEvent.searchResultList.clear()
                    searchResultEvent.searchResultList.addAll(searchResultList)
                    searchResultEvent.totalNumberOfItems = event.data!!.meta?.totalRecords ?: 0
                    // provide new data list to search result container
                    searchResultFragment.programsSearchEventData.value = searchResultEvent

                    showFragment(R.id.fragment_search_group_container, searchResultFragment)
                }
                Status.ERROR -> {
                    loader(this, false)
                }
                else -> {
                }
            }
        })
        // Runs after both observers are registered.
        processDeeplink()
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, not only the first.
        adjustLogger.logPageViewed(AdjustLogger.Page.Search)
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop, so broadcast events are handled only while the fragment is started.
        registerReceiver()
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver()
    }

    override fun processInAppDeepLink(uri: Uri?) {
        uri?.let { vm.processDeepLink(it, findNavController()) }
    }

    private fun registerReceiver() {
        // Events are observed on the main thread because processEvent may navigate.
        broadcastListener = eventBroadcastManager.sharedBroadCastEventsReceiver
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                Timber.d("Error")
            }
            .subscribe {
                processEvent(it)
            }
    }

    /**
     * Clearing the field means the next registerReceiver starts with a fresh subscription and a
     * later unregister does nothing.
     */
    private fun unregisterReceiver() {
        broadcastListener?.dispose()
        broadcastListener = null
    }

    private fun processEvent(event: RxBroadCastEvent) {
        Timber.d("Event Broadcast:" + event + ".name")
        when (event) {
            // The URI is read from the deep link manager when the event arrives, not when it was
            // sent.
            RxBroadCastEvent.processInAppDeepLinkFromSearchContainer -> {
                // A null URI is ignored by processInAppDeepLink.
                processInAppDeepLink(deepLinkManager.deepLinkUri)
            }
            else -> {
                // no need to process
            }
        }
    }

    /**
     * The commit is asynchronous; replace removes the fragment currently in the container.
     */
    private fun showFragment(id: Int, fragment: Fragment) {
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(id, fragment)
        transaction.commit()
    }

    /**
     * The sort callback stores the new sort string and reruns searchData, which first clears the
     * shown results.
     */
    private fun newSearchResultFragment() = SearchResultContainer.newInstance(
        vm,
        {
            vm.sortString = it
            searchData()
        },
        findNavController(),
        networkConnectivityManager
    )

    private fun addSearchGroupFragment() {
        // A fragment restored by the child fragment manager is kept instead of being added again.
        if (childFragmentManager.findFragmentById(R.id.fragment_search_group_container) != null) return

        val fragment = SearchGroupsFragment()
        childFragmentManager.addFragmentLossIfNotExist(
            R.id.fragment_search_group_container,
            fragment
        )
    }

    private fun addSearchFilterFragment() {
        // check if filter fragment already exists as child of container fragment
        if (childFragmentManager.findFragmentById(R.id.fragment_filter_container) != null) return

        val fragment =
            SearchFilterContainerFragment.newInstance(SearchFilterVM.FilterType.ALL) { filterString ->
                println("got new filter data in search container: $filterString")
                // check if filter is changed
                if (filterString != vm.filter) {
                    // filter search result according to new selected filter
                    vm.filter = filterString
                    searchData()
                }
            }

        childFragmentManager.addFragmentLossIfNotExist(
            R.id.fragment_filter_container,
            fragment
        )
    }

    /**
     * The activity's launch intent is handled on this fragment's first view creation only; the
     * intent stays as it is, since the tab setup reads it too.
     */
    private fun processDeeplink() {
        // If the intent carries no data the flag stays false, so a later view creation checks
        // again.
        if (deepLinkProcessed) return
        activity?.intent?.data?.let {
            deepLinkProcessed = true
            vm.processDeepLink(it, findNavController())
        }
    }

    private fun searchData() {
        // The clearing events are set (not posted) before any new request, and the pages set
        // synchronously too, so a result page created in between never sees a stale event.
        val classSearchResultEvent = SearchResultContainer.SearchResultEvent<Class>()
        // true tells the result container to drop every item it shows.
        classSearchResultEvent.clearAllItems = true
        val programSearchResultEvent = SearchResultContainer.SearchResultEvent<Program>()
        programSearchResultEvent.clearAllItems = true
        // clear previous results in search result container
        searchResultFragment.classesSearchEventData.value = classSearchResultEvent
        // clear previous results in search result container
        searchResultFragment.programsSearchEventData.value = programSearchResultEvent

        // An empty query with an empty filter returns to the groups view instead of searching.
        if (vm.searchString.isEmpty() && vm.filter.isEmpty()) {
            showFragment(R.id.fragment_search_group_container, SearchGroupsFragment())
            // The removed container keeps its pages' saved state, which it cannot restore once
            // its pages are gone, so the next results get a new one.
            searchResultFragment = newSearchResultFragment()
        } else {
            // Only reached when the query or filter is non-empty; the clearing events above are
            // already set.
            vm.resetSearch()
        }
    }

}
