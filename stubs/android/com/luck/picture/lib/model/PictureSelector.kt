// Stand-in for PictureSelector's entry point com.luck.picture.lib.model.PictureSelector (not in the served
// version). The camera and the gallery are the phone's, so opening either hands back one image made here:
// a small solid-colour PNG in the app's cache dir, run through the media converter and crop engines.
package com.luck.picture.lib.model

import android.content.Context
import com.luck.picture.lib.config.MediaType

class PictureSelector private constructor(private val context: Context) {

    fun openCamera(mediaType: MediaType): PictureSelectionModel {
        return PictureSelectionModel(context, mediaType, PictureSelectionModel.Source.CAMERA)
    }

    fun openSystemGallery(mediaType: MediaType): PictureSelectionModel {
        return PictureSelectionModel(context, mediaType, PictureSelectionModel.Source.GALLERY)
    }

    companion object {
        fun create(context: Context): PictureSelector {
            return PictureSelector(context)
        }
    }
}
