/*
 * Shows the detail screen for one search group received as a navigation argument: its name as the
 * title, a tinted header, an icon and a grid of class cards. onViewCreated fills the header first,
 * then calls configureRecyclerView before setupSearchGroupingByIdListener, because the observer
 * appends cards to the groupAdapter that configureRecyclerView creates. The view model's LiveData
 * switches a loader through the loading, success and error states. Tapping a card logs an event
 * with the selected group and navigates into the classes graph.
 */
package com.selvefen.mobile.screens.tabs.search.searchGroups

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.selvefen.mobile.R
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.loggers.mixpanel.MixPanelLogger
import com.selvefen.mobile.core.remote.Status
import com.selvefen.mobile.screens.tabs.forYou.forYouMain.items.ClassCardItem
import com.selvefen.mobile.screens.tabs.forYou.more.MoreBottomDialogFragment
import com.selvefen.mobile.utilities.buildDecorationWithInsets
import com.selvefen.mobile.utilities.loader
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import org.koin.android.ext.android.inject

class SearchGroupsDetailFragment :
    Fragment(R.layout.fragment_search_search_groups_detail) {

    val args: SearchGroupsDetailFragmentArgs by navArgs()
    val vm: SearchGroupsDetailFragmentVM by inject()
    private val prefs: Prefs by inject()
    private val mixPanelLoggerUtils: MixPanelLogger by inject()

    private lateinit var groupAdapter: GroupAdapter<GroupieViewHolder>
    private lateinit var groupLayoutManager: GridLayoutManager

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.titleTextView).apply {
            text = args.selectedSearchGroup.name
        }

        // If the fragment has no activity, the method returns here, so the color, icon, grid and
        // data request are all skipped; only the title has been set.
        val activity = this.activity ?: return

        // The background color comes from a color resource named by the search group
        val color =
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                // getIdentifier returns 0 when no color resource has this name. The color then
                // stays null and the header view keeps its layout background.
                val colorValue = view.resources
                    .getIdentifier(
                        args
                            .selectedSearchGroup
                            .colors?.`default`
                            ?.background?.name
                            ?: "",
                        "color", activity.packageName
                    )
                if (colorValue != 0) view.resources.getColor(colorValue, null) else null
            } else {
                // Below API 23 the same lookup runs, but the color is read with the
                // single-argument getColor.
                val colorValue = view.resources
                    .getIdentifier(args.selectedSearchGroup.colors?.`default`?.background?.name ?: "", "color", activity.packageName)
                @Suppress("DEPRECATION") if (colorValue != 0) view.resources.getColor(colorValue) else null
            }
        color?.let { requireView().findViewById<View>(R.id.navigationColorView).setBackgroundColor(it) }

        // The icon URI is parsed only when the group has an icon; otherwise null is passed to
        // Glide as the model.
        Glide.with(view)
            .load(args.selectedSearchGroup.assets?.icon?.let { Uri.parse(it) })
            .fitCenter()
            .into(requireView().findViewById<ImageView>(R.id.navigationIcon))

        configureRecyclerView()
        setupSearchGroupingByIdListener()
        // The more-dialog listener is registered with an empty callback, so this screen takes no
        // action on its result.
        MoreBottomDialogFragment.moreDialogListener(this) { }

    }

    /**
     * A group without an id never triggers a request, so the grid stays empty and the loader is
     * never shown.
     */
    private fun setupSearchGroupingByIdListener() {
        args.selectedSearchGroup.id?.let {
            vm.getSearchGroupById(it).observe(viewLifecycleOwner, Observer { response ->
                when (response.status) {
                    Status.SUCCESS -> {
                        loader(false)
                        // Walks shelves, then tabs, then classes in order and adds each class as
                        // its own card. Null shelves and tabs with a null class list are passed
                        // over.
                        response.data?.searchGrouping?.shelves?.map { shelf ->
                            shelf?.tabs?.map { tab ->
                                tab.classes?.let { classList ->
                                    for (c in classList) {
                                        groupAdapter.add(
                                            ClassCardItem(
                                                findNavController(),
                                                prefs,
                                                lifecycleScope,
                                                vm.classById(),
                                                c,
                                                if (resources.getBoolean(R.bool.isTablet)) {
                                                    // The card gets the same column count as the
                                                    // adapter's spanCount set in configureRecyclerView:
                                                    // 2 on tablets and 1 otherwise.
                                                    2
                                                } else {
                                                    1
                                                },
                                                true
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                    Status.LOADING -> loader(true)
                    // On error the loader is hidden and nothing else changes, so any cards already
                    // added stay visible.
                    Status.ERROR -> loader(false)
                }
            })
        }
    }

    /**
     * Must run before setupSearchGroupingByIdListener, since groupAdapter and groupLayoutManager
     * are lateinit and the observer writes to groupAdapter.
     */
    fun configureRecyclerView() {
        groupAdapter = GroupAdapter()
        groupAdapter.spanCount = if (
            resources.getBoolean(R.bool.isTablet)
        ) {
            2
        } else 1
        groupLayoutManager = GridLayoutManager(requireContext(), groupAdapter.spanCount)
        // Groupie's spanSizeLookup lets each item decide how many of the spanCount columns it
        // covers.
        groupLayoutManager.spanSizeLookup = groupAdapter.spanSizeLookup
        requireView().findViewById<RecyclerView>(R.id.classesRecyclerView).apply {
            layoutManager = groupLayoutManager
            adapter = groupAdapter
            buildDecorationWithInsets(this, 16, 16, 32, 32)
        }
        // Only ClassCardItem clicks log and navigate; clicks on any other item type are ignored.
        groupAdapter.setOnItemClickListener { item, _ ->
            when (item) {
                is ClassCardItem -> {
                    mixPanelLoggerUtils.classLogger.logClassClickedWithSearchGroupingEvent(
                        item.classe,
                        args.selectedSearchGroup
                    )
                    findNavController().navigate(
                        SearchGroupsDetailFragmentDirections
                            .actionSearchGroupsDetailFragmentToClassesNavGraph(
                                item.classe
                            )
                    )
                }
                else -> {
                }
            }
        }
    }
}
