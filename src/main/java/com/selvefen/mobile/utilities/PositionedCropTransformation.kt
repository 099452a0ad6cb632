/*
 * A Glide bitmap transformation. transform picks one uniform scale that fills the target and an
 * offset along the axis that overflows, then draws into a pooled bitmap. The disk-cache key,
 * equals and hashCode all include both percentages, so crops at different positions are cached
 * apart.
 */
package com.selvefen.mobile.utilities

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Scales the image to fill the target, like a centre crop, but keeps the part of the overflow
 * given by xPercentage and yPercentage: 0 keeps the left/top edge, 0.5 the centre, 1 the
 * right/bottom edge.
 */
class PositionedCropTransformation(
    context: Context,
    private val xPercentage: Float,
    private val yPercentage: Float
) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // When the size already matches, the input is returned as is, with no scaling or offset.
        if (toTransform.width == outWidth && toTransform.height == outHeight) return toTransform

        val scale: Float
        var dx = 0f
        var dy = 0f
        // Only the overflowing axis moves: a wider image is cropped horizontally, a taller one
        // vertically.
        if (toTransform.width * outHeight > outWidth * toTransform.height) {
            // The image is wider than the target ratio, so it is scaled to fill the height. For
            // 200x100 into 100x100, scale is 1 and the overflow is 100 - 200 = -100, so an
            // xPercentage of 0.5 gives dx = -50.
            scale = outHeight.toFloat() / toTransform.height
            dx = (outWidth - toTransform.width * scale) * xPercentage
        } else {
            // Otherwise the image is scaled to fill the width; an exactly equal ratio lands here
            // with zero overflow, so dy is 0.
            scale = outWidth.toFloat() / toTransform.width
            dy = (outHeight - toTransform.height * scale) * yPercentage
        }
        val matrix = Matrix().apply {
            setScale(scale, scale)
            // The scale is applied first, so the translation is in output pixels. Adding 0.5 and
            // truncating rounds toward zero for negatives: a dx of -50 becomes -49.
            postTranslate((dx + 0.5f).toInt().toFloat(), (dy + 0.5f).toInt().toFloat())
        }

        // The output bitmap comes from Glide's pool at the target size; a null config falls back
        // to ARGB_8888.
        val result = pool.get(outWidth, outHeight, toTransform.config ?: Bitmap.Config.ARGB_8888)
        // Copies the source's alpha setting onto the result before drawing.
        TransformationUtils.setAlpha(toTransform, result)
        Canvas(result).apply {
            drawBitmap(toTransform, matrix, Paint(Paint.DITHER_FLAG or Paint.FILTER_BITMAP_FLAG))
            setBitmap(null)
        }
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Both percentages go into the key, so a cached result for another position is never
        // reused.
        messageDigest.update("$ID$xPercentage,$yPercentage".toByteArray(Key.CHARSET))
    }

    override fun equals(other: Any?) =
        other is PositionedCropTransformation && other.xPercentage == xPercentage && other.yPercentage == yPercentage

    /**
     * The hash agrees with equals: ID is constant, and the two percentages decide the rest.
     */
    override fun hashCode() = ID.hashCode() * 31 * 31 + xPercentage.hashCode() * 31 + yPercentage.hashCode()

    private companion object {
        const val ID = "com.selvefen.mobile.utilities.PositionedCropTransformation"
    }
}
