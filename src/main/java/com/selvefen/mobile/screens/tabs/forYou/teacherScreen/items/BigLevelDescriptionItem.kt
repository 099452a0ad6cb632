/*
 * Groupie header row for a level detail screen: it titles the row "Level " plus the level name and
 * renders the level description as HTML, choosing the Html.fromHtml overload by the device's API
 * level.
 */
package com.selvefen.mobile.screens.tabs.forYou.teacherScreen.items

import android.os.Build
import android.text.Html
import android.view.View

import androidx.navigation.NavController

import com.selvefen.mobile.R
import com.selvefen.mobile.core.models.server.Class
import com.selvefen.mobile.databinding.LevelBigDetailsItemHeaderBinding
import com.xwray.groupie.viewbinding.BindableItem

class BigLevelDescriptionItem(val navController: NavController, val level: Class.Level) :
    BindableItem<LevelBigDetailsItemHeaderBinding>() {
    override fun initializeViewBinding(view: View): LevelBigDetailsItemHeaderBinding {
        return LevelBigDetailsItemHeaderBinding.bind(view)
    }

    override fun bind(viewBinding: LevelBigDetailsItemHeaderBinding, position: Int) {
        viewBinding.title.text = "Level ${level.name}"
        viewBinding.tvBigDescription.text = level.description
        // FROM_HTML_MODE_COMPACT separates block elements with single line breaks; below API 24
        // only the deprecated one-argument overload exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            viewBinding.tvBigDescription.text = Html.fromHtml(level.description, Html.FROM_HTML_MODE_COMPACT)
        } else {
            @Suppress("DEPRECATION")
            viewBinding.tvBigDescription.text = Html.fromHtml(level.description)
        }

    }

    override fun getLayout(): Int {
        return R.layout.level_big_details_item_header
    }

}
