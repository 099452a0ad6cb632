package com.selvefen.mobile.user.screens

import com.xwray.groupie.Group
import com.xwray.groupie.GroupDataObserver
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

/**
 * The contents are fixed at construction, and the no-op observer methods mean no changes are ever
 * reported.
 */
class ColumnGroup(items: List<BindableItem<*>>) : Group {
    private val items: ArrayList<BindableItem<*>> = ArrayList()
    override fun registerGroupDataObserver(groupDataObserver: GroupDataObserver) {}
    override fun unregisterGroupDataObserver(groupDataObserver: GroupDataObserver) {}

    override fun getItem(position: Int): BindableItem<*> {
        return items[position]
    }

    override fun getPosition(item: Item<*>): Int {
        return items.indexOf(item)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    // Reorders the items so that two columns read top to bottom: the first half fills even positions, the second half odd ones.
    init {
        // Here items is the constructor argument. Five items map to source order [0,3,1,4,2]; four
        // items map to [0,2,1,3].
        for (i in items.indices) {
            val index: Int = (
                if (i % 2 == 0) i / 2
                else (i - 1) / 2 + (items.size / 2f).toInt() + if (items.size % 2 == 1) 1 else 0
                )
            this.items.add(items[index])
        }
    }
}
