/*
 * Binds a shelf's name and description into a section header, and hides the subtitle when the
 * description is null or empty.
 */
package com.selvefen.mobile.screens.tabs.forYou.forYouMain.items

import android.view.View
import com.selvefen.mobile.R
import com.selvefen.mobile.core.models.server.ShelvesResponse
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.databinding.ItemForYouHeaderBinding
import com.xwray.groupie.viewbinding.BindableItem

open class ForYouHeaderItem(
    val shelve: ShelvesResponse.Shelve,
    val closeListener: ((Unit) -> Unit)? = null,
) : BindableItem<ItemForYouHeaderBinding>() {

    override fun initializeViewBinding(view: View) = ItemForYouHeaderBinding.bind(view)
    override fun bind(viewBinding: ItemForYouHeaderBinding, position: Int) {
        viewBinding.apply {
            title.text = shelve.name
            subtitle.text = shelve.description
            subtitle.visibility = if (shelve.description.isNullOrEmpty()) View.GONE else View.VISIBLE
            // Visibility is recomputed on every bind, so a recycled header shows the close button
            // only when this item has a listener; that listener is called with Unit.
            close.visibility = if (closeListener == null) View.GONE else View.VISIBLE
            close.setDebouncedClickListener { closeListener?.invoke(Unit) }
        }
    }

    override fun getLayout() = R.layout.item_for_you_header
}
