package com.selvefen.mobile.user.screens

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvefen.mobile.R
import com.selvefen.mobile.databinding.ItemCarouselBinding
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupDataObserver
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.viewbinding.BindableItem

/**
 * One full-width row that shows the items of adapter in a horizontal list spaced by
 * itemDecoration; taps on those items go to onItemClickListener. While the adapter is empty the
 * group holds no row, so a Section with hideWhenEmpty also hides its header.
 */
class CarouselGroup(
    itemDecoration: RecyclerView.ItemDecoration,
    private val adapter: GroupAdapter<GroupieViewHolder>,
    onItemClickListener: OnItemClickListener
) : Group {
    private val carouselItem = CarouselItem(itemDecoration, adapter)
    private var groupDataObserver: GroupDataObserver? = null
    private var empty = adapter.itemCount == 0

    init {
        adapter.setOnItemClickListener(onItemClickListener)
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = updateRow()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = updateRow()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = updateRow()
        })
    }

    /** Adds the row when the first card arrives and removes it when the last one goes. */
    private fun updateRow() {
        val nowEmpty = adapter.itemCount == 0
        if (nowEmpty == empty) return
        empty = nowEmpty
        if (nowEmpty) groupDataObserver?.onItemRangeRemoved(this, 0, 1)
        else groupDataObserver?.onItemRangeInserted(this, 0, 1)
    }

    override fun getItemCount() = if (empty) 0 else 1

    override fun getItem(position: Int): Item<*> {
        if (empty || position != 0) throw IndexOutOfBoundsException("Wanted item at position $position but the carousel has ${getItemCount()}")
        return carouselItem
    }

    override fun getPosition(item: Item<*>) = if (!empty && item == carouselItem) 0 else -1

    override fun registerGroupDataObserver(groupDataObserver: GroupDataObserver) {
        this.groupDataObserver = groupDataObserver
    }

    override fun unregisterGroupDataObserver(groupDataObserver: GroupDataObserver) {
        if (this.groupDataObserver == groupDataObserver) this.groupDataObserver = null
    }

    private class CarouselItem(
        private val itemDecoration: RecyclerView.ItemDecoration,
        private val adapter: GroupAdapter<GroupieViewHolder>
    ) : BindableItem<ItemCarouselBinding>() {

        override fun getLayout() = R.layout.item_carousel

        // item_carousel is a bare frame: the horizontal list is put into it once per view holder.
        override fun initializeViewBinding(view: View): ItemCarouselBinding {
            (view as ViewGroup).addView(
                RecyclerView(view.context).apply {
                    layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
                },
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
            return ItemCarouselBinding.bind(view)
        }

        override fun bind(viewBinding: ItemCarouselBinding, position: Int) {
            val recyclerView = (viewBinding.root as ViewGroup).getChildAt(0) as RecyclerView
            // A recycled holder still carries the decoration of the carousel it showed before.
            while (recyclerView.itemDecorationCount > 0) recyclerView.removeItemDecorationAt(0)
            recyclerView.addItemDecoration(itemDecoration)
            recyclerView.adapter = adapter
        }
    }
}
