/*
 * Groupie header row for a style detail screen: it binds the style name as the title, loads the
 * thumbnail into the header image, shows the short description as plain text and renders the full
 * description as HTML.
 */
package com.selvefen.mobile.screens.tabs.forYou.teacherScreen.items

import android.os.Build
import android.text.Html
import android.view.View

import com.selvefen.mobile.R
import com.selvefen.mobile.core.models.server.Style
import com.selvefen.mobile.databinding.StyleDetailsItemHeaderBinding
import com.selvefen.mobile.utilities.loadUrl
import com.xwray.groupie.viewbinding.BindableItem

class StyleDescriptionItem(val style: Style) :
    BindableItem<StyleDetailsItemHeaderBinding>() {
    override fun getSpanSize(spanCount: Int, position: Int): Int {
        return super.getSpanSize(spanCount, position)
    }

    override fun initializeViewBinding(view: View): StyleDetailsItemHeaderBinding {
        return StyleDetailsItemHeaderBinding.bind(view)
    }

    override fun bind(viewBinding: StyleDetailsItemHeaderBinding, position: Int) {
        // If name is null, toString() yields the literal text "null" rather than a blank title.
        viewBinding.title.text = style.name.toString()
        viewBinding.ivHeader.loadUrl(style.thumbnailImage ?: "")
        // The short description is set as plain text, while the full description below goes
        // through HTML parsing.
        viewBinding.tvDescription.text = style.shortDescription


        // The moded fromHtml overload requires API 24 (N). The older branch uses the deprecated
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            viewBinding.tvBigDescription.text = Html.fromHtml(style.description, Html.FROM_HTML_MODE_COMPACT)
        } else {
            @Suppress("DEPRECATION")
            viewBinding.tvBigDescription.text = Html.fromHtml(style.description)
        }

    }

    override fun getLayout(): Int {
        return R.layout.style_details_item_header
    }

}
