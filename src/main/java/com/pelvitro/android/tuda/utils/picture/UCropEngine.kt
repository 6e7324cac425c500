package com.pelvitro.android.tuda.utils.picture

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.luck.picture.lib.engine.CropEngine
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.io.FileOutputStream

/**
 * Crops a picked image to the centred square used for avatars, at most 512 x 512, and saves it as a
 * JPEG in the app's cache. cropPath stays null when the image cannot be read.
 */
class UCropEngine : CropEngine {

    override fun onStartCrop(context: Context, media: LocalMedia) {
        val path = media.realPath ?: return
        val source = BitmapFactory.decodeFile(path) ?: return
        val size = minOf(source.width, source.height)
        val square = Bitmap.createBitmap(
            source,
            (source.width - size) / 2,
            (source.height - size) / 2,
            size,
            size
        )
        val outSize = minOf(size, MAX_SIZE)
        val cropped = Bitmap.createScaledBitmap(square, outSize, outSize, true)
        val dir = File(context.cacheDir, "picture")
        dir.mkdirs()
        val file = File(dir, "crop_${System.currentTimeMillis()}.jpg")
        try {
            FileOutputStream(file).use { cropped.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            media.cropPath = file.absolutePath
        } catch (e: Exception) {
            file.delete()
        }
    }

    companion object {
        private const val MAX_SIZE = 512
    }
}
