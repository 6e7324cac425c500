/*
 * Shows a short toast centered on screen using AppUtils.context, so the application must already
 * have been created.
 */
package com.pelvitro.android.common.utils

import android.view.Gravity
import android.widget.Toast

object ToastUtils {

    fun showToast(toastStr: String) {
        val toast =
            Toast.makeText(AppUtils.context, toastStr as CharSequence, Toast.LENGTH_SHORT)
        toast.setText(toastStr)
        toast.setGravity(Gravity.CENTER, 0, 0) //居中显示
        toast.show()
    }
}
