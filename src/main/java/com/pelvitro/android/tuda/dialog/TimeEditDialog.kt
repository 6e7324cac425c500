/*
 * Shows a full-screen picker of preset durations in "HH:MM:SS" form and reports the one the user
 * starts with. The main wheel and a bottom sheet with hour, minute and second wheels both write
 * their choice into tvGoal. tvGoal is the only state they share, and the Start button reads it
 * back. Start hands the text to the registered TimeEditCallback only when it is non-empty and
 * differs from the default_value string. initView must run before either picker is used, because
 * it assigns tvGoal.
 */
package com.pelvitro.android.tuda.dialog

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.contrarywind.view.WheelView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pelvitro.android.common.dialog.BaseDialog
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.callback.TimeEditCallback
import com.pelvitro.android.tuda.databinding.DialogTimeUserDefinedBinding

class TimeEditDialog(context: Context) : BaseDialog(context) {

    /**
     * Optional listener for the chosen duration. If addCallback is never called, Start still
     * dismisses the dialog, but the value goes nowhere.
     */
    private var callback: TimeEditCallback? = null

    /**
     * Holds the currently chosen duration text and is the single hand-off point between both
     * pickers and the Start button. It is lateinit, so it must not be touched before initView
     * assigns it.
     */
    private lateinit var tvGoal: TextView

    fun addCallback(callback: TimeEditCallback) {
        this.callback = callback
    }

    override fun bindView(): Int = R.layout.dialog_time_edit

    override fun initView() {
        findViewById<ImageView>(R.id.ivClose).setOnClickListener { dismiss() }

        // The wheel's selected index maps straight into this list. For example, index 5 puts
        // "01:00:00" into tvGoal.
        val list = mutableListOf(
            "00:10:00",
            "00:15:00",
            "00:20:00",
            "00:30:00",
            "00:45:00",
            "01:00:00",
            "01:30:00",
            "02:00:00"
        )
        val wvTime: WheelView = findViewById(R.id.wvWheel)
        tvGoal = findViewById(R.id.tvGoal)
        wvTime.setTextColorCenter(wvTime.context.getColor(R.color.white))
        wvTime.setTextColorOut(wvTime.context.getColor(R.color.white_alpha_60))
        wvTime.setAlphaGradient(true)
        wvTime.setLineSpacingMultiplier(20f)
        wvTime.setCyclic(false)
        wvTime.setDividerColor(wvTime.context.getColor(R.color.transform))
        wvTime.adapter = ArrayWheelAdapter(list)
        // Until the wheel reports a selection, tvGoal keeps whatever text it already had.
        wvTime.setOnItemSelectedListener {
            tvGoal.text = list[it]
        }

        findViewById<Button>(R.id.btnStart)
            .setOnClickListener {
                val text = tvGoal.text
                // Start does nothing and the dialog stays open when the goal is empty or still
                // shows the default placeholder, so an untouched dialog cannot report a value.
                if (!TextUtils.isEmpty(text)) {
                    if (text != context.getString(R.string.default_value)) {
                        // The dialog is dismissed before the callback runs, so the callback sees
                        // it already closed.
                        dismiss()
                        callback?.onResult(text.toString())
                    }
                }

            }

        val tvUserDef: TextView = findViewById(R.id.tvUserDef)
        tvUserDef.setOnClickListener {
            showEditDialog()
        }
    }

    /**
     * Builds a fresh bottom sheet on every tap with three non-cyclic wheels: hours 00–23 and
     * minutes and seconds 00–59. Confirming only rewrites tvGoal and does not call the callback,
     * so the user still has to press Start.
     */
    private fun showEditDialog() {

        val bottomSheetDialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
        val vb = DialogTimeUserDefinedBinding.inflate(layoutInflater)
        vb.tvClose.setOnClickListener {
            bottomSheetDialog.dismiss()
        }

        val hourList = ArrayList<String>();
        for (i in 0 until 24) {
            // Zero-pads to two digits so the joined text keeps the "HH:MM:SS" shape: 7 becomes
            // "07", while 12 stays "12".
            if (i < 10) {
                hourList.add("0" + i)
            } else {
                hourList.add(i.toString())
            }
        }

        vb.wvWheelHour.run {
            setTextColorCenter(context.getColor(R.color.black))
            setTextColorOut(context.getColor(R.color.black_alpha_20))
            setTextSize(16f)
            setAlphaGradient(true)
            setItemsVisibleCount(5)
            setLineSpacingMultiplier(2f)
            setLabel("hour")
            setCyclic(false)
            setDividerColor(context.getColor(R.color.transform))
            adapter = ArrayWheelAdapter(hourList)
        }

        val minList = ArrayList<String>()
        for (i in 0 until 60) {
            if (i < 10) {
                minList.add("0" + i)
            } else {
                minList.add(i.toString())
            }
        }
        vb.wvWheelMin.run {
            setTextColorCenter(context.getColor(R.color.black))
            setTextColorOut(context.getColor(R.color.black_alpha_20))
            setTextSize(16f)
            setAlphaGradient(true)
            setItemsVisibleCount(5)
            setLineSpacingMultiplier(2f)
            setCyclic(false)
            setLabel("min")
            setDividerColor(context.getColor(R.color.transform))
            adapter = ArrayWheelAdapter(minList)
        }

        val secondList = ArrayList<String>()
        for (i in 0 until 60) {
            if (i < 10) {
                secondList.add("0" + i)
            } else {
                secondList.add(i.toString())
            }
        }
        vb.wvWheelSecond.run {
            setTextColorCenter(context.getColor(R.color.black))
            setTextColorOut(context.getColor(R.color.black_alpha_20))
            setTextSize(16f)
            setAlphaGradient(true)
            setItemsVisibleCount(5)
            setLineSpacingMultiplier(2f)
            setLabel("sec")
            setCyclic(false)
            setDividerColor(context.getColor(R.color.transform))
            adapter = ArrayWheelAdapter(secondList)
        }

        vb.tvSure.setOnClickListener {
            bottomSheetDialog.dismiss()
            // Joins the three selected items. For example, hour index 1, minute 5 and second 0
            // give "01:05:00". All zeros give "00:00:00", which Start accepts unless it equals the
            // default string.
            tvGoal.text = hourList[vb.wvWheelHour.currentItem] + ":" + minList[vb.wvWheelMin.currentItem] + ":" +
                    secondList[vb.wvWheelSecond.currentItem]
        }

        // The sheet cannot be dismissed by tapping outside it or by Back, so it closes only
        // through tvClose or tvSure.
        bottomSheetDialog.setCanceledOnTouchOutside(false)
        bottomSheetDialog.setCancelable(false)
        bottomSheetDialog.setContentView(vb.root)
        bottomSheetDialog.show()

    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window to fill the screen once it starts. The non-null assertion
        // relies on the dialog having a window at this point.
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
