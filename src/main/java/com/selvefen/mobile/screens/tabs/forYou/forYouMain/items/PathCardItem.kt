/*
 * Renders a path as a card whose title comes from its modality, with the path name and a cover
 * image loaded from its assets. bind reads only the path field and attaches no click listener.
 */
package com.selvefen.mobile.screens.tabs.forYou.forYouMain.items

import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import com.selvefen.mobile.R
import com.selvefen.mobile.core.models.server.ShelvesResponse
import com.selvefen.mobile.databinding.ItemPathCardBinding
import com.selvefen.mobile.screens.tabs.forYou.forYouMain.ClassTransformer
import com.selvefen.mobile.utilities.loadUrl
import com.xwray.groupie.viewbinding.BindableItem

class PathCardItem(
    val scope: LifecycleCoroutineScope,
    val classeLoader: ClassTransformer,
    val path: ShelvesResponse.PathGrouping
) : BindableItem<ItemPathCardBinding>() {
    override fun initializeViewBinding(view: View) = ItemPathCardBinding.bind(view)

    override fun bind(viewBinding: ItemPathCardBinding, position: Int) {

        viewBinding.apply {
            // The title is the modality name followed by "path", or just "Path" without a modality.
            tvCollectionTitle.text = path.modality?.name?.let { "$it path" } ?: "Path"
            tvCollectionName.text = path.name
            // A path without a cover image still calls loadUrl, passing an empty string.
            ivBackground.loadUrl(path.assets?.coverImage ?: "")
        }

    }

    override fun getLayout(): Int = R.layout.item_path_card

}
