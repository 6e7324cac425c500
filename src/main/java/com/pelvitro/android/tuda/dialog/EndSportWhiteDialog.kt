/*
 * Shows an end-of-workout summary built from an EndSportEntity: duration, calorie and star values
 * are highlighted inside formatted strings, followed by a food equivalent image and count. The
 * dialog cannot be cancelled. It closes either when the finish button is tapped or when a
 * five-second main-thread timer fires, and both paths call the optional callback before
 * dismissing. The timer handle is kept in a field so the button handler and onStop can dispose it.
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

class EndSportWhiteDialog(context: Context, var endSportEntity: EndSportEntity):BaseDialog(context) {
    /**
     * Optional; if it is never set, both closing paths just dismiss.
     */
    private var callback:OneBtnCallback? = null
    fun addCallback(oneBtnCallback:OneBtnCallback) {
        this.callback = oneBtnCallback
    }

    /**
     * Handle to the pending auto-close task; it stays null until initView schedules it.
     */
    private var timerDis:Disposable? = null
    override fun initView() {
        this.setCancelable(false)
        val tvDuration = findViewById<TextView>(R.id.tvDuration)
        val tvCalorie = findViewById<TextView>(R.id.tvCalorie)
        val tvUint = findViewById<TextView>(R.id.tvUnit)
        val ivFood = findViewById<ImageView>(R.id.ivFood)
        val tvFooCount = findViewById<TextView>(R.id.tvFood)
        val tvStar = findViewById<TextView>(R.id.tvStar)
        val btnFinish = findViewById<Button>(R.id.btnFinish)

        // Disposing the timer first stops it from calling the callback a second time after the
        // button already has.
        btnFinish.setClickWithTrigger {
            releaseDis()
            callback?.onClickBtn()
            dismiss()
        }
        // The raw duration is divided by 60 before display, so 300 becomes "5". The same text is
        // passed again so getSpanString can style just that number.
        var duration = (endSportEntity.duration / 60).toString()
        tvDuration.text = StringUtils.getSpanString(context.getString(R.string.end_sport_duration,duration),
            duration,"#FFCF2121",22 )
        var calorie = endSportEntity.calorie.toString()
        tvCalorie.text = StringUtils.getSpanString(
                context.getString(R.string.end_sport_calorie,calorie),calorie,"#FFCF2121",22 )
        val star = endSportEntity.integral.toString()
        tvStar.text = StringUtils.getSpanString(
            context.getString(R.string.end_sport_star,star),star,"#FFCF2121",22 )
        tvUint.text = "≈ "+endSportEntity.foodUnit
        GlideUtils.loadImage(ivFood,endSportEntity.foodImageUrl)
        tvFooCount.text = "X"+endSportEntity.foodCount
        // Finish automatically after 5 seconds
        timerDis = AndroidSchedulers.mainThread().scheduleDirect({
            callback?.onClickBtn()
            dismiss()
        }, 5L,TimeUnit.SECONDS)

    }

    /**
     * Covers closings that do not go through the button, so a pending timer cannot fire after the
     * dialog stops.
     */
    override fun onStop() {
        super.onStop()
        releaseDis()
    }
    private fun releaseDis() {
        if(timerDis!=null && !timerDis!!.isDisposed) {
            timerDis!!.dispose()
        }
    }

    override fun bindView(): Int {
        return R.layout.dialog_end_sport_white
    }
}
