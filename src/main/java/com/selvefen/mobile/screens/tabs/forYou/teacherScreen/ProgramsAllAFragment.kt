/*
 * Shows a two-column grid of program cards below a back item, filled from the view model's
 * programsResult after the mode, classe and teacher navigation arguments are copied into it. The
 * adapter holds two top-level sections whose positions are the Order ordinals. So initAdapter must
 * run before any result arrives, and the enum order must match the insertion order. Tapping a card
 * opens program details with that card's id.
 */
package com.selvefen.mobile.screens.tabs.forYou.teacherScreen

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selvefen.mobile.R
import com.selvefen.mobile.core.remote.Status
import com.selvefen.mobile.screens.tabs.forYou.lessonDetails.items.BackItem
import com.selvefen.mobile.screens.tabs.forYou.teacherScreen.items.ProgramCardItem
import com.selvefen.mobile.utilities.loader
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section
import org.koin.android.ext.android.inject

class ProgramsAllAFragment : Fragment(R.layout.list_layout) {
    enum class Order {
        BACK,
        PROGRAMS
    }

    private lateinit var groupAdapter: GroupAdapter<GroupieViewHolder>
    private lateinit var groupLayoutManager: GridLayoutManager

    val args: ProgramsAllAFragmentArgs by navArgs()

    val vm: ProgramsAllAFragmentVM by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Disable the swipe to refresh
        this.view!!.findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
        this.view!!.findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isEnabled = false

        groupAdapter = GroupAdapter()
        // This spanCount is passed to the GridLayoutManager and its spanSizeLookup, so the adapter
        // decides each item's span.
        groupAdapter.spanCount = 2
        // This adapter-level listener only logs; navigation comes from the callback given to each
        // ProgramCardItem.
        groupAdapter.setOnItemClickListener { item, view ->
            println("click on program with item: ${item.toString()}, view: ${view.toString()}")
        }
        groupLayoutManager = GridLayoutManager(requireContext(), groupAdapter.spanCount)
        groupLayoutManager.spanSizeLookup = groupAdapter.spanSizeLookup
        initAdapter()

        this.view!!.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = groupLayoutManager
            adapter = groupAdapter
        }

        // On phones a card takes 1 of the 2 spans, giving two per row; on tablets it takes both,
        // giving one per row.
        val spanSize = if (!resources.getBoolean(R.bool.isTablet)) 1 else 2

        val mode = args.mode
        vm.mode.value = mode
        vm.classe.value = args.classe
        vm.teacher.value = args.teacher

        // Because it is tied to viewLifecycleOwner, updates stop when the view is destroyed.
        vm.programsResult.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    loader(this, false)

                    // This cast holds because initAdapter put a plain Section at this ordinal.
                    val section = groupAdapter.getTopLevelGroup(Order.PROGRAMS.ordinal) as Section
                    // Cards are added after whatever the section already holds, and null programs
                    // are skipped.
                    it.data?.programs?.filterNotNull()?.forEach { program ->
                        val item = ProgramCardItem(program, spanSize) { pgm ->
                            openProgramDetails(pgm)
                        }
                        section.add(item)
                    }
                }
                Status.ERROR -> {
                    loader(this, false)
                }
                Status.LOADING -> {
                    loader(this, true)
                }
                else -> {}
            }
        }
    }

    private fun initAdapter() {
        // BACK goes in at index 0 and PROGRAMS at 1, which keeps each index equal to its ordinal.
        groupAdapter.add(Order.BACK.ordinal, Section(BackItem(this)))
        groupAdapter.add(Order.PROGRAMS.ordinal, Section())
    }

    /**
     * The second navigation argument is always null.
     */
    fun openProgramDetails(programId: String) {
        println("open program details: ${programId.toString()}}")
        val action = ProgramsAllAFragmentDirections.programsAllFragmentToProgramDetails(
            programId, null
        )
        findNavController().navigate(action)
    }
}
