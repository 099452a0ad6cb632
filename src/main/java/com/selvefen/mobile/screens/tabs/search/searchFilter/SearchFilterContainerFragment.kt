/*
 * Shows the search filter bar: a horizontal row of subfilter buttons and a horizontal row of
 * modalities, both driven by SearchFilterVM. In onCreate it waits until both server responses
 * succeed, stores them on the view model and publishes filterData with empty filters removed;
 * filterData then rebuilds both rows. Taps change the view model's selected filter data, either
 * directly for modalities or through option dialogs for subfilters. Each change recomputes
 * filterData, re-marks the active subfilter buttons and asks the view model to update the filter
 * string, which is passed on to filterStringOnUpdate. newInstance sets filterType and that
 * callback, and both are checked with isInitialized before use.
 */
package com.selvefen.mobile.screens.tabs.search.searchFilter

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvefen.mobile.R
import com.selvefen.mobile.core.models.server.SearchFilterResponse
import com.selvefen.mobile.core.remote.Status
import com.selvefen.mobile.utilities.buildDecorationWithInsets
import org.koin.android.ext.android.inject

class SearchFilterContainerFragment : Fragment(R.layout.fragment_search_filter_container) {

    /**
     * Resolved through Koin on first access; the responses, the selection and the filter string
     * this fragment reads and writes are all held here.
     */
    val vm: SearchFilterVM by inject()
    /**
     * Set by newInstance; onViewCreated copies it into vm.currentType only if it was set.
     */
    lateinit var filterType: SearchFilterVM.FilterType
    /**
     * Receives each new filter string; it may never be set, so the filterString observer checks
     * isInitialized first.
     */
    lateinit var filterStringOnUpdate: (String) -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the fragment as owner, so this observer outlives view recreation. The
        // first element of the pair is the search filter response and the second is the modality
        // subfilters; both must be SUCCESS with non-null data, so loading or error on either side
        // leaves filterData unchanged.
        vm.filterDataWithModalitySubfilters().observe(this, Observer {
            val searchFilterStatus = it.first?.status
            val searchFilterData = it.first?.data
            val modalitySubfiltersStatus = it.second?.status
            val modalitySubfiltersData = it.second?.data

            if (searchFilterStatus == Status.SUCCESS && modalitySubfiltersStatus == Status.SUCCESS) {
                if (searchFilterData != null && modalitySubfiltersData != null) {
                    vm.filterData.value =
                        vm.removeEmptyFiltersFromFilterData(searchFilterData, modalitySubfiltersData)
                    // The raw responses are kept so observeToFiltersUpdates can recompute
                    // filterData whenever the selection changes.
                    vm.searchFilterResponse = searchFilterData
                    vm.modalitySubfiltersResponse = modalitySubfiltersData
                }
            }
        })

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vm.filterData.observe(viewLifecycleOwner, Observer {
            // Safe cast: if modalities is null or the result is not an ArrayList, the modality row
            // keeps its current adapter.
            val modalities = it.modalities?.filterNotNull() as? ArrayList<SearchFilterResponse.Modality>
            if (modalities != null) {
                this.createModalitiesList(modalities)
            }
            this.createFiltersList(it)
        })
        if (this::filterType.isInitialized) {
            vm.currentType = filterType
        }
        // Setup runs only while no layout manager is attached, so observeToFiltersUpdates
        // registers its observers once per view rather than on every pass.
        if (requireView().findViewById<RecyclerView>(R.id.subfilterRecyclerView).layoutManager == null) {
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            requireView().findViewById<RecyclerView>(R.id.subfilterRecyclerView).layoutManager =
                layoutManager
            buildDecorationWithInsets(requireView().findViewById(R.id.subfilterRecyclerView), 0, 0, 10, 10)
            // The subfilter adapter may not exist yet at this point;
            // syncRecyclerAdapterWithSelectedData does nothing until it does.
            this.observeToFiltersUpdates()
        }
        if (requireView().findViewById<RecyclerView>(R.id.practiceRecyclerView).layoutManager == null) {
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            requireView().findViewById<RecyclerView>(R.id.practiceRecyclerView).layoutManager =
                layoutManager
            buildDecorationWithInsets(requireView().findViewById(R.id.practiceRecyclerView), 0, 0, 10, 10)
        }
    }

    /**
     * Reuses an existing SubFilterRecyclerAdapter so its selectedTypes survive, and only swaps the
     * callback so clicks see the latest data.
     */
    fun createFiltersList(data: SearchFilterResponse?) {

        val adapter = requireView().findViewById<RecyclerView>(R.id.subfilterRecyclerView).adapter
        if (adapter is SubFilterRecyclerAdapter) {
            (requireView()
                .findViewById<RecyclerView>(R.id.subfilterRecyclerView).adapter as SubFilterRecyclerAdapter).callback =
                object :
                    SubFilterRecyclerAdapter.Callback {
                    override fun onItemClicked(view: View) {
                        onItemParentClicked(this@SearchFilterContainerFragment, data, view)
                    }
                }
        } else {
            // First call for this view: creates the adapter and attaches it.
            val adapter = SubFilterRecyclerAdapter()
            adapter.callback = object : SubFilterRecyclerAdapter.Callback {
                override fun onItemClicked(view: View) {
                    onItemParentClicked(this@SearchFilterContainerFragment, data, view)
                }
            }
            requireView().findViewById<RecyclerView>(R.id.subfilterRecyclerView).adapter = adapter
        }
    }

    /**
     * A new adapter is built each call, so the highlighted modalities always come from
     * vm.getSelectedFilterData().
     */
    fun createModalitiesList(modalities: ArrayList<SearchFilterResponse.Modality>) {
        val modalitiesAdapter = SearchFilterRecyclerAdapter()
        modalitiesAdapter.callback = object : SearchFilterRecyclerAdapter.Callback {
            override fun onItemClicked(itemView: View) {
                // Index of the tapped row, which is used to look up the modality in the list
                // captured when this adapter was built.
                val childPosition =
                    requireView().findViewById<RecyclerView>(R.id.practiceRecyclerView)
                        .getChildAdapterPosition(itemView)
                println("click on view: $itemView at position: $childPosition")

                val modality = modalities[childPosition]
                val selectedFilters = vm.getSelectedFilterData().value


                // Toggles membership, matching by equality. Example: selected [A], tap B gives [A,
                // B]; tapping A then gives [B]. The tapped row is recoloured in place instead of
                // rebuilding the adapter.
                if (selectedFilters?.modalities?.contains(modality) == true) {
                    selectedFilters.modalities = selectedFilters.modalities?.minus(modality)
                    val deselectedColor =
                        ContextCompat.getColor(itemView.context, R.color.black)
                    itemView.findViewById<TextView>(R.id.practiceTextView)
                        .setTextColor(deselectedColor)
                    itemView.findViewById<ImageView>(R.id.practiceImageView)
                        .setColorFilter(deselectedColor)
                } else {
                    // With no list yet, the first tapped modality starts a new one.
                    if (selectedFilters?.modalities == null) {
                        selectedFilters?.modalities = arrayListOf(modality)
                    } else {
                        selectedFilters.modalities = selectedFilters.modalities?.plus(modality)
                    }
                    val selectedColor =
                        ContextCompat.getColor(itemView.context, R.color.blue)
                    itemView.findViewById<TextView>(R.id.practiceTextView)
                        .setTextColor(selectedColor)
                    itemView.findViewById<ImageView>(R.id.practiceImageView)
                        .setColorFilter(selectedColor)
                }
                // The selection object is changed in place and then posted back. postValue
                // delivers on the main thread after this handler returns, which triggers the
                // observer in observeToFiltersUpdates.
                selectedFilters?.run {
                    print("try to post itself value to selectedFilterData" + vm.getSelectedFilterData().value)
                    vm.getSelectedFilterData().postValue(this)
                    print("posted itself value to selectedFilterData: " + vm.getSelectedFilterData().value.toString())
                }
            }

        }
        // Marks modalities that are already selected, so a rebuilt row keeps its highlights.
        modalitiesAdapter.setModalities(modalities)
        vm.getSelectedFilterData().value?.run {
            this.modalities?.filterNotNull()?.run {
                modalitiesAdapter.setSelectedModalities(
                    this as ArrayList<SearchFilterResponse.Modality>)
            }
        }
        val practiceRecyclerView =
            requireView().findViewById<RecyclerView>(R.id.practiceRecyclerView)
        practiceRecyclerView.adapter = modalitiesAdapter
    }

    /**
     * The immediate sync covers the current selection; the observer gets the value again once the
     * view lifecycle becomes active.
     */
    fun observeToFiltersUpdates() {

        vm.getSelectedFilterData().value?.run {
            syncRecyclerAdapterWithSelectedData(this@SearchFilterContainerFragment, this)
        }

        vm.getSelectedFilterData().observe(viewLifecycleOwner, Observer {
            vm.run {
                // filterData is recomputed only after onCreate has stored both responses. Setting
                // it rebuilds both rows through the filterData observer.
                if (modalitySubfiltersResponse != null && searchFilterResponse != null) {
                    filterData.value = modalitySubfiltersResponse?.let { it1 ->
                        searchFilterResponse?.let { it2 ->
                            removeEmptyFiltersFromFilterData(
                                it2,
                                it1
                            )
                        }
                    }
                }
            }

            syncRecyclerAdapterWithSelectedData(this@SearchFilterContainerFragment, it)
            // The resulting text arrives through the filterString observer below.
            vm.updateFilterString()
        })

        // Forwards each new filter string to the host's callback, if one was given.
        vm.filterString.observe(viewLifecycleOwner, Observer {
            if (this@SearchFilterContainerFragment::filterStringOnUpdate.isInitialized) {
                filterStringOnUpdate.invoke(it)
            }
        })
    }

    companion object {

        /**
         * Shared click handler for the subfilter row; it receives the fragment explicitly because
         * it lives in the companion object.
         */
        private fun onItemParentClicked(
            parentFragment: SearchFilterContainerFragment,
            searchFilterData: SearchFilterResponse?,
            itemView: View
        ) {
            val childPosition =
                parentFragment.requireView().findViewById<RecyclerView>(R.id.subfilterRecyclerView)
                    .getChildAdapterPosition(itemView)
            println("click on view: $itemView at position: $childPosition")

            // Without filter data, taps on subfilters are ignored.
            searchFilterData?.run {

                // Position 5 is the clear button, position 4 opens the "more filters" dialog
                if (childPosition == 5) {
                    println("clear button tapped")
                    // Setting the value synchronously resets the selection to an empty response
                    // and notifies the selection observer. The modality row is then rebuilt from
                    // the unfiltered server modalities, so no modality stays highlighted.
                    parentFragment.vm.getSelectedFilterData().value = SearchFilterResponse()
                    (parentFragment.vm.searchFilterResponse?.modalities as? ArrayList<SearchFilterResponse.Modality>)?.run {
                        parentFragment.createModalitiesList(this)
                    }
                    return
                }
                // Dialogs open only when a selection object exists; each dialog posts its result
                // back as the new selection.
                parentFragment.vm.getSelectedFilterData().value?.let { selectedFilters ->
                    if (childPosition == 4) {
                        SearchFilterMoreFiltersOptionDialog.newInstance(this, selectedFilters) {
                            parentFragment.vm.getSelectedFilterData().postValue(it)
                        }.show(parentFragment.childFragmentManager, "SearchFilterMoreFiltersOptionDialog")
                    } else {
                        // The tapped position tells the dialog which subfilter to show.
                        SearchFilterOptionDialog.newInstance(this, selectedFilters, childPosition) {
                            parentFragment.vm.getSelectedFilterData().postValue(it)
                        }.show(parentFragment.childFragmentManager, "SearchFilterOptionDialog")
                    }
                }
            }
        }

        /**
         * Recomputes which subfilter buttons appear active from the selection. selectedTypes is
         * cleared first, so the remove calls below never change anything and only the add calls
         * decide the result.
         */
        private fun syncRecyclerAdapterWithSelectedData(
            parentFragment: SearchFilterContainerFragment,
            selectedData: SearchFilterResponse,
            ) {
            val subFilterRecyclerAdapter =
                parentFragment.requireView()
                    .findViewById<RecyclerView>(R.id.subfilterRecyclerView).adapter

            if (subFilterRecyclerAdapter is SubFilterRecyclerAdapter) {
                subFilterRecyclerAdapter.selectedTypes.clear()

                if (selectedData.durations.isNullOrEmpty()) {
                    subFilterRecyclerAdapter.selectedTypes.remove(
                        SubFilterRecyclerAdapter.SubFilterType.DURATION
                    )
                } else {
                    subFilterRecyclerAdapter.selectedTypes.add(
                        SubFilterRecyclerAdapter.SubFilterType.DURATION
                    )
                }

                if (selectedData.levels.isNullOrEmpty()) {
                    subFilterRecyclerAdapter.selectedTypes.remove(
                        SubFilterRecyclerAdapter.SubFilterType.LEVEL
                    )
                } else {
                    subFilterRecyclerAdapter.selectedTypes.add(
                        SubFilterRecyclerAdapter.SubFilterType.LEVEL
                    )
                }

                if (selectedData.intensities.isNullOrEmpty()) {
                    subFilterRecyclerAdapter.selectedTypes.remove(
                        SubFilterRecyclerAdapter.SubFilterType.INTENSITY
                    )
                } else {
                    subFilterRecyclerAdapter.selectedTypes.add(
                        SubFilterRecyclerAdapter.SubFilterType.INTENSITY
                    )
                }

                if (selectedData.styles.isNullOrEmpty()) {
                    subFilterRecyclerAdapter.selectedTypes.remove(
                        SubFilterRecyclerAdapter.SubFilterType.STYLE
                    )
                } else {
                    subFilterRecyclerAdapter.selectedTypes.add(
                        SubFilterRecyclerAdapter.SubFilterType.STYLE
                    )
                }

                // MORE_FILTERS is marked if teachers, outcomes, bodyParts or props has entries, or
                // livestream has entries, or hasMusic is non-null. Example: hasMusic = false with
                // everything else empty still marks it, because only null counts as unset.
                if (selectedData.teachers.isNullOrEmpty()
                    && selectedData.outcomes.isNullOrEmpty()
                    && selectedData.bodyParts.isNullOrEmpty()
                    && selectedData.props.isNullOrEmpty()
                ) {
                    if (selectedData.livestream.isNullOrEmpty() && selectedData.hasMusic == null) {
                        subFilterRecyclerAdapter.selectedTypes.remove(
                            SubFilterRecyclerAdapter.SubFilterType.MORE_FILTERS
                        )
                    } else {
                        subFilterRecyclerAdapter.selectedTypes.add(
                            SubFilterRecyclerAdapter.SubFilterType.MORE_FILTERS
                        )
                    }
                } else {
                    subFilterRecyclerAdapter.selectedTypes.add(
                        SubFilterRecyclerAdapter.SubFilterType.MORE_FILTERS
                    )
                }

                // Redraws every button so the new active states show.
                subFilterRecyclerAdapter.notifyDataSetChanged()
            }

        }

        /**
         * Sets both properties on a new instance before it is attached.
         */
        fun newInstance(filterType: SearchFilterVM.FilterType, filterStringOnUpdate: (String) -> Unit): SearchFilterContainerFragment {
            val fragment = SearchFilterContainerFragment()
            fragment.filterStringOnUpdate = filterStringOnUpdate
            fragment.filterType = filterType
            return fragment
        }
    }
}
