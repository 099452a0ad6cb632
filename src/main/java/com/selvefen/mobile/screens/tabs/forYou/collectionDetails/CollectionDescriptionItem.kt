/*
 * Renders the description header of a collection details list as a Groupie item: cover image,
 * description, creator and class-count text, and a save button. The button shows only for
 * collections not yet followed, and it calls onSave only while the device is connected.
 */
package com.selvefen.mobile.screens.tabs.forYou.collectionDetails

import android.view.View
import com.selvefen.mobile.R
import com.selvefen.mobile.core.managers.NetworkConnectivityManager
import com.selvefen.mobile.core.models.server.Collection
import com.selvefen.mobile.core.utilities.getDurationBreakdown
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.databinding.CollectionDetailsDescriptionItemBinding
import com.selvefen.mobile.utilities.loadUrl
import com.xwray.groupie.viewbinding.BindableItem
import java.util.Locale

class CollectionDescriptionItem(
    val collection: Collection,
    val networkConnectivityManager : NetworkConnectivityManager,
    val onSave: () -> Unit
) : BindableItem<CollectionDetailsDescriptionItemBinding>() {

    /**
     * Holds the button from the most recent bind so hideSaveButton can reach it later; it stays
     * null until bind runs, so hiding before then does nothing.
     */
    private var saveButton: View? = null

    override fun bind(viewBinding: CollectionDetailsDescriptionItemBinding, position: Int) {
        saveButton = viewBinding.btSave // Store the reference

        viewBinding.btSave?.visibility = if (collection.followed) View.GONE else View.VISIBLE

        viewBinding.btSave.setDebouncedClickListener {
            // Clicks made while offline are dropped silently, so onSave is never called without a
            // connection.
            if (!networkConnectivityManager.isConnected())
                return@setDebouncedClickListener
            onSave()
        }

        viewBinding.ivImage.loadUrl(collection.assets?.coverImage ?: "")
        viewBinding.tvDescription.text = collection.description

        // A null duration counts as 0, and the value is multiplied by 1000 before formatting, so a
        // duration of 90 is passed on as 90000.
        val breakdown = getDurationBreakdown((collection.duration?.toLong() ?: 0) * 1000)
        // The creator line appears only when creatorType is non-null; it is uppercased in the
        // default locale and ends with a newline, so a type of abc gives a first line reading
        // Created by ABC.
        viewBinding.tvDetails.text = "${collection.creator?.creatorType?.let { "Created by ${it.uppercase(Locale.getDefault())}\n" } ?: ""}${collection.classes?.size} classes · $breakdown"
    }

    /**
     * Acts only on the view from the last bind; a later rebind reapplies the followed check and
     * may show the button again.
     */
    fun hideSaveButton() {
        saveButton?.visibility = View.GONE
    }

    override fun getLayout() = R.layout.collection_details_description_item

    override fun initializeViewBinding(view: View): CollectionDetailsDescriptionItemBinding {
        return CollectionDetailsDescriptionItemBinding.bind(view)
    }
}
