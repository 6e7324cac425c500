/*
 * Glide bitmap transformation that crops the image to the target size and clips it to a rounded
 * rectangle with a separate radius for each corner. transform does the drawing. equals, hashCode
 * and updateDiskCacheKey are all built from the same four radii, so Glide keeps cached results for
 * different corner sets apart.
 */
package com.pelvitro.android.tuda.common

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * Centre-crops the image and rounds each corner with its own radius, in dp, in the order top-left,
 * top-right, bottom-right, bottom-left. A radius of 0 leaves that corner square.
 */
class DifferentCornersTransformation(
    private val topLeft: Int,
    private val topRight: Int,
    private val bottomRight: Int,
    private val bottomLeft: Int
) : BitmapTransformation() {

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // Cropping comes first, so the corners are rounded on the area that will actually show.
        val source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        val result = pool.get(source.width, source.height, Bitmap.Config.ARGB_8888)
        // Alpha is needed so the pixels outside the rounded path stay transparent.
        result.setHasAlpha(true)

        // The cropped bitmap has the target's size, so dp turn into its pixels by the density.
        val density = Resources.getSystem().displayMetrics.density
        // Each radius is scaled to pixels; for example, 8 dp at density 3 gives a 24 px radius.
        val tl = topLeft * density
        val tr = topRight * density
        val br = bottomRight * density
        val bl = bottomLeft * density

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // The shader paints the cropped bitmap at its own pixel positions, so the path only
        // decides which pixels show.
        paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val path = Path()
        // Each corner takes two values, an x radius and a y radius, clockwise from top-left; equal
        // pairs give circular arcs, and 0 gives a square corner.
        path.addRoundRect(
            RectF(0f, 0f, source.width.toFloat(), source.height.toFloat()),
            floatArrayOf(tl, tl, tr, tr, br, br, bl, bl),
            Path.Direction.CW
        )
        val canvas = Canvas(result)
        canvas.drawPath(path, paint)
        // Detaches the canvas from result before result is handed back.
        canvas.setBitmap(null)
        // Only a separate crop bitmap goes back to the pool; when centerCrop returned the input
        // itself, the input is left alone.
        if (source != toTransform) {
            pool.put(source)
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        return other is DifferentCornersTransformation
                && other.topLeft == topLeft
                && other.topRight == topRight
                && other.bottomRight == bottomRight
                && other.bottomLeft == bottomLeft
    }

    override fun hashCode(): Int {
        // Packs the radii into one number: (4, 4, 0, 0) adds 4,000,000 + 40,000. Larger radii can
        // spill into the next slot, which only means more equal hashes, because equals compares
        // each field.
        return ID.hashCode() + topLeft * 1000000 + topRight * 10000 + bottomRight * 100 + bottomLeft
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The class ID followed by the four radii as 16 big-endian bytes forms the disk cache key,
        // so each set of corners is cached separately.
        messageDigest.update(ID.toByteArray(Key.CHARSET))
        messageDigest.update(
            ByteBuffer.allocate(16).putInt(topLeft).putInt(topRight).putInt(bottomRight)
                .putInt(bottomLeft).array()
        )
    }

    companion object {
        private const val ID = "com.pelvitro.android.tuda.common.DifferentCornersTransformation"
    }
}
