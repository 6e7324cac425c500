/*
 * Shows and edits the user's exercise goal, which is either a duration in hours and minutes or a
 * calorie total. The view model is set up in initViews, and the goal is fetched again on every
 * onStart. Depending on the returned type, the fetched goal fills either the duration fields or
 * the calorie text and seek bar. The radio group, the picker popups and the seek bar all write
 * into the same text views, and saveGoal parses those texts back as whole numbers. currentType is
 * set only through updateLayout and decides which fields are saved.
 */
package com.pelvitro.android.tuda.ui.mine.setting

import android.view.Gravity
import android.view.View
import android.widget.SeekBar

import androidx.lifecycle.ViewModelProvider

import com.pelvitro.android.common.activity.BaseTitleBarActivity
import com.pelvitro.android.common.kotlins.setClickWithTrigger
import com.pelvitro.android.common.kotlins.toast
import com.pelvitro.android.tuda.databinding.ActivityGoalBinding
import com.pelvitro.android.tuda.popup.GoalCaloriePopup
import com.pelvitro.android.tuda.popup.GoalDurationPopup
import com.pelvitro.android.tuda.popup.OnChooseCallback
import com.pelvitro.android.tuda.viewmodel.listener.LoadingListener
import com.pelvitro.android.tuda.viewmodel.mine.MineVM

import razerdp.basepopup.BasePopupWindow

class GoalActivity : BaseTitleBarActivity(), LoadingListener {

    /**
     * Goal type used by the layout and by saving: 1 means duration and 2 means calories.
     */
    private var currentType = 1
    private lateinit var vm: MineVM
    lateinit var vb: ActivityGoalBinding

    override fun bindLayout(): View {
        vb = ActivityGoalBinding.inflate(layoutInflater)
        return vb.root
    }

    override fun setTitle(): String {
        return "Goal"
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so the fields are refilled from the view model each time the screen
        // becomes visible.
        getData()
    }

    private fun getData() {
        vm.getUserGoal(success = {
            it?.let {
                if (it.goalType == 1) {
                    // goalValue is in seconds
                    var min = it.goalValue / 60
                    var hour = 0
                    if (min >= 60) {
                        hour = min / 60
                        min %= 60
                    }
                    vb.tvHour.text = hour.toString()
                    vb.tvMin.text = min.toString()
                    vb.tvCalorie.text = "0"
                    // Checking a radio button fires the group listener, which switches the layout
                    // and currentType to match the loaded goal.
                    vb.rbDuration.isChecked = true
                    vb.rbCalorie.isChecked = false
                    vb.sbSeek.progress = 0
                } else if (it.goalType == 2) {
                    vb.tvHour.text = "0"
                    vb.tvMin.text = "0"
                    vb.tvCalorie.text = it.goalValue.toString()
                    // The seek bar moves in steps of 100 calories, so 2350 sets progress 23
                    // because integer division drops the remainder.
                    vb.sbSeek.progress = it.goalValue / 100
                    vb.rbDuration.isChecked = false
                    vb.rbCalorie.isChecked = true
                }
            }
        })
    }

    override fun initViews() {
        vm = ViewModelProvider(this).get(MineVM::class.java)
        vm.init(this)

        updateLayout(1)

        vb.rgGroup.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == vb.rbDuration.id) {
                updateLayout(1)
            } else if (checkedId == vb.rbCalorie.id) {
                updateLayout(2)
            }
        }

        vb.clHour.setClickWithTrigger { showDurationPopup(0) }
        vb.clMin.setClickWithTrigger { showDurationPopup(1) }
        vb.clCalorie.setClickWithTrigger { showCaloriePopup() }
        vb.btnSave.setClickWithTrigger { saveGoal() }

        vb.sbSeek.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Each seek step stands for 100 calories, so progress 7 shows 700.
                vb.tvCalorie.text = (progress * 100).toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })
    }

    private fun saveGoal() {
        var value = 0
        if (currentType == 1) {
            // Duration is saved in seconds, the same unit getData splits: 1 hour 30 minutes gives
            // 3600 + 1800 = 5400.
            value += vb.tvHour.text.toString().toInt() * 60 * 60
            value += vb.tvMin.text.toString().toInt() * 60
        } else {
            // toInt throws if the text is not a whole number.
            value = vb.tvCalorie.text.toString().toInt()
        }
        vm.updateUserGoal(currentType, value, success = {
            toast("Save success")
            finish()
        })
    }

    private fun showCaloriePopup() {
        val current = vb.tvCalorie.text.toString()
        val popup = GoalCaloriePopup(this, current)
        popup.addCallback(object : OnChooseCallback {
            override fun onChoose(value: String) {
                vb.tvCalorie.text = value
                // A choice of "450" sets progress 4.
                vb.sbSeek.progress = if (value.toInt() == 0) 0 else value.toInt() / 100
            }
        })
        popup.showPopupWindow(vb.clCalorie)
    }

    private fun showDurationPopup(type: Int) {
        // Type 0 edits the hour field and type 1 edits the minute field; the same type picks the
        // anchor view and the field the choice is written to.
        val current = if (type == 0) vb.tvHour.text.toString() else vb.tvMin.text.toString()
        val popup = GoalDurationPopup(this, current, type)
        popup.setPopupGravityMode(
            BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,
            BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR
        )
        // Opens the picker below its anchor, lined up with the anchor's left edge.
        popup.popupGravity = Gravity.BOTTOM or Gravity.LEFT
        popup.addCallback(object :
            OnChooseCallback {
            override fun onChoose(value: String) {
                if (type == 0) {
                    vb.tvHour.text = value
                } else if (type == 1) {
                    vb.tvMin.text = value
                }
            }
        })
        popup.showPopupWindow(if (type == 0) vb.clHour else vb.clMin)
    }

    /**
     * Called from initViews and from the radio listener, so the visible section and the saved type
     * always change together.
     */
    private fun updateLayout(type: Int) {
        currentType = type
        vb.llExerciseDuration.visibility = if (currentType == 1) View.VISIBLE else View.GONE
        vb.llCalorie.visibility = if (currentType == 2) View.VISIBLE else View.GONE
    }

    /**
     * This activity is passed to vm.init, and these two methods forward to the base activity's
     * loading indicator.
     */
    override fun showLoadingDialog() {
        showLoading()
    }

    override fun hideLoadingDialog() {
        hideLoading()
    }
}
