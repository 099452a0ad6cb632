/*
 * Tells the RecyclerView selection library which item lies under a touch event, or returns null
 * when the touch misses every row.
 */
package com.selvefen.mobile.screens.tabs.forYou.collectionDialog

import android.view.MotionEvent
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView

class CollectionItemDetailsLookup(private val recyclerView: RecyclerView) : ItemDetailsLookup<Long>() {
	override fun getItemDetails(event: MotionEvent): ItemDetails<Long>? {
		recyclerView.findChildViewUnder(event.x, event.y)?.let { view ->
			val viewHolder = recyclerView.getChildViewHolder(view)
			// Every view holder in this list must be a CollectionsItemViewHolder, or this cast
			// throws.
			return (viewHolder as CollectionsItemViewHolder).getItemDetails()
		}
		return null
	}
}
