package com.pelvitro.android.tuda.utils.picture

import android.content.Context
import android.net.Uri
import com.luck.picture.lib.engine.MediaConverterEngine
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.io.FileOutputStream

/**
 * Copies the picked item (a file or content Uri) into the app's cache, so later steps can read it
 * as a plain file. realPath is left as it was when the Uri cannot be read.
 */
class MediaConverter : MediaConverterEngine {

    override fun onConvert(context: Context, media: LocalMedia) {
        val path = media.path ?: return
        val extension = media.mimeType?.substringAfter('/', "jpg") ?: "jpg"
        val dir = File(context.cacheDir, "picture")
        dir.mkdirs()
        val file = File(dir, "media_${System.currentTimeMillis()}.$extension")
        try {
            val input = context.contentResolver.openInputStream(Uri.parse(path)) ?: return
            input.use { source ->
                FileOutputStream(file).use { target -> source.copyTo(target) }
            }
            media.realPath = file.absolutePath
        } catch (e: Exception) {
            file.delete()
        }
    }
}
