/*
 * Shows a title block whose login button is hidden once logged in, and sizes its background image
 * to the screen height.
 */
package com.selvefen.mobile.screens.tabs.forYou.forYouMain.items

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.selvefen.mobile.R
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.databinding.ItemTitleLoginBinding
import com.selvefen.mobile.utilities.ScreenUtils
import com.xwray.groupie.viewbinding.BindableItem

class TitleLoginItem(
    val logined: Boolean,
    val clickListener: View.OnClickListener
) : BindableItem<ItemTitleLoginBinding>() {


    override fun bind(viewBinding: ItemTitleLoginBinding, position: Int) {
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // the user is logged in.
        viewBinding.btLogin.visibility = if (logined) View.INVISIBLE else View.VISIBLE
        viewBinding.btLogin.setDebouncedClickListener(clickListener)

        // растягиваем фон на всю высоту экрана
        val newHeight = ScreenUtils.getScreenHeight(viewBinding.backgroundImageView.context)
        val params: ConstraintLayout.LayoutParams
        // The cast throws if the image's parent is not a ConstraintLayout.
        params = viewBinding.backgroundImageView.layoutParams as ConstraintLayout.LayoutParams
        params.height = newHeight
        // Assigning the params back makes the view request a new layout; changing height on the
        // object alone would not.
        viewBinding.backgroundImageView.layoutParams = params

    }

    override fun initializeViewBinding(view: View): ItemTitleLoginBinding {
        return ItemTitleLoginBinding.bind(view)
    }

    override fun getLayout(): Int = R.layout.item_title_login
}
