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
import com.pelvitro.android.tuda.callback.DistanceEditCallback
import com.pelvitro.android.tuda.databinding.DialogDistanceUserDefinedBinding
import com.pelvitro.android.tuda.utils.DecimalTextWatcher

/**
 * Full-screen dialog for choosing a distance goal, either from a fixed wheel of values or by
 * typing a custom value in a bottom sheet. Both routes write their choice into tvGoal, which is
 * the only state they share. The start button then reads tvGoal, parses it as a Float and hands it
 * to the DistanceEditCallback.
 */
class DistanceEditDialog(context: Context) : BaseDialog(context) {
    private var callback: DistanceEditCallback? = null
    /**
     * Assigned in initView. showEditDialog writes to it, and it can only be reached from the
     * tvUserDef click handler set up after this assignment.
     */
    private lateinit var tvGoal : TextView

    fun addCallback(callback: DistanceEditCallback) {
        this.callback = callback
    }

    override fun initView() {
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }

        // The wheel shows these strings. The index passed to the selection listener points into
        // this list, so index 3 gives "5".
        val list = mutableListOf("1", "2", "3", "5", "8", "13", "26")

        val wvWheel = findViewById<WheelView>(R.id.wvWheel)
        tvGoal = findViewById(R.id.tvGoal)

        wvWheel.setTextColorCenter(wvWheel.context.getColor(R.color.white))
        wvWheel.setTextColorOut(wvWheel.context.getColor(R.color.white_alpha_60))
        wvWheel.setAlphaGradient(true)
        wvWheel.setLineSpacingMultiplier(20f)
        wvWheel.setCyclic(false)
        wvWheel.setDividerColor(wvWheel.context.getColor(R.color.transform))

        wvWheel.adapter = ArrayWheelAdapter(list)
        // tvGoal changes only when the wheel selection changes. Until then it keeps whatever text
        // it started with.
        wvWheel.setOnItemSelectedListener {
            tvGoal.text = list[it]
        }

        findViewById<Button>(R.id.btnStart).setOnClickListener {
            val charSequence = tvGoal.text
            // Empty text and the R.string.default_value placeholder are both rejected, so the
            // button does nothing until a value is chosen. For example, "8" is passed on as 8.0f
            // after the dialog has dismissed.
            if (!TextUtils.isEmpty(charSequence) && charSequence != context.getString(R.string.default_value)) {
                dismiss()
                callback?.onResult(charSequence.toString().toFloat())
            }
        }

        findViewById<TextView>(R.id.tvUserDef).setOnClickListener {
            showEditDialog()
        }
    }

    private fun showEditDialog() {
        val dialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
        val binding = DialogDistanceUserDefinedBinding.inflate(layoutInflater)

        binding.etGoal.addTextChangedListener(DecimalTextWatcher(binding.etGoal))
        binding.tvClose.setOnClickListener {
            dialog.dismiss()
        }

        // Empty input leaves the sheet open. Non-empty input replaces tvGoal's text, which the
        // start button later parses.
        binding.tvSure.setOnClickListener {
            val textInput = binding.etGoal.text
            if (!TextUtils.isEmpty(textInput)) {
                dialog.dismiss()
                tvGoal.text = textInput
            }
        }

        // The sheet can be closed only through tvClose or a non-empty confirmation.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(binding.root)
        dialog.show()
    }

    override fun bindView(): Int {
        return R.layout.dialog_distance_edit
    }

    /**
     * Runs on every start and stretches the window to fill the screen in both directions.
     */
    override fun onStart() {
        super.onStart()
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

}
