/*
 * Binds the class's header image, switching to a meditation panel with the teacher's avatar when
 * the class has audio.
 */
package com.selvefen.mobile.screens.tabs.forYou.lessonDetails.items

import android.view.View
import com.selvefen.mobile.R
import com.selvefen.mobile.core.models.server.Class
import com.selvefen.mobile.databinding.ClassDetailsItemVideoThumbnailCardBinding
import com.selvefen.mobile.utilities.loadUrl
import com.xwray.groupie.viewbinding.BindableItem

class VideoThumbnailItem(val classe: Class) :
    BindableItem<ClassDetailsItemVideoThumbnailCardBinding>() {
    override fun initializeViewBinding(view: View): ClassDetailsItemVideoThumbnailCardBinding {
        return ClassDetailsItemVideoThumbnailCardBinding.bind(view)
    }

    override fun bind(viewBinding: ClassDetailsItemVideoThumbnailCardBinding, position: Int) {
        // Prefers the video poster, falls back to the style thumbnail, and passes an empty string
        // when both are missing.
        viewBinding.ivBackground.loadUrl(
            classe.video?.posterImage ?: classe.style?.thumbnailImage ?: ""
        )

        // Visibility is reset to the video state on each bind so a recycled view that last showed
        // an audio class does not keep the panel.
        viewBinding.tvMeditationPanel.visibility = View.GONE
        viewBinding.ivBackground.visibility = View.VISIBLE

        classe.audio?.let {
            viewBinding.tvMeditationPanel.visibility = View.VISIBLE
            viewBinding.tvMeditationBackground.loadUrl(
                classe.teachers?.firstOrNull()?.avatarImage ?: "", true
            )
            viewBinding.ivBackground.visibility = View.INVISIBLE
        }
    }

    override fun getLayout(): Int = R.layout.class_details_item_video_thumbnail_card
}
