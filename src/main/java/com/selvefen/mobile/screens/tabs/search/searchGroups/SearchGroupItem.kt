/*
 * Shows one search grouping as a grid cell in a Groupie list: it binds the grouping's name, a
 * background colour looked up by resource name and an optional icon loaded with Glide, and it
 * tells the grid how many spans the cell takes.
 */
package com.selvefen.mobile.screens.tabs.search.searchGroups

import android.net.Uri
import android.view.View

import com.bumptech.glide.Glide
import com.selvefen.mobile.R
import com.selvefen.mobile.core.models.server.SearchGroupingsResponse
import com.selvefen.mobile.databinding.ItemSearchGroupBinding
import com.xwray.groupie.viewbinding.BindableItem

class SearchGroupItem(
    val searchGroup: SearchGroupingsResponse.SearchGrouping,
    val isTablet: Boolean

): BindableItem<ItemSearchGroupBinding>() {
    override fun initializeViewBinding(view: View): ItemSearchGroupBinding {
        return ItemSearchGroupBinding.bind(view)
    }

    /**
     * Uses integer division of the grid's span count: with 12 spans, a tablet cell takes 3 (four
     * per row) and a phone cell takes 6 (two per row).
     */
    override fun getSpanSize(spanCount: Int, position: Int): Int {
        return if (isTablet) spanCount/4 else spanCount/2
    }

    override fun bind(viewBinding: ItemSearchGroupBinding, position: Int) {
        val context = viewBinding.backgroundView.context
        viewBinding.apply {
            titleTextView.text = searchGroup.name
            // The background colour is given by the name of a colour resource
            searchGroup.colors?.`default`?.background?.name?.let { backgroundName ->
                backgroundView.setBackgroundColor(
                    context.resources.getColor(
                        context.resources.getIdentifier(backgroundName, "color", context.packageName)
                    )
                )
            }
            // Visibility is set on both branches because a bound view can be reused for another
            // grouping, and INVISIBLE keeps the icon's space so the cell layout stays the same.
            searchGroup.assets?.icon?.let { icon ->
                imageView.visibility = View.VISIBLE
                Glide.with(imageView)
                    .load(Uri.parse(icon))
                    .fitCenter()
                    .into(imageView)
            } ?: run { imageView.visibility = View.INVISIBLE }
        }
    }

    override fun getLayout() = R.layout.item_search_group
}
