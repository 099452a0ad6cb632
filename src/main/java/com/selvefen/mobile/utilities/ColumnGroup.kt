package com.selvefen.mobile.utilities

import com.xwray.groupie.Group
import com.xwray.groupie.GroupDataObserver
import com.xwray.groupie.Item

/**
 * [ColumnGroup] is a thin wrapper class used to format items to resemble a multi-column table.
 */
class ColumnGroup(items: List<Item<*>>) : Group {

    private val items = mutableListOf<Item<*>>()

    init {
        // Example with 5 items: the order becomes 0,3,1,4,2, so the left column reads 0,1,2 and
        // the right 3,4; with 4 items it is 0,2,1,3.
        for (i in items.indices) {
            val j = if (i % 2 == 0) { // Even positions take items from the first half of the list.
                i / 2
            } else { // Odd positions take items from the second half of the list.
                val group = (items.size / 2f).toInt() + ((i - 1) / 2)
                // If the list size is odd, the first half is the bigger group, so shift past it.
                if (items.size % 2 == 1) group + 1 else group
            }
            // Adds the items to our new order.
            this.items.add(items[j])
        }
    }

    // When using Groupie (or a RecyclerView) items will be presented in the new order, which formats (in 2 columns) as..
    // rows:
    // 0 1
    // 2 3
    // 4 5
    // etc..
    override fun getItem(position: Int) = items[position]
    /**
     * Gives -1 for an item not in this group.
     */
    override fun getPosition(item: Item<*>) = items.indexOf(item)
    override fun getItemCount() = items.size
    /**
     * Observers are never stored, so no change is ever reported; the order is fixed at
     * construction.
     */
    override fun registerGroupDataObserver(groupDataObserver: GroupDataObserver) { /* no-op */
    }

    override fun unregisterGroupDataObserver(groupDataObserver: GroupDataObserver) { /* no-op */
    }
}
