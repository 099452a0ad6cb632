/*
 * Shows a collection as a card with a fixed heading, the collection name, a creator line, a class
 * count with formatted duration, and a cover image. A click handler is attached to the root only
 * when onClick was supplied, and it receives this item's collection.
 */
package com.selvefen.mobile.screens.tabs.forYou.forYouMain.items

import android.view.View
import com.selvefen.mobile.R
import com.selvefen.mobile.core.models.server.Collection
import com.selvefen.mobile.core.utilities.getDurationBreakdown
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.databinding.ItemCollectionCardBinding
import com.selvefen.mobile.utilities.loadUrl
import com.xwray.groupie.viewbinding.BindableItem
import java.util.Locale

class CollectionCardItem(
    val collection: Collection,
    val onClick: ((collection: Collection) -> Unit)? = null,
) : BindableItem<ItemCollectionCardBinding>() {

    override fun initializeViewBinding(view: View) = ItemCollectionCardBinding.bind(view)

    override fun bind(viewBinding: ItemCollectionCardBinding, position: Int) {
        onClick?.let { clickListener ->
            viewBinding.rootView.setDebouncedClickListener {
                clickListener(collection)
            }
        }
        viewBinding.tvCollectionTitle.text = "GLO COLLECTION"
        viewBinding.tvCollectionName.text = collection.name
        // Falls back to the creator type when the teacher has no name
        viewBinding.tvCreatedBy.text =
            "Created by ${((collection.creator?.teacher?.firstName ?: "") + (collection.creator?.teacher?.lastName ?: "")).ifEmpty { collection.creator?.creatorType?.uppercase(Locale.getDefault()).orEmpty() }}"
        // The duration is converted to a Long and multiplied by 1000 before formatting, so 1800
        // becomes 1800000, and a missing duration formats as 0.
        val durationBreakdown = getDurationBreakdown(
            ((collection.duration?.toLong() ?: 0L)).times(1000)
        )
        viewBinding.tvDurationAndLevel.text = "${collection.classes?.size} classes · $durationBreakdown"
        // The placeholder is set before the conditional load, so a recycled view shows it instead
        // of the previous card's cover when this collection has none.
        viewBinding.ivBackground.setImageResource(R.drawable.ic_collection_empty)
        collection.assets?.coverImage?.let { viewBinding.ivBackground.loadUrl(it) }
    }

    override fun getLayout() = R.layout.item_collection_card
}
