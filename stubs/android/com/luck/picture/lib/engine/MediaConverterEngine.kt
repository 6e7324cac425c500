// Stand-in for PictureSelector's media converter engine interface (the served PictureSelector has no API the
// app's calls fit). The app's utils.picture.MediaConverter implements it.
package com.luck.picture.lib.engine

import android.content.Context
import com.luck.picture.lib.entity.LocalMedia

interface MediaConverterEngine {
    /**
     * Makes the picked media a plain file of the app: reads [LocalMedia.path] (a Uri string), writes the file
     * into the app's storage and sets [LocalMedia.realPath] to its absolute path. Called on the main thread;
     * returns when done.
     */
    fun onConvert(context: Context, media: LocalMedia)
}
