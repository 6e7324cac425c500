/*
 * Hosts the four main tabs (discover, training, course, mine) in a ViewPager2 and keeps the bottom
 * tab bar in step with it. One private index chooses the tab. Each click listener and the public
 * changeToTreadmill and changeToPower methods set that index and then call changeIndex, which
 * restyles every tab and moves the pager. Swiping is switched off, so changeIndex is the only path
 * that changes the page. From initViews until onDestroy it listens on EventBus, sending the user
 * to login on a token error and showing a toast on a server error.
 */
package com.pelvitro.android.tuda.ui.home

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Typeface
import android.util.Log
import android.view.View
import com.pelvitro.android.common.activity.BaseFullActivity
import com.pelvitro.android.common.kotlins.toast
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.app.TudaApp
import com.pelvitro.android.tuda.databinding.ActivityHomeBinding
import com.pelvitro.android.tuda.event.CommonEvent
import com.pelvitro.android.tuda.net.model.ResultCode
import com.pelvitro.android.tuda.ui.course.CourseFragment
import com.pelvitro.android.tuda.ui.discover.DiscoverFragment
import com.pelvitro.android.tuda.ui.login.LoginActivity
import com.pelvitro.android.tuda.ui.mine.MineFragment
import com.pelvitro.android.tuda.ui.training.TrainingFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 主界面入口，包括TAB切换
 */
class HomeActivity : BaseFullActivity() {

    private val TAG = HomeActivity::class.java.simpleName
    /**
     * Assigned in bindLayout; initViews and changeIndex both read it, so bindLayout must have run
     * before either of them.
     */
    private lateinit var vb: ActivityHomeBinding

    /**
     * 功能选择tab
     * 0: 功率车
     * 1: 跑步机
     */
    var trainingIndex = -1

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
        }
    }

    override fun bindLayout(): View {
        vb = ActivityHomeBinding.inflate(layoutInflater)
        setWhiteTheme()
        return vb.root
    }

    /**
     * The order must match the tab indexes 0 to 3 used by the click listeners and changeIndex,
     * because index is used directly as the pager position.
     */
    private val fragments = arrayListOf(
        DiscoverFragment.instance,
        TrainingFragment.instance,
        CourseFragment.instance,
        MineFragment.instance
    )

    override fun initViews() {
        registerEventBus()
        vb.mMainViewPager.adapter = MainFragmentAdapter(this, fragments)
        vb.mMainViewPager.currentItem = 0
        // With swiping disabled, the page can only change through changeIndex, so the tab bar
        // cannot drift from the page shown.
        vb.mMainViewPager.isUserInputEnabled = false
        // Styles the bar for the starting index 0 before any tab is clicked.
        changeIndex()
        vb.llTabDiscover.setOnClickListener {
            index = 0
            changeIndex()
        }

        vb.llTabTran.setOnClickListener {
            index = 1
            changeIndex()
        }

        vb.llTabCourse.setOnClickListener {
            index = 2
            changeIndex()
        }

        vb.llTabMine.setOnClickListener {
            index = 3
            changeIndex()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CommonEvent) {
        Log.d(TAG, "onEvent: ${event.code}")
        // Codes other than these two are only logged.
        when (event.code) {
            ResultCode.TOKEN_ERROR.code -> {
                // Clears the stored basic info, then opens the login screen.
                TudaApp.updateBasicInfo(null)
                LoginActivity.startLogin(this)
            }
            ResultCode.SERVER_ERROR.code -> {
                toast(ResultCode.SERVER_ERROR.message)
            }
        }
    }

    /**
     * Both methods switch to the training tab at position 1 and differ only in trainingIndex: 1
     * here and 0 in changeToPower.
     */
    fun changeToTreadmill() {
        index = 1
        trainingIndex = 1
        changeIndex()
    }

    fun changeToPower() {
        index = 1
        trainingIndex = 0
        changeIndex()
    }

    private var index = 0

    /**
     * Restyles all four tabs on every call, not just the old and new ones. For example, index 2
     * selects the course icon, makes its text black and bold, greys and unbolds the other three,
     * and then shows pager page 2.
     */
    private fun changeIndex() {
        vb.ivTabDiscover.isSelected = index == 0
        vb.ivTabTran.isSelected = index == 1
        vb.ivTabCourse.isSelected = index == 2
        vb.ivTabMine.isSelected = index == 3

        vb.tvTabDiscover.setTextColor(
            if (index == 0) resources.getColor(R.color.black) else resources.getColor(
                R.color.base_text_un_selected
            )
        )
        vb.tvTabDiscover.setTypeface(null, if (index == 0) Typeface.BOLD else Typeface.NORMAL)
        vb.tvTabTran.setTextColor(
            if (index == 1) resources.getColor(R.color.black) else resources.getColor(
                R.color.base_text_un_selected
            )
        )
        vb.tvTabTran.setTypeface(null, if (index == 1) Typeface.BOLD else Typeface.NORMAL)
        vb.tvTabCourse.setTextColor(
            if (index == 2) resources.getColor(R.color.black) else resources.getColor(
                R.color.base_text_un_selected
            )
        )
        vb.tvTabCourse.setTypeface(null, if (index == 2) Typeface.BOLD else Typeface.NORMAL)
        vb.tvTabMine.setTextColor(
            if (index == 3) resources.getColor(R.color.black) else resources.getColor(
                R.color.base_text_un_selected
            )
        )

        vb.tvTabMine.setTypeface(null, if (index == 3) Typeface.BOLD else Typeface.NORMAL)
        vb.mMainViewPager.currentItem = index

    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "onDestroy")
        // Pairs with registerEventBus in initViews.
        unregisterEventBus()
    }

    companion object {
        fun startHome(context: Context) {
            val intent = Intent(context, HomeActivity::class.java)
            // NEW_TASK lets a non-activity context start this screen, and CLEAR_TASK removes the
            // activities already in the task, so Home becomes its root.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(intent)
        }
    }
}
