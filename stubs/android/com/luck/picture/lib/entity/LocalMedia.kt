// Stand-in for PictureSelector's LocalMedia (the served version names the crop result cutPath; the app reads
// cropPath): one picked media file.
package com.luck.picture.lib.entity

class LocalMedia {
    /** The picked item as a Uri string. */
    var path: String? = null

    /** The item as a file path of the app. */
    var realPath: String? = null

    /** The cropped image's file path, set by the crop engine. */
    var cropPath: String? = null

    var mimeType: String? = null
}
