/*
 * Loading dialog that can only be built through buildDialog, which inflates the common_loading
 * layout, finds its text view and sets the window's placement and dimming; showLoading then sets
 * or hides that text before showing the dialog.
 */
package com.pelvitro.android.common.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.pelvitro.android.common.R

class CommonLoadingDialog private constructor(context: Context, themeResId: Int) :
    Dialog(context, themeResId) {
    private var tvContent: TextView? = null
    fun showLoading(content: String) {
        // An empty message hides the text view rather than leaving a blank line; if the layout had
        // no tvLoadingContent the view is null and the dialog still shows.
        if (!TextUtils.isEmpty(content)) {
            tvContent?.visibility = View.VISIBLE
            tvContent?.text = content
        } else {
            tvContent?.visibility = View.GONE
        }
        super.show()
    }

    companion object {
        fun buildDialog(context: Context): CommonLoadingDialog {
            val dialog = CommonLoadingDialog(context, R.style.commonDialogStyle)
            dialog.setContentView(R.layout.common_loading)
            dialog.tvContent = dialog.findViewById(R.id.tvLoadingContent)
            // The back key may close it, but a touch outside may not.
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(false)
            val lp = dialog.window?.attributes
            lp?.gravity = Gravity.CENTER
            lp?.dimAmount = 0.2f
            dialog.window?.attributes = lp
            return dialog
        }
    }
}
