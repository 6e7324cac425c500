// Stand-in for PictureSelector's selection builder (not in the served version): keeps the engines and the
// selection mode, and on forResult makes the "picked" image (a small solid-colour PNG in the app's cache dir,
// standing in for the phone's camera/gallery), runs it through the media converter and crop engines, and gives
// it to the listener on the main thread.
package com.luck.picture.lib.model

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.luck.picture.lib.config.MediaType
import com.luck.picture.lib.config.SelectionMode
import com.luck.picture.lib.engine.CropEngine
import com.luck.picture.lib.engine.MediaConverterEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.io.File
import java.io.FileOutputStream

class PictureSelectionModel internal constructor(
    private val context: Context,
    private val mediaType: MediaType,
    private val source: Source
) {
    enum class Source(val fileName: String, val color: Int) {
        CAMERA("camera", Color.rgb(207, 33, 33)),
        GALLERY("gallery", Color.rgb(79, 154, 240))
    }

    private var selectionMode = SelectionMode.SINGLE
    private var cropEngine: CropEngine? = null
    private var mediaConverterEngine: MediaConverterEngine? = null

    fun setSelectionMode(mode: SelectionMode): PictureSelectionModel {
        selectionMode = mode
        return this
    }

    fun setCropEngine(engine: CropEngine?): PictureSelectionModel {
        cropEngine = engine
        return this
    }

    fun setMediaConverterEngine(engine: MediaConverterEngine?): PictureSelectionModel {
        mediaConverterEngine = engine
        return this
    }

    /**
     * Hands one picked image to [listener] (posted to the main thread). With [isCrop] and a crop engine set, the
     * image is cropped first.
     */
    fun forResult(listener: OnResultCallbackListener<LocalMedia>, isCrop: Boolean) {
        Handler(Looper.getMainLooper()).post {
            val media = LocalMedia()
            val file = writeImage()
            media.path = Uri.fromFile(file).toString()
            media.mimeType = mediaType.mimeType
            val converter = mediaConverterEngine
            if (converter != null) {
                converter.onConvert(context, media)
            } else {
                media.realPath = file.absolutePath
            }
            if (isCrop) {
                cropEngine?.onStartCrop(context, media)
            }
            val result = when (selectionMode) {
                SelectionMode.SINGLE -> mutableListOf(media)
            }
            listener.onResult(result)
        }
    }

    private fun writeImage(): File {
        val dir = File(context.cacheDir, "picture_selector")
        dir.mkdirs()
        val file = File(dir, "${source.fileName}_${System.currentTimeMillis()}.png")
        val bitmap = Bitmap.createBitmap(IMAGE_WIDTH, IMAGE_HEIGHT, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(source.color)
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        bitmap.recycle()
        return file
    }

    private companion object {
        const val IMAGE_WIDTH = 320
        const val IMAGE_HEIGHT = 240
    }
}
