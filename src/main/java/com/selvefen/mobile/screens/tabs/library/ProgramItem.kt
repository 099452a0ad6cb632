/*
 * Binds one Program to a card row in a Groupie list, filling the text views from the program's
 * optional fields and loading a thumbnail and a gradient overlay through Glide. Both images use
 * one shared crop-and-round transformation so that their shapes match. A tap hands the bound
 * program to the onClick callback supplied by the owner.
 */
package com.selvefen.mobile.screens.tabs.library

import android.content.res.Resources
import android.view.View
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.selvefen.mobile.R
import com.selvefen.mobile.core.models.server.Program
import com.selvefen.mobile.core.utilities.dpToPx
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.databinding.ItemProgramCardBinding
import com.xwray.groupie.viewbinding.BindableItem
import java.util.Locale
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class ProgramItem(
    val program: Program,
    val onClick: (Program) -> Unit
): BindableItem<ItemProgramCardBinding>() {
    override fun bind(viewBinding: ItemProgramCardBinding, position: Int) {
        // The listener is set again on every bind, so a recycled view reports the program it
        // currently shows.
        viewBinding.rootView.setDebouncedClickListener { onClick(program) }
        // A missing level becomes an empty string, so the label is blank instead of showing null.
        val level = program.programLevel?.name.orEmpty()
        val context = viewBinding.tvProgramDurationAndLevel.context
        with(viewBinding.tvProgramDurationAndLevel) {
            text = level
        }
        with(viewBinding.tvClassName) {
            text = program.name
        }
        with(viewBinding.tvClassShortDescription) {
            // The let block also runs when there is no teacher, which yields a lone space; with
            // style Yoga and teacher A B, the text below reads "Yoga with A B".
            val authorName = program.teachers?.firstOrNull().let {
                "${it?.firstName.orEmpty()} ${it?.lastName.orEmpty()}"
            }
            text = "${program.styles?.firstOrNull()?.name.orEmpty()} with $authorName"
        }
        with(viewBinding.tvClassType) {
            text = program.type?.uppercase(Locale.getDefault())
        }

        with(viewBinding.tvTopClassName) {
            text =  program.styles?.firstOrNull()?.name?.uppercase(Locale.getDefault())
        }
        with(viewBinding.tvClassesCount) {
            text =  program.totalClasses?.toString()
        }

        val circularProgressDrawable = CircularProgressDrawable(context).apply {
            strokeWidth = 5f
            centerRadius = 30f
            start()
        }

        // Center-crops the image, then rounds only its top corners by 5 dp, with the conversion
        // done through the system Resources rather than this card's context.
        val transformation = MultiTransformation(
            CenterCrop(),
            RoundedCornersTransformation(
                5f.dpToPx(Resources.getSystem()),
                0,
                RoundedCornersTransformation.CornerType.TOP
            )
        )

        Glide.with(context)
            .load(program.assets?.thumbnail.orEmpty())
            .placeholder(circularProgressDrawable)
            .apply(RequestOptions.bitmapTransform(transformation))
            .into(viewBinding.ivBackground)

        Glide.with(viewBinding.gradient.context)
            .load(R.drawable.ic_card_gradient)
            .apply(RequestOptions.bitmapTransform(transformation))
            .into(viewBinding.gradient)
        // Rotating the view turns the gradient upside down, so the corners that the transformation
        // rounded at the top now appear at its bottom edge.
        viewBinding.gradient.rotation = 180f
    }

    override fun getLayout(): Int = R.layout.item_program_card

    override fun initializeViewBinding(view: View): ItemProgramCardBinding = ItemProgramCardBinding.bind(view)
}
