/*
 * Shows a bottom sheet where the user picks any number of values for one search filter category:
 * duration, level, intensity or style, chosen by subFilterId. newInstance must set every field
 * first, because onCreateDialog, onStart, onCreateView and onViewCreated all read them.
 * onViewCreated sets the title and calls fillRecyclerFilter, which builds the option grid and
 * returns a LiveData of the current selection. Each tap goes through defaultClickHandler, which
 * toggles an option and publishes the list. An observer stores that list in selectedFilterData,
 * and the apply button passes selectedFilterData to onApply.
 */
package com.selvefen.mobile.screens.tabs.search.searchFilter

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvefen.mobile.R
import com.selvefen.mobile.core.models.server.SearchFilterResponse
import com.selvefen.mobile.core.models.server.Style
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.utilities.buildDecorationWithInsets
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SearchFilterOptionDialog : BottomSheetDialogFragment()
{
    lateinit var onApply: ((SearchFilterResponse) -> Unit) //call when applyButton is clicked
    /**
     * All options the server offers, for every category; only the list that matches subFilterId is
     * shown.
     */
    lateinit var filterData: SearchFilterResponse
    /**
     * Selection being edited; the observers in onViewCreated replace one of its lists after each
     * toggle.
     */
    lateinit var selectedFilterData: SearchFilterResponse
    /**
     * The default -1 matches no FILTER_ID constant, so the sheet would show no title or options.
     */
    var subFilterId: Int = -1

    companion object {
        /**
         * Values that subFilterId is compared against; STYLE also switches the layout, adapter,
         * grid and sheet height.
         */
        private const val FILTER_ID_DURATION = 0
        private const val FILTER_ID_LEVELS = 1
        private const val FILTER_ID_INTENSITIES = 2
        private const val FILTER_ID_STYLE = 3

        fun newInstance(
            filterData: SearchFilterResponse,
            selectedFilterData: SearchFilterResponse,
            subfilterId: Int,
            onApply: (SearchFilterResponse) -> Unit
        ): SearchFilterOptionDialog {
            val dialog = SearchFilterOptionDialog()
            // All four fields must be set before the view is created, because onViewCreated reads
            // them. The selection is a copy, so that choices reach the caller only through onApply.
            dialog.selectedFilterData = selectedFilterData.copy()
            dialog.subFilterId = subfilterId
            dialog.filterData = filterData
            dialog.onApply = onApply
            return dialog
        }
    }

    /**
     * By the time super.onStart returns, the dialog is shown, so the view has a parent container.
     * Setting that container to MATCH_PARENT makes the style sheet, and any sheet on a tablet,
     * fill the height. If the parent is not a ViewGroup, nothing changes.
     */
    override fun onStart() {
        super.onStart()
        // full height for the style filter and on tablets
        if (subFilterId == FILTER_ID_STYLE) {
            (this.requireView().parent as? ViewGroup)?.let { parent ->
                parent.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                return
            } ?: return
        }
        resources.getBoolean(R.bool.isTablet).takeIf { it }?.let {
            (this.requireView().parent as? ViewGroup)?.let { parent ->
                parent.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                return
            } ?: return
        } ?: return
    }


    /**
     * Runs before onCreateView, so subFilterId must already be set. STATE_EXPANDED opens the sheet
     * fully instead of at its peek height, and a peekHeight of -1 is the behavior's automatic peek
     * height.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // style is shown as an expanded sheet
        if (subFilterId == FILTER_ID_STYLE) {
            return BottomSheetDialog(requireContext(), theme).apply {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.peekHeight = -1
            }
        }
        // on tablets the sheet is expanded as well
        resources.getBoolean(R.bool.isTablet).takeIf { it } ?.let {
            return  BottomSheetDialog(requireContext(),theme).apply {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.peekHeight = -1
            }
        }
        // Phone sheets for the other filters keep the default behavior and open at their peek
        // height.
        return BottomSheetDialog(requireContext(), theme)
    }

    /**
     * Both layouts must contain the ids used later, such as optionsRecyclerView, titleTextView,
     * descriptionTextView, applyButton and settingsButton.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (subFilterId == FILTER_ID_STYLE) {
            return inflater.inflate(R.layout.dialog_search_filter_style_selector, container, false)
        }
        return inflater.inflate(R.layout.dialog_search_filter_options_selector, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A sheet that the system recreates (rotation, process restore) has no filters or callback.
        if (!::onApply.isInitialized) return dismiss()
        requireView().findViewById<TextView>(R.id.applyButton).setDebouncedClickListener {
            // Observers write each selection into the dialog's copy from newInstance, so the
            // caller's object changes only through apply.
            onApply(selectedFilterData)
            dismiss()
        }
        // Closes without calling onApply, so any toggles made in this sheet are dropped.
        requireView().findViewById<ImageView>(R.id.settingsButton).setDebouncedClickListener {
            this.dismiss()
        }

        // Cleared first because only the levels and intensities branches set a description.
        requireView().findViewById<TextView>(R.id.descriptionTextView).text = ""
        when (subFilterId) {
            FILTER_ID_DURATION -> {
                requireView().findViewById<TextView>(R.id.titleTextView).text = getString(R.string.search_tab_filter_fragment_filter_duration)
                // Keeps labels that parse as an integer or contain "<". For example, "30" and
                // "<10" are kept, while "long", empty labels and null items are dropped.
                // toMutableList yields the ArrayList that fillRecyclerFilter needs.
                val selectableDuration =
                    filterData.durations?.filter {
                        it?.label?.toIntOrNull() != null ||
                        !it?.label.isNullOrEmpty() && it!!.label!!.contains("<")
                    }?.toMutableList()
                val selectedFilters = fillRecyclerFilter(selectableDuration, { it?.label ?: "" }, selectedFilterData.durations)
                // LiveData also delivers its starting value once the view starts, so the starting
                // selection is written back without any nulls it held.
                selectedFilters.observe(viewLifecycleOwner) { selectedFilterData.durations = it.toMutableList() }
            }
            FILTER_ID_LEVELS -> {
                requireView().findViewById<TextView>(R.id.titleTextView).text = getString(R.string.search_tab_filter_fragment_filter_level)
                requireView().findViewById<TextView>(R.id.descriptionTextView).text = getString(R.string.search_tab_filter_options_dialog_level_description)
                val selectedFilters = fillRecyclerFilter(filterData.levels, { it?.name ?: "" }, selectedFilterData.levels)
                selectedFilters.observe(viewLifecycleOwner) { selectedFilterData.levels = it.toMutableList() }
            }
            FILTER_ID_INTENSITIES -> {
                requireView().findViewById<TextView>(R.id.titleTextView).text = getString(R.string.search_tab_filter_fragment_filter_intensity)
                requireView().findViewById<TextView>(R.id.descriptionTextView).text = getString(R.string.search_tab_filter_options_dialog_intencity_description)
                val selectedFilters = fillRecyclerFilter(filterData.intensities, { it?.name ?: "" }, selectedFilterData.intensities)
                selectedFilters.observe(viewLifecycleOwner) { selectedFilterData.intensities = it.toMutableList() }
            }
            FILTER_ID_STYLE -> {
                requireView().findViewById<TextView>(R.id.titleTextView).text = getString(R.string.search_tab_filter_fragment_filter_style)
                // Names are not needed here, because the style adapter receives the Style objects
                // themselves.
                val selectedFilters = fillRecyclerFilter(filterData.styles, { "" }, selectedFilterData.styles)
                selectedFilters.observe(viewLifecycleOwner) { selectedFilterData.styles = it.toMutableList() }

            }
        }
    }

    // toggles the clicked option in the selection and publishes the new selection
    private fun <F> defaultClickHandler(
        selectedData: ArrayList<F>,
        filterData: ArrayList<F>,
        data: MutableLiveData<ArrayList<F>>,
        view: View)
    {
        // Maps the tapped cell back to its index in filterData, which has the same order as the
        // list given to the adapter.
        val position = requireView().findViewById<RecyclerView>(R.id.optionsRecyclerView)
            .getChildAdapterPosition(view)
        // Toggles the option using equals(). For example, with [A] selected, tapping A gives []
        // and tapping B gives [A, B].
        if (selectedData.contains(filterData[position]))
            selectedData.remove(filterData[position])
        else
            selectedData.add(filterData[position])
        // postValue delivers the same list instance later on the main thread; observers copy it
        // with toMutableList.
        data.postValue(selectedData)
    }

    /**
     * Builds the option grid for one category and returns a LiveData of the selected items,
     * without nulls. Every click handler it installs edits selectedData and republishes it through
     * the returned LiveData.
     */
    fun <F> fillRecyclerFilter(filterD: List<F>?, filterName: (F?) -> String, sFd: List<F?>?): MutableLiveData<ArrayList<F?>> {
        val selectedData = arrayListOf<F?>().apply {
            sFd?.let { list ->
                for (item in list) {
                    item?.let { add(it) }
                }
            }
        }
        val data = MutableLiveData(selectedData)
        // If the options are null or not an ArrayList, the grid is left without an adapter, and
        // only the starting selection is returned.
        val filterData = filterD as? ArrayList<F?> ?: return data
        val list = filterData.mapNotNull { filterName(it) }
        requireView().findViewById<RecyclerView>(R.id.optionsRecyclerView).apply {
            // Style uses 2 columns. Other categories use ceil(n/2) columns, so the options fill
            // two rows: 5 options give 5/2 + 5%2 = 3 columns, and 0 options give maxOf(1, 0) = 1.
            layoutManager = GridLayoutManager(context, if(subFilterId == FILTER_ID_STYLE) 2 else maxOf(1, list.size/2 + list.size%2))
        }
        when (subFilterId) {
            FILTER_ID_STYLE -> {
                val adapter = SearchFilterOptionStyleRecyclerAdapter().apply {
                    callback = object : SearchFilterOptionStyleRecyclerAdapter.Callback {
                        override fun onItemClicked(view: View) {
                            defaultClickHandler(selectedData, filterData, data, view)
                        }
                    }
                }
                requireView().findViewById<RecyclerView>(R.id.optionsRecyclerView).buildDecorationWithInsets(15, 15, 25, 25)
                // These casts hold only because this branch is reached with the styles list. The
                // adapter receives selectedData itself, the same list that the click handler
                // edits.
                adapter.setData(filterData as ArrayList<Style>, selectedData as ArrayList<Style>)
                requireView().findViewById<RecyclerView>(R.id.optionsRecyclerView).adapter = adapter
            }
            else -> {
                val adapter = SearchFilterOptionRecyclerAdapter().apply {
                    callback = object : SearchFilterOptionRecyclerAdapter.Callback {
                        override fun onItemClicked(view: View) {
                            defaultClickHandler(selectedData, filterData, data, view)
                        }
                    }
                }
                requireView().findViewById<RecyclerView>(R.id.optionsRecyclerView)
                    .buildDecorationWithInsets(5, 5, 3, 3)
                println("selected data: ${selectedData.map{filterName(it)}}" )
                // Other categories are shown by name. The selection is handed over as names too,
                // so options are marked selected by matching labels, and the adapter gets copies
                // rather than selectedData.
                adapter.setData(ArrayList(list), ArrayList(selectedData.map{filterName(it)}))
                requireView().findViewById<RecyclerView>(R.id.optionsRecyclerView).adapter = adapter
            }
        }
        // The caller must observe this LiveData to learn about toggles; nothing else reports them.
        return data
    }


}
