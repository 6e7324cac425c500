// Stand-in for PictureSelector's OnResultCallbackListener (the served version passes an ArrayList; the app
// overrides onResult(MutableList)): receives the picked media.
package com.luck.picture.lib.interfaces

interface OnResultCallbackListener<T> {
    fun onResult(result: MutableList<T>)

    fun onCancel()
}
