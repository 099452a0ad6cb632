/*
 * Gives the selection library this row's position and key, where the key is the holder's item id.
 * Returning true from inSelectionHotspot lets a tap anywhere on the row toggle its selection.
 */
package com.selvefen.mobile.screens.tabs.forYou.collectionDialog

import android.view.MotionEvent
import android.view.View

import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView

class CollectionsItemViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
    fun getItemDetails(): ItemDetailsLookup.ItemDetails<Long> =
            object : ItemDetailsLookup.ItemDetails<Long>() {
                override fun getPosition(): Int = adapterPosition
                override fun getSelectionKey(): Long? = itemId

                override fun inSelectionHotspot(e: MotionEvent): Boolean {
                    return true
                }
            }


}
