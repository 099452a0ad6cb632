/*
 * Renders a dismissible announcement card in a Groupie list. bind fills the image, title, body and
 * button text from the nested announcement and wires two click handlers. The button handler pulls
 * a collection id out of the CTA link and hands it to onCollectionClick, while the close handler
 * hands this item to onClose.
 */
package com.selvefen.mobile.screens.tabs.forYou.forYouMain.items

import android.net.Uri
import android.view.View
import com.selvefen.mobile.R
import com.selvefen.mobile.core.models.server.ShelvesResponse
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.databinding.ItemAnnouncementCardBinding
import com.selvefen.mobile.utilities.loadUrl
import com.xwray.groupie.viewbinding.BindableItem

class AnnouncementCardItem(
    val announcement: ShelvesResponse.UserAnnouncement,
    val onCollectionClick: (String) -> Unit,
    val onClose: (AnnouncementCardItem) -> Unit,
) : BindableItem<ItemAnnouncementCardBinding>() {

    override fun initializeViewBinding(view: View) = ItemAnnouncementCardBinding.bind(view)

    override fun bind(viewBinding: ItemAnnouncementCardBinding, position: Int) {
        // Shadows the property with the nested, nullable announcement object, so every field below
        // is read through safe calls.
        val announcement = announcement.announcement
        viewBinding.apply {
            ivBackground.loadUrl(announcement?.assets?.image ?: "")
            tvAnnouncementTitle.text = announcement?.title
            tvDescription.text = announcement?.body
            btCta.text = announcement?.ctaTitle
            btCta.setDebouncedClickListener {
                // The last path segment of the CTA link is the collection id
                announcement?.ctaLink?.let { Uri.parse(it).lastPathSegment }?.let { collectionId ->
                    onCollectionClick(collectionId)
                }
            }
            close.setDebouncedClickListener {
                // Passes the item itself rather than the announcement, so the handler receives the
                // exact card instance that was tapped.
                onClose(this@AnnouncementCardItem)
            }
        }

    }

    override fun getLayout() = R.layout.item_announcement_card
}
