/*
 * Shows a bottom sheet listing the intensities held in the path grouping passed as a navigation
 * argument, and reports the one the user taps through the fragment result API. onViewCreated
 * collects the intensities from args.path and hands them to IntensityAdapter, which binds each one
 * to a row built by ViewHolder. A tap closes the sheet and posts the chosen Path.Intensity under
 * INTENSITY_FLOW_REQUEST_KEY, stored in the result bundle under INTENSITY_FLOW_RESULT_KEY. A
 * listener registered for that request key receives it.
 */
package com.selvefen.mobile.screens.tabs.forYou.path

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvefen.mobile.R
import com.selvefen.mobile.core.models.server.Path
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class IntensityListDialogFragment : BottomSheetDialogFragment() {

    /**
     * Decoded lazily from the fragment's arguments on first access, through
     * IntensityListDialogFragmentArgs.fromBundle, which throws if "path" is missing or null.
     */
    val args: IntensityListDialogFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(
        R.layout.fragment_intensity_item_list_dialog_list_dialog, container, false
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val rec = requireView().findViewById<RecyclerView>(R.id.list)
        rec.layoutManager = LinearLayoutManager(rec.context)
        // Null entries and null intensities are dropped, and a null list becomes empty: paths
        // [A(intensity=x), null, B(intensity=null)] yields [x], and a null paths yields an empty
        // sheet.
        val source = args.path.paths?.mapNotNull { it?.intensity }.orEmpty()
        // Selection pops this dialog off the back stack, then delivers the tapped intensity as the
        // fragment result.
        rec.adapter = IntensityAdapter(
            intensities = source,
            onSelected = { selected ->
                findNavController().navigateUp()
                setFragmentResult(INTENSITY_FLOW_REQUEST_KEY, bundleOf(INTENSITY_FLOW_RESULT_KEY to selected))
            }
        )
    }

    private inner class ViewHolder internal constructor(inflater: LayoutInflater, parent : ViewGroup):
        RecyclerView.ViewHolder(inflater.inflate(R.layout.fragment_item_intensity_list_dialog_list_dialog_item, parent, false))
    {
        val text: TextView = itemView.findViewById(R.id.text)
    }

    private inner class IntensityAdapter ( private val intensities: List<Path.Intensity>, val onSelected: (Path.Intensity)->Unit
    ): RecyclerView.Adapter<ViewHolder>() {

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(parent.context), parent)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val t = intensities[position]
            holder.text.text = "${t.name} ${t.type}"
            // The lambda captures this position's intensity, so a recycled holder reports whatever
            // it was last bound to.
            holder.text.setDebouncedClickListener { onSelected.invoke(t) }
        }


        override fun getItemCount(): Int = intensities.size
    }

    companion object {
        const val INTENSITY_FLOW_REQUEST_KEY = "selected_intensity_item_request"
        const val INTENSITY_FLOW_RESULT_KEY = "selected_intensity_item"
    }
}
