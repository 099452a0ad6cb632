/*
 * Loads a URL into the ImageView through Glide, caching on disk with DiskCacheStrategy.ALL and
 * showing a spinning progress drawable as the placeholder.
 */
package com.selvefen.mobile.utilities

import android.widget.ImageView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * Method loading Url with or without transformation
 */
fun ImageView.loadUrl(url: String,
                      circleCrop: Boolean = false,
                      roundedCorners: RoundedCornersTransformation? = null) {
    val progress = CircularProgressDrawable(context).apply {
        strokeWidth = 5f
        centerRadius = 30f
        // Without start() the placeholder would not animate.
        start()
    }
    Glide.with(context)
        .load(url)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .placeholder(progress)
        .let {
            // Rounded corners are applied before the optional circle crop, and the circle crop
            // also resizes the image to 230 by 230 pixels.
            if (roundedCorners != null) it.transform(roundedCorners)
            else it
        }.let {
            if (circleCrop) it.circleCrop().override(230, 230)
            else it
        }.into(this)
}
