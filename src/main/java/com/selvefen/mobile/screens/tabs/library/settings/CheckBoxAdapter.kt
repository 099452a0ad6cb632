/*
 * Shows a list of ItemHolder entries as rows, each with a label and a checkbox, and reports
 * changes to the checked set through onCheckedChanged. One shared listener serves every row and
 * finds the row's entry from the position stored in the checkbox tag. It updates that entry's box
 * flag, first clearing the other entries in single-choice mode. The callback fires only when the
 * checked set differs from the set before the change.
 */
package com.selvefen.mobile.screens.tabs.library.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import com.selvefen.mobile.R

class CheckBoxAdapter<T>(
        ctx: Context,
        itemHolders: List<ItemHolder<T>>,
        val toString: (t: T) -> String,
        val multipleChoice: Boolean = true,
        val onCheckedChanged: (items: ArrayList<ItemHolder<T>>) -> Unit
): BaseAdapter() {
    var objects: MutableList<ItemHolder<T>> = itemHolders.toMutableList()
    var lInflater: LayoutInflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater


    /**
     * The snapshot is taken before any mutation so that it can be compared with the state
     * afterwards.
     */
    var myCheckChangeList = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        val prevCheckedItemHolders = getCurrentCheckedItemHolders()

        // In single-choice mode, checking an item clears the previous selection
        if (!multipleChoice && isChecked) {
            prevCheckedItemHolders.forEach {
                // Suppose A is checked and the user checks B: A.box is cleared here and B.box is
                // set below, so the result is [B].
                it.box = false
            }
        }

        // The tag holds the position assigned in getView for the row this checkbox currently
        // shows.
        getItemByPosition(buttonView.tag as Int).box = isChecked

        // A rebind that sets isChecked to the entry's existing box value leaves the set unchanged,
        // so no callback fires.
        if (prevCheckedItemHolders != getCurrentCheckedItemHolders()) {
            onCheckedChanged.invoke(getCurrentCheckedItemHolders())
        }
    }

    override fun getCount(): Int = objects.size
    override fun getItem(position: Int) = objects[position]
    /**
     * Item ids are positions, so an id changes when the list order changes.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: lInflater.inflate(R.layout.settings_edit_item, parent, false)
        val ih: ItemHolder<T> = getItemByPosition(position)

        (view.findViewById(R.id.tvName) as TextView).text = toString.invoke(ih.item)

        (view.findViewById(R.id.cbBox) as CheckBox).apply {
            // The listener and tag are set before isChecked. A recycled checkbox whose state flips
            // therefore calls the listener for the new position, which rewrites the same box value
            // and fires no callback.
            setOnCheckedChangeListener(myCheckChangeList)
            tag = position
            isChecked = ih.box
        }

        return view
    }

    private fun getItemByPosition(pos: Int): ItemHolder<T> = getItem(pos)

    /**
     * A new ArrayList is returned on each call, so the comparison above compares contents against
     * the earlier snapshot.
     */
    fun getCurrentCheckedItemHolders() = (objects.filter { it.box })
            .toCollection(arrayListOf())

}
