/*
 * Offers two actions in a popup, connect watch and watch store, and reports the choice to a single
 * callback as a position number before closing.
 */
package com.pelvitro.android.tuda.popup

import android.content.Context
import android.widget.TextView

import com.pelvitro.android.common.kotlins.setClickWithTrigger
import com.pelvitro.android.tuda.R

import razerdp.basepopup.BasePopupWindow

class TrainingWatchPopup(context: Context) :
    BasePopupWindow(context) {

    private var callback: OnChoosePositionCallback? = null

    init {
        val view = createPopupById(R.layout.layout_popup_training_watch)

        // 连接手表
        view.findViewById<TextView>(R.id.tvConnectWatch)
            .setClickWithTrigger {
                // Position 0 stands for the connect-watch entry and 1 for the watch-store entry;
                // if no callback was added, a tap only closes the popup.
                callback?.onChoose(0)
                dismiss()
            }

        // 手表商店
        view.findViewById<TextView>(R.id.tvWatchStore)
            .setClickWithTrigger {
                callback?.onChoose(1)
                dismiss()
            }

        contentView = view
    }

    fun addCallback(chooseCallback: OnChoosePositionCallback) {
        this.callback = chooseCallback
    }
}
