/*
 * Shows a paged list of training courses, filtered by the type and equipment type from the launch
 * intent, and loads each page through TrainingVM into a RecyclerView with pull-to-refresh and
 * load-more. pageNum is the shared paging state: onStart and refresh reset it to 1, load-more
 * raises it, and loadData captures it so that stale or failed answers can be told apart. Tapping a
 * course fetches its detail, finds the local media file or downloads it in a dialog, checks the
 * BLE device for the course's equipment type, and then opens the matching music or video screen.
 * For treadmill courses, three BLE requests must succeed in order within a timeout before that
 * screen opens.
 */
package com.pelvitro.android.tuda.ui.training

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.clj.fastble.exception.BleException
import com.pelvitro.android.common.activity.BaseTitleBarActivity
import com.pelvitro.android.common.callback.OnTimerCallback
import com.pelvitro.android.common.kotlins.toast
import com.pelvitro.android.common.utils.ToastUtils
import com.pelvitro.android.tuda.ble.BlePower1Manager
import com.pelvitro.android.tuda.ble.BlePower2Manager
import com.pelvitro.android.tuda.ble.BleTreadmillManager
import com.pelvitro.android.tuda.callback.DownloadCallback
import com.pelvitro.android.tuda.common.CourseDecoration
import com.pelvitro.android.tuda.databinding.ActivityCourseListBinding
import com.pelvitro.android.tuda.dialog.DownloadingDialog
import com.pelvitro.android.tuda.model.result.CourseControlsTreadMillEntity
import com.pelvitro.android.tuda.model.result.CourseDetailEntity
import com.pelvitro.android.tuda.model.result.CourseEntity
import com.pelvitro.android.tuda.ui.course.CourseAdapter
import com.pelvitro.android.tuda.ui.training.power.PowerMusicActivity
import com.pelvitro.android.tuda.ui.training.power.PowerVideoActivity
import com.pelvitro.android.tuda.ui.training.treadmill.MusicPlayActivity
import com.pelvitro.android.tuda.ui.training.treadmill.VideoPlayActivity
import com.pelvitro.android.tuda.utils.FileUtils
import com.pelvitro.android.tuda.viewmodel.listener.LoadingListener
import com.pelvitro.android.tuda.viewmodel.training.TrainingVM

class CourseListActivity : BaseTitleBarActivity(), LoadingListener, OnItemClickListener {

    private lateinit var vb: ActivityCourseListBinding
    private lateinit var vm: TrainingVM
    private lateinit var adapter: CourseAdapter

    /**
     * The same list instance goes to the adapter's constructor and to setNewInstance, so clearing
     * or appending to it changes what the adapter shows.
     */
    private val data = mutableListOf<CourseEntity>()
    /**
     * Both defaults match the fallbacks used when bindLayout reads the intent extras.
     */
    private var type = 1
    private var equipmentType = 2
    private var pageNum = 1
    /**
     * Also the threshold for the end of the list: a page holding fewer than 10 items marks that no
     * more data exists.
     */
    private var pageSize = 10
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation ==  Configuration.ORIENTATION_LANDSCAPE) {
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
        }
    }

    companion object {
        /**
         * The extra keys written here must match the keys that bindLayout reads back.
         */
        fun startList(context: Context, equipmentType: Int, type: Int) {
            val intent = Intent(context, CourseListActivity::class.java)
            intent.putExtra("equipmentType", equipmentType)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    /**
     * The list is reloaded from page 1 each time the screen becomes visible.
     */
    override fun onStart() {
        // vb, vm and adapter are lateinit, so bindLayout and initViews must have run before this
        // point.
        super.onStart()
        pageNum = 1
        // Re-enables load-more in case an earlier short page had switched it off.
        vb.refreshLayout.setNoMoreData(false)
        loadData()
    }

    private fun loadData() {
        val page = pageNum
        vm.getCourseList(page, pageSize, type, equipmentType, result@{
            // A page answered after the list restarted from page 1 is dropped.
            if (page != pageNum) return@result
            if (it != null) {
                // Only page 1 replaces the list; every later page is appended to it.
                if (page == 1) data.clear()
                data.addAll(it)
                adapter.setNewInstance(data)
                adapter.notifyDataSetChanged()
                // size of the loaded page decides whether more pages exist
                updateRefresh(true, it.size)
            } else {
                // A null result counts as an empty success, so size 0 < pageSize ends paging with
                // no more data.
                updateRefresh(true, 0)
            }
        }, {
            // A failed later page is requested again on the next load-more.
            if (page > 1 && page == pageNum) pageNum -= 1
            updateRefresh(false, 0)
        })
    }

    /**
     * Finishes whichever indicator is running; on a load started by onStart no refresh gesture is
     * active, so the load-more branch is taken.
     */
    private fun updateRefresh(isSuccess: Boolean, size: Int) {
        if (isSuccess) {
            // The third argument means no more data: 7 items with pageSize 10 gives true, while 10
            // items gives false, so a last page that is exactly full needs one more empty request
            // to end paging.
            if (vb.refreshLayout.isRefreshing) vb.refreshLayout.finishRefresh(100, true, size < pageSize)
            else vb.refreshLayout.finishLoadMore(100, true, size < pageSize)
        } else {
            if (vb.refreshLayout.isRefreshing) vb.refreshLayout.finishRefresh(false)
            else vb.refreshLayout.finishLoadMore(false)
        }
    }

    override fun bindLayout(): View {
        // The extras are read here because this runs before initViews and onStart, which use them.
        type = intent.getIntExtra("type", 1)
        equipmentType = intent.getIntExtra("equipmentType", 2)
        vb = ActivityCourseListBinding.inflate(layoutInflater)
        return vb.root
    }

    override fun initViews() {
        vm = ViewModelProvider(this)[TrainingVM::class.java]
        vm.init(this)

        adapter = CourseAdapter(com.pelvitro.android.tuda.R.layout.item_course_list, data)
        vb.rvList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        vb.rvList.adapter = adapter
        vb.rvList.addItemDecoration(CourseDecoration())
        adapter.setOnItemClickListener(this)

        vb.refreshLayout.setOnRefreshListener {
            pageNum = 1
            loadData()
        }
        vb.refreshLayout.setOnLoadMoreListener {
            // The page is raised before the request, and the failure handler in loadData lowers it
            // again.
            pageNum += 1
            loadData()
        }
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun hideLoadingDialog() {
        hideLoading()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The listener receives a generic BaseQuickAdapter, so the check gives typed access to the
        // CourseEntity at that position.
        if (adapter is CourseAdapter) {
            getCourseDetail(adapter.getItem(position))
        }
    }

    fun getPower(type: Int, path: String, courseId: String) {
        // A power course needs either power device to be connected; otherwise this list screen
        // closes.
        if (!BlePower1Manager.hasPower() && !BlePower2Manager.hasPower()) {
            toast(this, "Please connect device first!")
            finish()
        } else {
            val musicIntent = if (type == 1) {
                PowerMusicActivity.getMusicIntent(this, path, courseId)
            } else {
                PowerVideoActivity.getVideoIntent(this, path, courseId)
            }
            // For power courses the intent is stored and also started at once.
            jumpIntent = musicIntent
            startActivity(musicIntent)
        }
    }

    fun getTreadmill(type: Int, path: String, courseId: String, courseControls: List<CourseControlsTreadMillEntity>?) {
        if (!BleTreadmillManager.hasTreadmill()) {
            toast(this, "Please connect device first!")
            finish()
        } else {
            // The intent is only stored here; startTreadmill launches it after the BLE sequence
            // succeeds.
            jumpIntent = if (type == 1) {
                MusicPlayActivity.getMusicIntent(this, path, courseId, courseControls)
            } else {
                VideoPlayActivity.getVideoIntent(this, path, courseId, courseControls)
            }
            startTreadmill()
        }
    }

    private fun getCourseDetail(entity: CourseEntity) {
        vm.getCourseDetail(entity.id, {
            if (it != null) {
                // A mediumType of 1 selects a music file and any other value selects a video; an
                // empty or null path sends the course to the download dialog.
                val path = if (it.mediumType == 1) FileUtils.getMusicFilePath(this, it.mediumName)
                else FileUtils.getVideoFilePath(this, it.mediumName)
                if (TextUtils.isEmpty(path)) {
                    showDownloadDialog(it)
                } else {
                    if (entity.equipmentType == 1) getPower(it.mediumType, path!!, it.id)
                    else getTreadmill(it.mediumType, path!!, it.id, it.courseControlsTreadMillVOList)
                }
            }
        })
    }

    /**
     * Written by getPower and getTreadmill before startTreadmill reads it on success.
     */
    var jumpIntent: Intent? = null
    private fun startTreadmill() {
        showLoading("")
        // If no step of the sequence stops the timer first, the timeout hides the loading view and
        // shows a toast.
        startTimeoutTimer(object : OnTimerCallback {
            override fun onTimeout() {
                hideLoading()
                ToastUtils.showToast("getState Timeout")
            }
        })
        // The sequence is control, then pause/stop, then start/resume; each step is sent only
        // after the one before it succeeds, and any failure stops the timer and shows a toast, so
        // no later step runs.
        BleTreadmillManager.requestControl(object : BleTreadmillManager.OnTreadmillCallback {
            override fun onSuccess() {
                // Blocks whichever thread delivered the callback for 100 ms, so consecutive
                // commands are spaced apart.
                Thread.sleep(100)
                BleTreadmillManager.requestPauseOrStop(true, object : BleTreadmillManager.OnTreadmillCallback {
                    override fun onSuccess() {
                        Thread.sleep(100)
                        BleTreadmillManager.requestStartOrResume(object : BleTreadmillManager.OnTreadmillCallback {
                            override fun onSuccess() {
                                stopTimeout()
                                // startActivity is posted to the main thread because this callback
                                // is not guaranteed to run there.
                                runOnUiThread {
                                    stopTimeout()
                                    jumpIntent?.let {
                                        // Adds a "timer" extra of 5 to the stored intent just
                                        // before it is started.
                                        it.putExtra("timer", 5)
                                        startActivity(it)
                                    }
                                }
                            }

                            override fun onFail(exception: BleException) {
                                stopTimeout()
                                ToastUtils.showToast("Start fail")
                            }
                        })
                    }

                    override fun onFail(exception: BleException) {
                        stopTimeout()
                        ToastUtils.showToast("Start fail")
                    }
                })
            }

            override fun onFail(exception: BleException) {
                stopTimeout()
                ToastUtils.showToast("request Control fail")
            }
        })
    }

    private fun showDownloadDialog(entity: CourseDetailEntity) {
        // On success the dialog hands back the downloaded path, and the flow continues exactly as
        // it does when the file already exists.
        val dialog = DownloadingDialog(this, entity)
        dialog.addCallback(object : DownloadCallback {
            override fun onSuccess(path: String) {
                if (entity.equipmentType == 1) getPower(entity.mediumType, path, entity.id)
                else getTreadmill(entity.mediumType, path, entity.id, entity.courseControlsTreadMillVOList)
            }

            override fun onFail(error: String) {
                toast(this@CourseListActivity, "Download file error:$error")
            }

        })
        dialog.show()
    }

    override fun setTitle(): String {
        return "Training"
    }
}
