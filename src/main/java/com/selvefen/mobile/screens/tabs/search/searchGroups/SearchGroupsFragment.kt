/*
 * Shows search groupings as a grid of tiles fed by the view model's LiveData. Each SUCCESS
 * replaces all tiles, while LOADING and ERROR only toggle the loader. A tap on a tile first logs
 * it through the MixPanel logger and then navigates to that group's detail.
 */
package com.selvefen.mobile.screens.tabs.search.searchGroups

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selvefen.mobile.R
import com.selvefen.mobile.core.loggers.mixpanel.MixPanelLogger
import com.selvefen.mobile.core.remote.Status
import com.selvefen.mobile.screens.tabs.SearchContainerFragmentDirections
import com.selvefen.mobile.utilities.loader
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import org.koin.android.ext.android.inject

/**
 * The grid of search groupings shown in the Search tab while no query or filter is set. It lives
 * inside SearchContainerFragment, so a tapped tile navigates with that fragment's directions.
 */
class SearchGroupsFragment : Fragment(R.layout.list_layout) {

    val vm: SearchGroupsFragmentVM by inject()
    private val mixPanelLogger: MixPanelLogger by inject()

    private lateinit var groupAdapter: GroupAdapter<GroupieViewHolder>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This list has no refresh action, so the swipe layout is stopped and disabled.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isEnabled = false

        // This is read from resources, so it can differ by device configuration; it is handed to
        // every tile to pick its width.
        val isTablet = resources.getBoolean(R.bool.isTablet)
        // SearchGroupItem takes a quarter of the row on tablets and half on phones, so the span
        // count must divide by four.
        groupAdapter = GroupAdapter<GroupieViewHolder>().apply { spanCount = 4 }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            // The grid takes its span count from the adapter, and the adapter's spanSizeLookup
            // asks each item for its span, so item widths and the column count stay in step.
            layoutManager = GridLayoutManager(requireContext(), groupAdapter.spanCount).apply {
                spanSizeLookup = groupAdapter.spanSizeLookup
            }
            adapter = groupAdapter
        }

        // Taps on items of any other type are ignored.
        groupAdapter.setOnItemClickListener { item, _ ->
            if (item is SearchGroupItem) {
                mixPanelLogger.searchGridLogger.logSearchGridTileClickedEvent(item.searchGroup)
                findNavController().navigate(
                    SearchContainerFragmentDirections.actionSearchFragmentToSearchGroupsDetail(item.searchGroup)
                )
            }
        }

        // The observer is tied to the view's lifecycle, so a recreated view observes again and
        // receives the current value.
        vm.searchGroupingData.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    loader(false)
                    // Clearing first makes each success replace the tiles rather than append to
                    // them. Null data or a null list leaves the grid empty, and null groupings are
                    // skipped.
                    groupAdapter.clear()
                    groupAdapter.addAll(
                        it.data?.searchGroupings?.filterNotNull()?.map { grouping ->
                            SearchGroupItem(grouping, isTablet)
                        } ?: listOf()
                    )
                }
                // An error only hides the loader and keeps whatever tiles are already shown.
                Status.ERROR -> loader(false)
                Status.LOADING -> loader(true)
                else -> {}
            }
        }
    }
}
