/*
 * Offers three tabs for choosing a running mode and reports the selected tab index through
 * OnClickCallback when start is tapped. Tabs are added with empty text, then given bold custom
 * views labelled by position, and the first tab is preselected.
 */
package com.pelvitro.android.tuda.dialog

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.google.android.material.tabs.TabLayout
import com.pelvitro.android.common.dialog.BaseDialog
import com.pelvitro.android.common.kotlins.setClickWithTrigger
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.views.BoldTextView

class FreeRunningDialog(context: Context) : BaseDialog(context) {
    /**
     * Because this is lateinit, addCallback must be called before start is tapped, or reading it
     * throws.
     */
    private lateinit var callback:OnClickCallback
    fun addCallback(callback:OnClickCallback) {
        this.callback = callback
    }
    private lateinit var mTab:TabLayout
    override fun initView() {
        findViewById<ImageView>(R.id.ivClose).setClickWithTrigger {
            this.dismiss()
        }
        // mTab is assigned further down, but this handler only reads it on click, after initView
        // has finished.
        findViewById<Button>(R.id.btnStart).setClickWithTrigger {
            callback.onStartTraining(mTab.selectedTabPosition)
        }
        mTab = findViewById<TabLayout>(R.id.mTab)
        repeat(3){
            mTab.addTab(mTab.newTab().setText(""))
        }
        repeat(mTab.tabCount){
            mTab.getTabAt(it)?.customView = getTabView(it,context)
        }
        mTab.getTabAt(0)?.select()
    }

    private fun getTabView(index:Int,context: Context):View {
        val textView = BoldTextView(context, null)
        // Index 0 and 1 get their own labels; any other index, including 2, gets the last label.
        val str:String = when(index) {
            0 ->"Free Running"
            1->"Fixed Distance"
            else ->"Run Regularly"
        }
        textView.setTextSize(14f)
        textView.text = str
        return textView
    }

    override fun bindView(): Int {
        return R.layout.dialog_free_runing
    }

    interface OnClickCallback {
        fun onStartTraining(mode:Int)
    }
}
