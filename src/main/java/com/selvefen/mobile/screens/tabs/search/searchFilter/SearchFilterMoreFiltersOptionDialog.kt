/*
 * Shows a full-height bottom sheet of selectable option grids for teachers, outcomes, body parts,
 * props, music and livestreams, built from the lists in filterData. Each grid is built by
 * fillRecyclerFilter, which returns a LiveData holding that section's selected items; an observer
 * per section writes the selection back into selectedFilterData, and the Apply button hands that
 * object to onApply. Lists with more than eight options first show seven of them and a "see more"
 * cell, which toggles with "see less". The lateinit fields must be set through newInstance before
 * the view is created.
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
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.utilities.buildDecorationWithInsets
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter

class SearchFilterMoreFiltersOptionDialog : BottomSheetDialogFragment() {

    /**
     * Refers to the same object as selectedFilterData; it is only used in newInstance to give that
     * object a non-null props list.
     */
    lateinit var tempSelectedFilterData: SearchFilterResponse
    /**
     * The sheet's working selection. Section observers replace its lists with new ones built by
     * filterNotNull().toMutableList() rather than editing the existing lists, and Apply passes
     * this object on.
     */
    lateinit var selectedFilterData: SearchFilterResponse
    /**
     * All available options; each section's grid shows one of its lists, and this class only reads
     * it.
     */
    lateinit var filterData: SearchFilterResponse

    /**
     * Called only from the Apply button. Closing through settingsButton, or dismissing the sheet
     * any other way, never calls it.
     */
    lateinit var onApply: (searchFilterResponse: SearchFilterResponse) -> Unit

    override fun onStart() {
        super.onStart()
        // Sets max height to expanded bottom sheet
        val parent = requireView().parent as? ViewGroup ?: return
        parent.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        // Opens the sheet expanded, so the full-height layout set in onStart is shown at once
        // instead of at a peek height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.behavior.peekHeight = ViewGroup.LayoutParams.MATCH_PARENT
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_search_more_filters, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A sheet that the system recreates (rotation, process restore) has no filters or callback.
        if (!::onApply.isInitialized) return dismiss()

        val applyButton = requireView().findViewById<TextView>(R.id.applyButton)
        applyButton.setDebouncedClickListener {
            // The callback receives the dialog's copy of the selection, which the observers have
            // updated as choices changed.
            onApply.invoke(selectedFilterData)
            dismiss()
        }

        val closeSettings = requireView().findViewById<ImageView>(R.id.settingsButton)
        closeSettings.setDebouncedClickListener {
            dismiss()
        }

        // A local read of the lateinit field, used by every section below.
        val filterData = filterData

        val teachersRecycler = requireView().findViewById<RecyclerView>(R.id.teachersRecyclerView)
        // Every section follows this pattern: a two-column grid, the current selection as the
        // starting choice, and an observer that writes the returned LiveData back into
        // selectedFilterData.
        val selectedTeachersLiveData = fillRecyclerFilter(
            teachersRecycler,
            selectedFilterData.teachers,
            filterData.teachers,
            2
        ) { teacher -> "${teacher?.firstName} ${teacher?.lastName}" }

        selectedTeachersLiveData.observe(viewLifecycleOwner) {
            println("selected teacher: $it")
            selectedFilterData.teachers = it.filterNotNull().toMutableList()
            println("selected teacher in filter data: ${selectedFilterData.teachers}")
        }

        val focusRecycler = requireView().findViewById<RecyclerView>(R.id.focusRecyclerView)
        val selectedFocusLiveData = fillRecyclerFilter(
            focusRecycler,
            selectedFilterData.outcomes,
            filterData.outcomes,
            2
        ) { outcome -> outcome?.name ?: "" }

        selectedFocusLiveData.observe(viewLifecycleOwner) {
            print("selected focus: $it")
            selectedFilterData.outcomes = it.filterNotNull().toMutableList()
            println("selected focus in filter data: ${selectedFilterData.focus}")
        }

        val bodyPartsRecycler = requireView().findViewById<RecyclerView>(R.id.bodyPartRecyclerView)
        val selectedBodyPartsLiveData = fillRecyclerFilter(
            bodyPartsRecycler,
            selectedFilterData.bodyParts,
            filterData.bodyParts,
            2
        ) { part -> part?.title ?: "" }
        selectedBodyPartsLiveData.observe(viewLifecycleOwner) {
            print("selected body part: $it")
            selectedFilterData.bodyParts = it.filterNotNull().toMutableList()
            println("selected body part in filter data: ${selectedFilterData.bodyParts}")
        }

        val propsRecycler = requireView().findViewById<RecyclerView>(R.id.propRecyclerView)
        val selectedPropsLiveData = fillRecyclerFilter(
            propsRecycler,
            selectedFilterData.props,
            filterData.props,
            2
        ) { prop -> prop?.name ?: "" }

        selectedPropsLiveData.observe(viewLifecycleOwner) {
            print("selected props: $it")
            selectedFilterData.props = it.filterNotNull().toMutableList()
            println("selected props in filter data: ${selectedFilterData.props}")
        }

        val music_yes = resources.getString(R.string.search_tab_filter_options_music)
        val music_no = resources.getString(R.string.search_tab_filter_options_no_music)
        // This order sets the grid order: position 0 is the "music" cell (id 1) and position 1 is
        // the "no music" cell (id 0).
        val musicInts = arrayListOf(
            1, // yes music id
            0  // no music id
        )

        val musicRecycler = requireView().findViewById<RecyclerView>(R.id.musicRecyclerView)
        // The music id is used as the index into the strings array: 0 gives "no music", 1 gives
        // "music". The current music filter starts selected.
        val selectedMusicLiveData =
            fillRecyclerFilter(musicRecycler, selectedFilterData.hasMusic?.let { listOf(if (it) 1 else 0) }, musicInts, 2) { i ->
                val strings = arrayOf(music_no, music_yes)
                strings[i]
            }

        selectedMusicLiveData.observe(viewLifecycleOwner) {
            print("selected music: $it")

            selectedFilterData.hasMusic = null

            // Both ids can be selected at once. In that case contains(1) is checked first, so the
            // result is true. An empty selection leaves hasMusic null, which means music is not
            // filtered.
            if (it.contains(1)) {
                selectedFilterData.hasMusic = true
            } else if (it.contains(0)) {
                selectedFilterData.hasMusic = false
            } else {
                selectedFilterData.hasMusic = null
            }
        }

        val livestreamRecycler = requireView().findViewById<RecyclerView>(R.id.livestreamRecyclerView)
        val selectedLivestreamsLiveData = fillRecyclerFilter(
            livestreamRecycler,
            selectedFilterData.livestream,
            filterData.livestream,
            2
        ) { livestream -> livestream?.title ?: "" }

        selectedLivestreamsLiveData.observe(viewLifecycleOwner) {
            print("selected livestream: $it")
            selectedFilterData.livestream = it.filterNotNull().toMutableList()
            println("selected livestream in filter data: ${selectedFilterData.livestream}")
        }
    }

    /**
     * Sets up one section's grid and returns a LiveData with its selected items. The LiveData
     * starts with selectedData minus nulls and is re-posted after each option click. When
     * filterData is null, only the decoration is added and the starting selection is returned with
     * no adapter.
     */
    fun <F> fillRecyclerFilter(recyclerView: RecyclerView, selectedData: List<F>? = null, filterData: List<F>?, columnsCount: Int, filterName: (item: F) -> String): MutableLiveData<ArrayList<F>> {
        val selectedTeacherLiveData:  MutableLiveData<ArrayList<F>> = MutableLiveData(ArrayList<F>(selectedData.orEmpty().filterNotNull()))
        // The same list instance as the LiveData value. Clicks change it in place and post it
        // again, so every observer emission carries this one object.
        val temporarySelectedData = selectedTeacherLiveData.value!!

        recyclerView.buildDecorationWithInsets(5, 5, 20, 20)

        if (filterData == null) return selectedTeacherLiveData
        val textFirstTitles = filterData.mapNotNull {
            filterName(it)
        }

        val titles = MutableLiveData<ArrayList<String>>()

        val seeMore = resources.getString(R.string.search_tab_filter_options_dialog_see_more_button)
        val seeLess = resources.getString(R.string.search_tab_filter_options_dialog_see_less_button)

        recyclerView.apply {
            layoutManager = GridLayoutManager(context, columnsCount)
        }

        // Number of cells in the collapsed view. With 2 columns: 5 options give 5/2*2 = 4, and 12
        // options give 8. Since the toggle only appears above 8 options, it is 8 whenever
        // collapsing happens.
        val maxVisiblePosition = if (filterData.size < 4 * columnsCount) filterData.size / columnsCount * columnsCount else 4 * columnsCount

        val adapter = SearchFilterOptionRecyclerAdapter()

        adapter.callback = object: SearchFilterOptionRecyclerAdapter.Callback {
            override fun onItemClicked(view: View) {
                val position = recyclerView.getChildAdapterPosition(view)
                println("available titles count: ${titles.value?.size}")
                // Click on "see more" or "see less" buttons
                if ((titles.value?.size?.minus(1) == position) && filterData.size > 8) {
                    // For 12 options, the collapsed list has 8 cells, so the toggle is at position
                    // 7. The expanded list has 13 cells, so the toggle is at 12, which falls to
                    // the "see less" branch.
                    if (position == maxVisiblePosition - 1) { //Click on see more
                        println("we need to expand table")
                        titles.postValue(ArrayList(textFirstTitles + arrayListOf(seeLess)))
                    } else { //Click on see less
                        println("we need to make table small")
                        if (maxVisiblePosition < 8) return
                        // Back to the collapsed layout: the first maxVisiblePosition-1 titles plus
                        // "see more", for example 7 titles and the toggle for 8 cells.
                        val reducedTitles = textFirstTitles.slice(0..maxVisiblePosition-2) + arrayListOf(seeMore)
                        titles.postValue(ArrayList(reducedTitles))
                    }
                } else { // Click on normal item
                    // The position indexes filterData directly because the titles keep
                    // filterData's order and the toggle is only ever the last cell. contains and
                    // remove compare by equals, so a repeated click on an option removes it again.
                    if (temporarySelectedData.contains(filterData[position])) {
                        temporarySelectedData.remove(filterData[position])
                    } else {
                        temporarySelectedData.add(filterData[position])
                    }

                    // postValue delivers on the main thread later, and the section's observer in
                    // onViewCreated then stores the selection.
                    selectedTeacherLiveData.postValue(temporarySelectedData)
                }
            }
        }

        adapter.isMoreFiltersScreen = true

        // Runs on every change to the visible titles. It passes the adapter the shown titles and
        // the selected items' labels made by filterName, and installs a new
        // AlphaInAnimationAdapter wrapper as the grid's adapter.
        titles.observe(viewLifecycleOwner) { listOfNames ->
            //Make string list from entities
            val data = selectedTeacherLiveData.value
            data?.let {
                adapter.setData(listOfNames, ArrayList(it.filterNotNull().map { element -> filterName(element) }))
            } ?: adapter.setData(listOfNames, arrayListOf())
            // The count of cells now shown, including any toggle cell.
            adapter.maxVisiblePosition = listOfNames.size
            val animationAdapter = AlphaInAnimationAdapter(adapter)
            recyclerView.adapter = animationAdapter
        }

        // Initial layout: for example, 6 options show all 6 titles, while 12 options show titles 0
        // to 6 and a "see more" cell.
        if (filterData.size <= 8) { //If recycler has at most 8 elements, it has no see more button and no other elements except of elements data
            titles.postValue(ArrayList(textFirstTitles))
        } else {
            val slicedFirstTitles = textFirstTitles
                .slice(0..maxVisiblePosition-2) // 0..6 in first time
                .toMutableList()
            slicedFirstTitles.add(resources.getString(R.string.search_tab_filter_options_dialog_see_more_button))
            titles.postValue(ArrayList(slicedFirstTitles))
        }

        return selectedTeacherLiveData
    }

    companion object {
        /**
         * @param filterData - all available filter options
         * @param selectedFilterData - data about filter selection
         */
        fun newInstance(
            filterData: SearchFilterResponse,
            selectedFilterData: SearchFilterResponse,
            onApply: (searchFilterResponse: SearchFilterResponse) -> Unit
        ): SearchFilterMoreFiltersOptionDialog {
            // All lateinit fields are set here. A dialog that the system recreates without them
            // dismisses itself in onViewCreated.
            return SearchFilterMoreFiltersOptionDialog().apply {
                // Without this assignment, onViewCreated sees onApply uninitialized and dismisses
                // the sheet.
                this.onApply = onApply
                // A copy, so that choices reach the caller only through onApply, not when the
                // sheet is closed without applying.
                this.selectedFilterData = selectedFilterData.copy()
                this.filterData = filterData
                // This holds the same reference as this.selectedFilterData, so initializing props
                // below also changes the dialog's copy.
                this.tempSelectedFilterData = this.selectedFilterData
                if (tempSelectedFilterData.props == null) { // If props is null then init it as empty array
                    this.tempSelectedFilterData.props = mutableListOf()
                }
            }
        }
    }
}
