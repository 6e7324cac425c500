// Stand-in for PictureSelector's SelectionMode (not in the served version): how many items may be picked.
package com.luck.picture.lib.config

enum class SelectionMode {
    SINGLE
}
