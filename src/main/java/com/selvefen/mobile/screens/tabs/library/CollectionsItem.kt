/*
 * Renders one library collection as a Groupie grid card and chooses between two layouts based on
 * the collection's cover assets. A single coverImage shows the curated layout with a title string,
 * the creator type and one background image. A coverImages list shows the user layout, which tiles
 * images into four image views. Both branches format the duration the same way, and the card and
 * its more button each get a debounced click handler.
 */
package com.selvefen.mobile.screens.tabs.library

import android.view.View
import androidx.navigation.NavController
import com.selvefen.mobile.R
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.models.server.Collection
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.databinding.ItemLibraryCollectionCardBinding
import com.selvefen.mobile.utilities.ProtectUtils
import com.selvefen.mobile.utilities.loadUrl
import com.google.android.flexbox.FlexboxLayout
import com.xwray.groupie.viewbinding.BindableItem
import java.util.Locale
import java.util.concurrent.TimeUnit

class CollectionsItem(
    val navController: NavController,
    val prefs: Prefs,
    val collection: Collection,
    val spanSize: Int,
    val onClick: (Collection) -> Unit
) : BindableItem<ItemLibraryCollectionCardBinding>() {
    override fun initializeViewBinding(view: View): ItemLibraryCollectionCardBinding {
        return ItemLibraryCollectionCardBinding.bind(view)
    }

    /**
     * Groupie asks how many grid spans this item takes, and dividing by spanSize makes spanSize
     * the number of cards per row. For example, spanCount 6 and spanSize 2 give 3 spans each, so
     * two cards fit per row. Integer division rounds down, and a spanSize of 0 throws.
     */
    override fun getSpanSize(spanCount: Int, position: Int): Int {
        return spanCount / spanSize
    }

    override fun getLayout(): Int {
        return R.layout.item_library_collection_card
    }

    override fun bind(viewBinding: ItemLibraryCollectionCardBinding, position: Int) {
        viewBinding.rootView.setDebouncedClickListener {
            onClick(collection)
        }
        viewBinding.ivMore.setDebouncedClickListener {
            // The protected action is currently a no-op
            ProtectUtils.runProtected(viewBinding.rootView.context, prefs) {
            }
        }

        // coverImage is checked first, so a collection carrying both fields uses the curated
        // layout; with neither, bind only sets the click listeners. INVISIBLE rather than GONE
        // keeps the hidden layout's space.
        if (collection.assets?.coverImage != null) {
            viewBinding.userCollectionLayout.visibility = View.INVISIBLE
            viewBinding.gloCollectionLayout.visibility = View.VISIBLE
            viewBinding.tvCollectionTitle.text =
                viewBinding.tvCollectionTitle.context.getString(R.string.glo_collection)
            viewBinding.tvCollectionName.text = collection.name
            // Empty when creator or creatorType is null; otherwise the type is uppercased in the
            // device's default locale.
            viewBinding.tvCreatedBy.text = collection.creator?.creatorType?.let { "Created by ${it.uppercase(Locale.getDefault())}" } ?: ""
            // Seconds go to milliseconds and then to whole minutes, truncating: 150 s becomes
            // 150000 ms and then 2 min, and a null duration shows 0.
            val duration = TimeUnit.MILLISECONDS.toMinutes(TimeUnit.SECONDS.toMillis(collection.duration?.toLong() ?: 0L))
            viewBinding.tvDurationAndLevel.text = "${collection.classes?.size?.toString()} classes · $duration min"

            collection.assets!!.coverImage?.let { url ->
                viewBinding.ivBackground.loadUrl(url)
            }
        } else if (collection.assets?.coverImages != null) {
            viewBinding.userCollectionLayout.visibility = View.VISIBLE
            viewBinding.gloCollectionLayout.visibility = View.INVISIBLE
            viewBinding.tvUserCollectionName.text = collection.name
            viewBinding.tvUserCollectionCreatedBy.text =
                viewBinding.tvUserCollectionCreatedBy.context.getString(R.string.created_by_you)
            val duration = TimeUnit.MILLISECONDS.toMinutes(TimeUnit.SECONDS.toMillis(collection.duration?.toLong() ?: 0L))
            viewBinding.tvUserDurationAndLevel.text = "${collection.classes?.size?.toString()} classes · $duration min"

            val userCollectionImages = arrayListOf(viewBinding.ivFirstUserBackgroundImage, viewBinding.ivSecondUserBackgroundImage, viewBinding.ivThirdUserBackgroundImage, viewBinding.ivFourthUserBackgroundImage)
            // A lone cover image gets a flex basis of 100 percent so it fills the row, and the
            // second view is taken out of layout with GONE.
            if (collection.assets!!.coverImages?.size == 1) {
                var params = viewBinding.ivFirstUserBackgroundImage.layoutParams
                if (params is FlexboxLayout.LayoutParams) {
                    params.flexBasisPercent = 100f
                }
                // Assigning layoutParams back makes the view request a new layout, so the changed
                // flex basis takes effect.
                viewBinding.ivFirstUserBackgroundImage.layoutParams = params

                viewBinding.ivSecondUserBackgroundImage.visibility = View.GONE
            } else {
                // Restores the first image's flex basis from the second image's and makes the
                // second image visible again in case this view was last bound to a
                // single-image collection.
                val params = viewBinding.ivFirstUserBackgroundImage.layoutParams
                val siblingParams = viewBinding.ivSecondUserBackgroundImage.layoutParams
                if (params is FlexboxLayout.LayoutParams && siblingParams is FlexboxLayout.LayoutParams) {
                    params.flexBasisPercent = siblingParams.flexBasisPercent
                }
                viewBinding.ivFirstUserBackgroundImage.layoutParams = params
                viewBinding.ivSecondUserBackgroundImage.visibility = View.VISIBLE
            }
            // Each non-null URL at index i loads into the i-th of the four image views, and null
            // entries are skipped.
            collection.assets?.coverImages?.forEachIndexed { i, image ->
                image?.let {
                    userCollectionImages[i].loadUrl(it)
                }
            }
        }
    }
}
