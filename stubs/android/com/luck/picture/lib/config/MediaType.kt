// Stand-in for PictureSelector's MediaType (not in the served version): what kind of media to pick.
package com.luck.picture.lib.config

enum class MediaType(val mimeType: String) {
    IMAGE("image/png")
}
