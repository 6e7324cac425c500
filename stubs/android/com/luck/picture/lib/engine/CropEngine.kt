// Stand-in for PictureSelector's crop engine interface (the served PictureSelector has no API the app's calls
// fit). The app's utils.picture.UCropEngine implements it.
package com.luck.picture.lib.engine

import android.content.Context
import com.luck.picture.lib.entity.LocalMedia

interface CropEngine {
    /**
     * Crops the image file at [LocalMedia.realPath] into a new image file and sets [LocalMedia.cropPath] to that
     * file's absolute path (left null when cropping fails). Called on the main thread; returns when done.
     */
    fun onStartCrop(context: Context, media: LocalMedia)
}
