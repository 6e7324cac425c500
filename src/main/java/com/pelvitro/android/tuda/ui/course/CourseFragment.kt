/*
 * Shows a paged course list beside a column of course categories, and launches a bike or treadmill
 * training screen for a tapped course. A resume fetches the categories through
 * vm.getCourseCategory, then autoFresh asks for one page of courses for the selected category and
 * the three filter values, fills `data`, and closes the refresh layout through updateRefresh.
 * pageNum is shared by these steps: refresh, filter changes and category taps set it to 1,
 * load-more raises it, and each response is checked against it. Tapping a course fetches its
 * detail and downloads the media when no local path comes back, then checks the device connection
 * before launching; the treadmill path also runs a BLE start sequence under a timeout.
 */
package com.pelvitro.android.tuda.ui.course

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.clj.fastble.exception.BleException
import com.pelvitro.android.common.callback.OnTimerCallback
import com.pelvitro.android.common.fragment.BaseFragment
import com.pelvitro.android.common.kotlins.setClickWithTrigger
import com.pelvitro.android.common.lifecycle.LifecycleCallback
import com.pelvitro.android.common.utils.ToastUtils
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.ble.BlePower1Manager
import com.pelvitro.android.tuda.ble.BlePower2Manager
import com.pelvitro.android.tuda.ble.BleTreadmillManager
import com.pelvitro.android.tuda.callback.DownloadCallback
import com.pelvitro.android.tuda.common.CourseDecoration
import com.pelvitro.android.tuda.databinding.FragmentCourseBinding
import com.pelvitro.android.tuda.dialog.DownloadingDialog
import com.pelvitro.android.tuda.model.result.CourseCategoryEntity
import com.pelvitro.android.tuda.model.result.CourseControlsTreadMillEntity
import com.pelvitro.android.tuda.model.result.CourseDetailEntity
import com.pelvitro.android.tuda.model.result.CourseEntity
import com.pelvitro.android.tuda.popup.CourseFilterPopup
import com.pelvitro.android.tuda.popup.OnChoosePositionCallback
import com.pelvitro.android.tuda.ui.home.HomeActivity
import com.pelvitro.android.tuda.ui.training.power.PowerMusicActivity
import com.pelvitro.android.tuda.ui.training.power.PowerVideoActivity
import com.pelvitro.android.tuda.ui.training.treadmill.MusicPlayActivity
import com.pelvitro.android.tuda.ui.training.treadmill.VideoPlayActivity
import com.pelvitro.android.tuda.utils.FileUtils
import com.pelvitro.android.tuda.viewmodel.course.CourseVM
import com.pelvitro.android.tuda.viewmodel.listener.LoadingListener
import razerdp.basepopup.BasePopupWindow

/**
 * One fragment handles item clicks for both lists, implements LoadingListener for showing and
 * hiding loading, and receives lifecycle events through LifecycleCallback.
 */
@SuppressLint("NotifyDataSetChanged")
class CourseFragment : BaseFragment(), OnItemClickListener, LoadingListener, LifecycleCallback {

    // 伴生对象
    companion object {
        /**
         * A new fragment on each access, so no host's views or state pass to the next host.
         */
        val instance: CourseFragment get() = CourseFragment()
    }

    private lateinit var vb: FragmentCourseBinding
    private lateinit var vm: CourseVM
    /**
     * Course rows for the right-hand list: cleared when page 1 arrives, appended to on later
     * pages, and then handed to the adapter again.
     */
    private val data = mutableListOf<CourseEntity>()

    // TAB
    private lateinit var tabAdapter: CourseVerticalTabAdapter
    /**
     * Category rows for the left-hand list, replaced as a whole each time a non-empty category
     * list arrives.
     */
    private val tabData = mutableListOf<CourseCategoryEntity>()

    // REFRESH
    private lateinit var adapter: CourseAdapter
    /**
     * The 1-based page number that is requested next; responses compare their own page against it.
     */
    var pageNum = 1
    private var pageSize = 10

    // FILTER
    var difficulty = 0 //难度
    /**
     * Like difficulty and type, 0 means no filter and is sent to the request as null; other values
     * are what CourseFilterPopup reports.
     */
    var instument = 0 //器械
    var type = 0 //分类

    //跳转的主要参数
    var jumpIntent: Intent? = null

    override fun onLifeEvent(even: Lifecycle.Event) {
        when (even) {
            Lifecycle.Event.ON_RESUME -> {
                // Every resume fetches the categories again and reloads from page 1, which replaces the list.
                pageNum = 1
                getCourses()
            }

            else -> {
            }
        }
    }

    // 获取左侧列表
    private fun getCourses() {
        vm.getCourseCategory {
            // A null result leaves the tabs unchanged, and an empty list also keeps the old tabs
            // and requests no courses.
            it ?: return@getCourseCategory
            if (it.isNotEmpty()) {
                tabData.clear()
                tabData.addAll(it)
                tabAdapter.setNewInstance(tabData)
                tabAdapter.notifyDataSetChanged()

                // Loads courses for whichever tab the adapter reports as selected; if none is
                // selected, autoFresh ends the refresh as failed.
                autoFresh()
            }
        }
    }

    override fun bindingView(): View {
        // Registered before inflating, so that ON_RESUME reaches onLifeEvent and starts the first
        // load.
        registerLifecycle(this)
        vb = FragmentCourseBinding.inflate(layoutInflater)
        return vb.root
    }

    override fun initViews() {
        vm = ViewModelProvider(this).get(CourseVM::class.java)
        vm.init(this)

        //左侧滑动列表
        tabAdapter = CourseVerticalTabAdapter(R.layout.item_vertical_tab, tabData)
        vb.mTabList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        vb.mTabList.adapter = tabAdapter
        // The fragment listens to both adapters; onItemClick tells them apart by adapter type.
        tabAdapter.setOnItemClickListener(this)

        //右侧刷新列表
        adapter = CourseAdapter(R.layout.item_course, data)
        vb.rvList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        vb.rvList.adapter = adapter
        vb.rvList.addItemDecoration(CourseDecoration())
        adapter.setOnItemClickListener(this)
        // Pull-to-refresh restarts at page 1, so the response replaces the list.
        vb.srlRefresh.setOnRefreshListener {
            pageNum = 1
            autoFresh()
        }
        vb.srlRefresh.setOnLoadMoreListener {
            // The page is raised before the request; if it fails, the error callback in autoFresh
            // lowers it again, so the next load-more asks for the same page.
            pageNum++
            autoFresh()
        }
        //跳转至搜索
        vb.ivResearch.setOnClickListener {
            CourseResearchActivity.startResearch(requireContext(), null)
        }

        //难度筛选
        vb.clFilterDifficulty.setClickWithTrigger {
            // popType 0 is difficulty, 1 is instrument, and any other value is type;
            // showFilterPopup uses this mapping to pick the current value, the field to set and
            // the anchor.
            showFilterPopup(0)
        }
        //器械筛选
        vb.clFilterInstrument.setClickWithTrigger {
            showFilterPopup(1)
        }
        vb.clFilterType.setClickWithTrigger {
            showFilterPopup(2)
        }
    }

    private fun showFilterPopup(popType: Int) {
        val value = when (popType) {
            0 -> difficulty
            1 -> instument
            else -> type
        }
        // The popup opens with the current value for this popType.
        CourseFilterPopup(requireContext(), value, popType).apply {
            setPopupGravityMode(
                BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,
                BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR
            )
            // Opens under the tapped filter row, aligned to its left edge.
            setPopupGravity(Gravity.BOTTOM or Gravity.LEFT)
            addCallback(object : OnChoosePositionCallback {
                override fun onChoose(data: Int) {
                    when (popType) {
                        0 -> {
                            difficulty = data
                        }

                        1 -> {
                            instument = data
                        }

                        else -> {
                            // Qualified so that the assignment goes to the fragment's field from
                            // inside the popup's apply and callback scopes.
                            this@CourseFragment.type = data
                        }
                    }
                    // A new filter value restarts from page 1 so the list is replaced, and pages again.
                    pageNum = 1
                    // Clears any earlier "no more data" state so that load-more works again for
                    // the filtered list.
                    vb.srlRefresh.setNoMoreData(false)
                    autoFresh()
                }
            })

            val anchorView = when (popType) {
                0 -> vb.clFilterDifficulty
                1 -> vb.clFilterInstrument
                else -> vb.clFilterType
            }
            showPopupWindow(anchorView)
        }
    }

    override fun autoFresh() {
        // With no selected category no request is made; the spinner is closed as failed.
        val courseCategoryId = tabAdapter.getSelected() ?: run {
            updateRefresh(false, 0)
            return
        }
        // Turns 0 into null. For example, difficulty 0 sends null and difficulty 3 sends 3.
        val difficulty = if (this.difficulty == 0) {
            null
        } else {
            this.difficulty
        }
        val instument = if (this.instument == 0) {
            null
        } else {
            this.instument
        }
        val type = if (this.type == 0) {
            null
        } else {
            this.type
        }
        // Captures the page this request is for, so both callbacks can compare it with pageNum
        // when they run.
        val page = pageNum
        vm.getCourseList(
                page,
                pageSize,
                courseCategoryId.id,
                difficulty,
                instument,
                type,
                {
                    // A page answered after the list restarted from page 1 is dropped.
                    if (page != pageNum) return@getCourseList
                    // A null list counts as success with size 0, which is below pageSize and so
                    // marks the end of the data.
                    it ?: run {
                        updateRefresh(true, 0)
                        return@getCourseList
                    }
                    // Page 1 replaces the list and later pages append. For example, page 2 with 10
                    // rows makes 20 rows.
                    if (page == 1) {
                        data.clear()
                    }
                    data.addAll(it)
                    adapter.setNewInstance(data)
                    adapter.notifyDataSetChanged()
                    updateRefresh(true, it.size)
                }, {
            // Rolls back only the load-more step that failed. For example, if page 3 fails while
            // pageNum is still 3, pageNum drops to 2; if a refresh has already set pageNum to 1,
            // it stays at 1.
            if (page > 1 && page == pageNum) pageNum--
            updateRefresh(false, 0)
        })
    }

    private fun updateRefresh(
            success: Boolean,
            size: Int
    ) {
        // Whether refresh or load-more is finished depends on whether the header refresh is
        // running; in any other case load-more is finished.
        if (success) {
            // The third argument marks "no more data" when the count is below pageSize. For
            // example, a count of 7 with a pageSize of 10 ends loading more. The count passed here
            // is the size of this page, not the whole list size.
            if (vb.srlRefresh.isRefreshing) vb.srlRefresh.finishRefresh(100, true, size < pageSize)
            else vb.srlRefresh.finishLoadMore(100, true, size < pageSize)
        } else {
            if (vb.srlRefresh.isRefreshing) vb.srlRefresh.finishRefresh(false)
            else vb.srlRefresh.finishLoadMore(false)
        }
    }

    override fun onItemClick(
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
    ) {
        if (adapter is CourseAdapter) {
            // A course tap fetches that course's detail before any launch.
            getCourseDetail(adapter.getItem(position))
        } else if (adapter is CourseVerticalTabAdapter) {
            // Marks the tapped category as selected so that autoFresh requests courses for it.
            tabAdapter.setSelect(position)
            // Switching categories restarts from page 1, and the new list pages again.
            pageNum = 1
            vb.srlRefresh.setNoMoreData(false)
            autoFresh()
        }
    }

    // 获取课程详情  按课程对应器械类型启动训练
    private fun getCourseDetail(item: CourseEntity) {
        vm.getCourseDetail(item.id) {
            it ?: return@getCourseDetail
            // mediumType 1 resolves a music file path; any other value resolves a video path.
            val filepath =
                    if (it.mediumType == 1) FileUtils.getMusicFilePath(requireContext(), it.mediumName) else FileUtils.getVideoFilePath(
                        requireContext(),
                        it.mediumName
                    )
            // A null or empty path means the media is not stored yet; the download dialog
            // continues with the same launch once it reports a path.
            if (TextUtils.isEmpty(filepath)) {
                // 下载课程文件
                showDownloadDialog(it)
            } else {
                if (item.equipmentType == 1) {//1、sport bike  2、treadmill
                    getPower(it.mediumType, filepath!!, it.id)
                } else {
                    getTreadmill(
                            it.mediumType, filepath!!, it.id, it.courseControlsTreadMillVOList
                    )
                }
            }
        }
    }

    //Treadmill跑步机
    fun getTreadmill(
            type: Int,
            path: String,
            courseId: String,
            courseControls: List<CourseControlsTreadMillEntity>?
    ) {
        //判断跑步机是否连接上了
        if (!BleTreadmillManager.hasTreadmill()) {
            // Without a treadmill connection, the fragment asks the host to change to the
            // treadmill screen; the cast needs the host to be HomeActivity.
            showToast("Please connect device first!")
            (requireActivity() as HomeActivity).changeToTreadmill()
        } else {
            val intent = if (type == 1) {
                MusicPlayActivity.getMusicIntent(requireContext(), path, courseId, courseControls)
            } else {
                VideoPlayActivity.getVideoIntent(requireContext(), path, courseId, courseControls)
            }
            // Kept in a field because startTreadmill launches it later, from a BLE callback.
            jumpIntent = intent
            startTreadmill()
        }
    }

    //Power动感单车
    fun getPower(type: Int, path: String, courseId: String) {
        //判断其中一台是否连接上了
        if (!BlePower1Manager.hasPower() && !BlePower2Manager.hasPower()) {
            // A launch needs at least one of the two bike managers to report a connection.
            showToast("Please connect device first!")
            (requireActivity() as HomeActivity).changeToPower()
        } else {
            val intent = if (type == 1) {
                PowerMusicActivity.getMusicIntent(requireContext(), path, courseId)
            } else {
                PowerVideoActivity.getVideoIntent(requireContext(), path, courseId)
            }
            jumpIntent = intent
            // Bike sessions start at once, with no BLE step before the launch.
            startActivity(intent)
        }
    }

    // 启动跑步机
    private fun startTreadmill() {
        // Loading stays on screen until the timer runs out or the start sequence ends; the timeout
        // hides it and shows a toast.
        showLoading("")
        //定时检测验证结果
        startTimeoutTimer(object : OnTimerCallback {
            override fun onTimeout() {
                hideLoading()
                ToastUtils.showToast("getState Timeout")
            }
        })
        // The three requests are chained: control, then pause or stop with true, then start or
        // resume, each sent only after the previous one succeeds, with a 100 ms pause between
        // them. Any failure stops the timer and shows a toast.
        BleTreadmillManager.requestControl(object : BleTreadmillManager.OnTreadmillCallback {
            override fun onSuccess() {
                Thread.sleep(100)
                BleTreadmillManager.requestPauseOrStop(true, object : BleTreadmillManager.OnTreadmillCallback {
                    override fun onSuccess() {
                        Thread.sleep(100)
                        BleTreadmillManager.requestStartOrResume(object : BleTreadmillManager.OnTreadmillCallback {
                            override fun onSuccess() {
                                stopTimeout()
                                // The launch is moved onto the UI thread because it runs inside a
                                // BLE callback.
                                requireActivity().runOnUiThread {
                                    stopTimeout()
                                    jumpIntent?.apply {
                                        // The treadmill screen gets a "timer" extra of 5; bike
                                        // launches do not add it.
                                        putExtra("timer", 5)
                                        startActivity(this)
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

    // show downloading dialog 文件未下载显示下载窗口
    private fun showDownloadDialog(it: CourseDetailEntity) {
        val dialog = DownloadingDialog(requireContext(), it)
        dialog.addCallback(object : DownloadCallback {
            override fun onSuccess(path: String) {
                // The download path decides the equipment from the detail's equipmentType, while
                // the direct path uses the list item's equipmentType.
                if (it.equipmentType == 1) { //1、sport bike  2、treadmill
                    getPower(it.mediumType, path, it.id)
                } else {
                    getTreadmill(
                            it.mediumType, path, it.id, it.courseControlsTreadMillVOList
                    )
                }
            }

            override fun onFail(error: String) {
                showToast("Download file error:$error")
            }
        })
        dialog.show()
    }

    /**
     * LoadingListener calls are passed to BaseFragment's loading display.
     */
    override fun showLoadingDialog() {
        showLoading()
    }

    override fun hideLoadingDialog() {
        hideLoading()
    }
}
