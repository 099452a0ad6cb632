/*
 * Groupie grid card for a program that binds the level name, the title, a "<style> with <first
 * teacher>" line, the uppercased type and style, and the class count. Glide loads the thumbnail
 * and a gradient overlay with center crop and rounded top corners. The card's width in the grid
 * comes from spanSize, and a tap reports the program id when one exists.
 */
package com.selvefen.mobile.screens.tabs.forYou.teacherScreen.items

import android.graphics.Bitmap
import android.view.View

import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.selvefen.mobile.App
import com.selvefen.mobile.R
import com.selvefen.mobile.core.models.server.Program
import com.selvefen.mobile.core.utilities.dpToPx
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.databinding.ItemProgramCardBinding
import com.xwray.groupie.viewbinding.BindableItem

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class ProgramCardItem(
    val program: Program,
    val spanSize: Int,
    val onProgramIdClick: (String) -> Unit
) : BindableItem<ItemProgramCardBinding>() {

    /**
     * spanSize acts as cards per row, so each card takes spanCount / spanSize spans; for example,
     * spanCount 6 and spanSize 2 give 3 spans. Integer division drops any remainder, and spanSize
     * must be non-zero.
     */
    override fun getSpanSize(spanCount: Int, position: Int): Int {
        return spanCount / spanSize
    }

    override fun initializeViewBinding(view: View): ItemProgramCardBinding {
        return ItemProgramCardBinding.bind(view)
    }

    override fun bind(viewBinding: ItemProgramCardBinding, position: Int) {
        // Clearing first means a recycled card whose program has no id ends up with no click
        // handler rather than the previous program's.
        viewBinding.root.setOnClickListener(null)
        program.id?.let { programId ->
            viewBinding.root.setDebouncedClickListener {
                onProgramIdClick(programId)
            }
        }

        val str =
            program.programLevel?.name ?: ""
        viewBinding.tvProgramDurationAndLevel.text = str
        viewBinding.tvClassName.text = program.name
        // Missing parts become empty strings, so a program with no teachers yields a single space
        // as the name.
        val teacherName = "${program.teachers?.firstOrNull()?.firstName ?: ""} ${program.teachers?.firstOrNull()?.lastName ?: ""}"
        viewBinding.tvClassShortDescription.text = "${program.styles?.firstOrNull()?.name ?: ""} with $teacherName"
        @Suppress("DEPRECATION")
        viewBinding.tvClassType.text = program.type?.toUpperCase()
        @Suppress("DEPRECATION")
        viewBinding.tvTopClassName.text = program.styles?.firstOrNull()?.name?.toUpperCase()
        viewBinding.tvClassesCount.text = program.totalClasses?.toString()
        val context = viewBinding.ivBackground.context
        // A spinning circular drawable is the placeholder while the thumbnail loads; stroke width
        // and radius are in pixels.
        val progressDrawable = CircularProgressDrawable(context).apply {
            strokeWidth = 5f
            centerRadius = 30f
            start()
        }
        // The 5 dp corner radius is converted to pixels with the application's resources rather
        // than the view's context.
        val radius = dpToPx(5f, App.instance.resources)


        // Both images get the same transformation so their cropped shape and rounded corners line
        // up.
        val multi: Transformation<Bitmap> = MultiTransformation(
            CenterCrop(),
            RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.TOP)
        )
        Glide.with(viewBinding.root.context).load(program.assets?.thumbnail ?: "").placeholder(progressDrawable)
            .apply(
                RequestOptions.bitmapTransform(multi)
            )
            .into(viewBinding.ivBackground)

        Glide.with(viewBinding.gradient.context).load(R.drawable.ic_card_gradient).apply(
            RequestOptions.bitmapTransform(multi)
        )
            .into(viewBinding.gradient)

        // Rotating the view turns the rendered gradient upside down, which also moves its rounded
        // corners to the bottom edge.
        viewBinding.gradient.rotation = 180F
    }

    override fun getLayout(): Int {
        return R.layout.item_program_card
    }

    override fun isClickable(): Boolean {
        return true
    }
}
