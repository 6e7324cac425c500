/*
 * Workout results dialog showing duration, calories, points and a food comparison. It closes
 * either when the finish button is pressed or automatically after five seconds. Both exits call
 * OneBtnCallback.onClickBtn and dismiss, and the pending timer is disposed so that only one of
 * them runs.
 */
package com.pelvitro.android.tuda.dialog

import android.content.Context
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.pelvitro.android.common.dialog.BaseDialog
import com.pelvitro.android.common.kotlins.setClickWithTrigger
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.callback.OneBtnCallback
import com.pelvitro.android.tuda.model.result.EndSportEntity
import com.pelvitro.android.tuda.utils.GlideUtils
import com.pelvitro.android.tuda.utils.StringUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 运动结束-结果 黑屏弹窗
 */
class EndSportBlackDialog(context: Context, var endSportEntity: EndSportEntity) :
    BaseDialog(context) {
    private var callback: OneBtnCallback? = null

    fun addCallback(oneBtnCallback: OneBtnCallback) {
        this.callback = oneBtnCallback
    }

    override fun bindView(): Int {
        return R.layout.dialog_end_sport_black
    }

    /**
     * Pending auto-close task scheduled in initView. releaseDis disposes it while it is still
     * active.
     */
    private var timerDis: Disposable? = null

    override fun initView() {
        setCancelable(false)
        val tvDuration = findViewById<TextView>(R.id.tvDuration)
        val tvCalorie = findViewById<TextView>(R.id.tvCalorie)
        val tvUnit = findViewById<TextView>(R.id.tvUnit)
        val ivFood = findViewById<ImageView>(R.id.ivFood)
        val tvFood = findViewById<TextView>(R.id.tvFood)
        val tvStar = findViewById<TextView>(R.id.tvStar)
        val btnFinish = findViewById<Button>(R.id.btnFinish)
        // Disposing the timer first keeps the auto-close from firing a second onClickBtn after
        // this tap.
        btnFinish.setClickWithTrigger {
            releaseDis()
            callback?.onClickBtn()
            dismiss()
        }
        // The same number string is both the format argument and the substring passed to
        // getSpanString, so the two must be built the same way to match.
        val durationTip = context.getString(
            R.string.end_sport_duration,
            (endSportEntity.duration / 60).toString()
        )
        tvDuration.text = StringUtils.getSpanString(
            durationTip,
            (endSportEntity.duration / 60).toString(),
            "#FFCF2121",
            22
        )
        val calorieTip = context.getString(
            R.string.end_sport_calorie,
            endSportEntity.calorie.toString()
        )
        tvCalorie.text = StringUtils.getSpanString(
            calorieTip,
            endSportEntity.calorie.toString(),
            "#FFCF2121",
            22
        )
        val starTip = context.getString(
            R.string.end_sport_star,
            endSportEntity.integral.toString()
        )
        tvStar.text = StringUtils.getSpanString(
            starTip,
            endSportEntity.integral.toString(),
            "#FFCF2121",
            22
        )
        tvUnit.text = "≈ ${endSportEntity.foodUnit}"
        GlideUtils.loadImage(ivFood, endSportEntity.foodImageUrl)
        // foodCount is shown with an X prefix, so a count of 3 becomes "X3".
        tvFood.text = "X${endSportEntity.foodCount}"

        //倒计时
        timerDis = AndroidSchedulers.mainThread().scheduleDirect({
            callback?.onClickBtn()
            dismiss()
        }, 5, TimeUnit.SECONDS)
    }

    /**
     * Dialog.onStop runs on dismiss, so any exit, including a dismissal from outside this class,
     * cancels a still-pending timer.
     */
    override fun onStop() {
        super.onStop()
        releaseDis()
    }

    private fun releaseDis() {
        timerDis?.let {
            if (it.isDisposed.not()) {
                it.dispose()
            }
        }
    }
}
