/*
 * Runs the home "discover" tab: it fills a binding-based layout with today's and weekly or monthly
 * sport figures, a horizontal list of recommended articles, a banner text, a star count and a
 * cover image. autoFresh sends seven requests through DiscoverVM, and each success or failure
 * callback calls updateCount. When the seventh arrives, the loading indicator is hidden and a
 * survey prompt may be shown. autoFresh runs on every resume, on pull-to-refresh and when a
 * started activity returns RESULT_OK. The first resume also asks for bluetooth and reconnects a
 * stored watch.
 */
package com.pelvitro.android.tuda.ui.discover

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.pelvitro.android.common.fragment.BaseFragment
import com.pelvitro.android.common.kotlins.setClickWithTrigger
import com.pelvitro.android.common.lifecycle.LifecycleCallback
import com.pelvitro.android.common.utils.PermissionCallback
import com.pelvitro.android.common.utils.PropertyManager
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.app.TudaApp
import com.pelvitro.android.tuda.ble.BleWatchManager
import com.pelvitro.android.tuda.callback.TwoBtnCallback
import com.pelvitro.android.tuda.common.HomeRecommendDecoration
import com.pelvitro.android.tuda.databinding.FragmentDiscoverBinding
import com.pelvitro.android.tuda.dialog.SurveyTipDialog
import com.pelvitro.android.tuda.model.result.ConsultEntity
import com.pelvitro.android.tuda.model.result.CoverUrlResponse
import com.pelvitro.android.tuda.model.result.PublicPageResponse
import com.pelvitro.android.tuda.model.result.WeekMonthSportDataEntity
import com.pelvitro.android.tuda.ui.course.CourseResearchActivity
import com.pelvitro.android.tuda.ui.home.HomeActivity
import com.pelvitro.android.tuda.ui.mine.data.MyDataActivity
import com.pelvitro.android.tuda.ui.mine.star.StarRecordActivity
import com.pelvitro.android.tuda.utils.DateUtils
import com.pelvitro.android.tuda.utils.GlideUtils
import com.pelvitro.android.tuda.viewmodel.discover.DiscoverVM
import com.pelvitro.android.tuda.viewmodel.listener.LoadingListener
import com.pelvitro.android.tuda.viewmodel.listener.RequestCallback
import java.util.ArrayList

class DiscoverFragment : BaseFragment(), OnItemClickListener, LoadingListener, LifecycleCallback {

    /**
     * Created in initViews, which must run before autoFresh or any click handler uses it.
     */
    private lateinit var vm : DiscoverVM

    /**
     * Counts finished requests, not rounds: it is not tied to one autoFresh call and only resets
     * when it reaches seven.
     */
    private var count = 0

    private var launcher : ActivityResultLauncher<Intent>? = null

    private lateinit var vb : FragmentDiscoverBinding

    private lateinit var recommendAdapter : HomeRecommendAdapter
    /**
     * Holds one entry per statistic type and stays null until the week and month request returns.
     */
    private var weekMonthSportData : List<WeekMonthSportDataEntity>? = null
    /**
     * 1 selects the week entry and 2 the month entry; -1 only until initViews selects week.
     */
    private var currentStatisticType = -1
    /**
     * The same list object is passed to the adapter, so clearing and refilling it changes what the
     * adapter shows.
     */
    private val recommendData : MutableList<ConsultEntity> = ArrayList()


    override fun bindingView(): View? {
        // Registers before inflating so that onLifeEvent receives ON_RESUME, which starts the
        // first data load.
        registerLifecycle(this)
        vb = FragmentDiscoverBinding.inflate(layoutInflater)
        return vb.root
    }

    override fun initViews() {
        vm = ViewModelProvider(this).get(DiscoverVM::class.java)
        // Passes the fragment as the LoadingListener, so the view model can show and hide the
        // loading indicator through it.
        vm.init(this)
        val currentDate = DateUtils.getCurrentDate()
        // Builds a date such as "Mon 5/12/2024" from the parts that DateUtils returns.
        vb.tvDate.text = currentDate.week + " " + currentDate.month +"/" + currentDate.day +"/" + currentDate.year
        recommendAdapter = HomeRecommendAdapter(R.layout.item_home_recommend, recommendData)
        vb.rvRecommendList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        vb.rvRecommendList.adapter = recommendAdapter
        vb.rvRecommendList.addItemDecoration(HomeRecommendDecoration())
        recommendAdapter.setOnItemClickListener(this)
        // Data is not loaded yet, so this only highlights the week tab; the figures appear when
        // the week and month request calls back.
        freshStatisticData(1)
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                autoFresh()
            }
        }
        vb.llDate.setClickWithTrigger {
            startActivity(Intent(requireContext(), MyDataActivity::class.java))
        }
        vb.llStar.setClickWithTrigger {
            startActivity(Intent(requireContext(), StarRecordActivity::class.java))
        }
        vb.tvStatisticWeek.setOnClickListener {
            freshStatisticData(1)
        }
        vb.tvStatisticMonth.setOnClickListener {
            freshStatisticData(2)
        }
        vb.ivStartExercising.setClickWithTrigger {
            (requireActivity() as HomeActivity).changeToTreadmill()
        }
        vb.tvBanner.setClickWithTrigger {
        }
        vb.tvRecommendMore.setClickWithTrigger {
            startActivity(Intent(requireContext(), RecommendListActivity::class.java))
        }
        vb.swipeFresh.setOnRefreshListener {
            // Stops the swipe spinner at once and relies on the loading indicator that autoFresh
            // shows instead.
            vb.swipeFresh.isRefreshing = false
            autoFresh()
        }
    }

    private fun getBannerData() {
        vm.getPublicPage(4, true, object : RequestCallback<PublicPageResponse> {
            override fun onSuccess(data: PublicPageResponse?) {
                if (data != null) {
                    startActivity(Intent(Intent.ACTION_VIEW , Uri.parse(data.publicValue)))
                }
            }
            override fun onFail(msg: String) {}
        })
    }

    /**
     * A null type keeps the current tab, which lets a data refresh redraw it without changing the
     * selection.
     */
    private fun freshStatisticData(type : Int?) {
        if (type != null) {
            currentStatisticType = type
        }
        vb.tvStatisticWeek.isSelected = currentStatisticType == 1
        vb.tvStatisticMonth.isSelected = currentStatisticType == 2
        // If no entry matches the selected type, getWeekMonthEntity returns null and the previous
        // figures stay on screen.
        if (weekMonthSportData != null) {
            getWeekMonthEntity()?.let {
                vb.tvCupsTitle.text = "≈ " + it.foodUnit
                vb.tvDataCalorie.text = it.sportExpend.toString()
                // Duration is divided by 60 before display; if it is an integer, 150 becomes "2".
                vb.tvDataDuration.text = (it.sportDuration / 60).toString()
                GlideUtils.loadImage(vb.ivFood, it.foodImageUrl)
                vb.tvDataCup.text = "X" + it.foodCount
            }
        }
    }

    /**
     * Returns the first entry whose queryType equals currentStatisticType, or null when the list
     * is null, empty or has no match.
     */
    private fun getWeekMonthEntity() : WeekMonthSportDataEntity? {
        if (weekMonthSportData == null || weekMonthSportData!!.isEmpty()) {
            return null;
        }
        for (entity in weekMonthSportData!!) {
            if (entity.queryType == currentStatisticType) {
                return entity;
            }
        }
        return null;
    }

    override fun autoFresh() {
        // Shown once per call and hidden by updateCount after seven callbacks, whether they
        // succeed or fail.
        showLoading()
        vm.getCoverUrl(1, object : RequestCallback<CoverUrlResponse> {
            override fun onSuccess(data: CoverUrlResponse?) {
                updateCount()
                if (data != null) {
                    // An empty or null cover URL keeps the image already shown.
                    if (!TextUtils.isEmpty(data.coverUrl)) {
                        GlideUtils.loadImage(vb.ivStartExercising, data.coverUrl)
                    }
                }
            }

            override fun onFail(msg: String) {
                updateCount()
            }
        })
        vm.getConsultList(1,10, object : RequestCallback<List<ConsultEntity>> {
            override fun onSuccess(data: List<ConsultEntity>?) {
                updateCount()
                // A null list keeps the old recommendations instead of clearing them.
                if (data != null) {
                    recommendData.clear()
                    recommendData.addAll(data)
                    recommendAdapter.setNewInstance(recommendData)
                    recommendAdapter.notifyDataSetChanged()
                }
            }

            override fun onFail(msg: String) {
                updateCount()
            }
        })
        vm.getPublicPage(1, false, object : RequestCallback<PublicPageResponse>{
            override fun onSuccess(data: PublicPageResponse?) {
                updateCount()
                if (data != null) {
                    vb.tvBanner.text = data.publicValue
                }
            }

            override fun onFail(msg: String) {
                updateCount()
            }
        })
        vm.getUserIntegral({
            updateCount()
            if (it != null) {
                vb.tvStar.text = "Star:" + it.integralCount
            }
        }, {
            updateCount()
        })
        vm.getTodaySportData({
            updateCount()
            if (it != null) {
                // Completion rates are cut to Int for the progress bars, so 87.9 shows as 87.
                vb.cpbCalorie.progress = it.expendCompletionRate.toInt()
                vb.cpbDuration.progress = it.durationCompletionRate.toInt()
                vb.tvCalorie.text = it.sportExpend.toString()
                vb.tvDuration.text = (it.sportDuration / 60).toString()
            }
        }, {
            updateCount()
        })

        vm.getWeekAndMonthSportData({
            updateCount()
            // Stored even when null, which clears the cached list while the shown figures stay
            // until the next redraw.
            weekMonthSportData = it
            if (it != null) {
                freshStatisticData(null)
            }
        },{
            updateCount()
        })

        vm.getUserInfo({
            if (it != null) {
                // Updates the stored user before counting, so if this is the seventh callback,
                // getSurvey reads the new surveyState.
                TudaApp.updateBasicInfo(it)
            }
            updateCount()
        }, {
            updateCount()
        })
    }

    // Hides the loading once all seven requests started in autoFresh have finished
    private fun updateCount() {
        if (++count == 7) {
            count = 0
            hideLoading()
            getSurvey()
        }
    }

    /**
     * Runs after every full refresh, so the prompt reappears on each refresh while surveyState
     * stays 1.
     */
    private fun getSurvey() {
        val userInfo = TudaApp.getUserInfo()
        if (userInfo != null) {
            if (userInfo.surveyState == 1) {
                showSurveyTipDialog()
            }
        }
    }

    private fun showSurveyTipDialog() {
        val dialog = SurveyTipDialog(requireContext())
        dialog.addCallback(object : TwoBtnCallback {
            override fun onLeftClick() {
                // Opens the research screen without changing surveyState, so the prompt can come
                // back on a later refresh.
                CourseResearchActivity.startResearch(requireContext(), null)
            }

            override fun onRightClick() {
                updateSurveyState()
            }
        })
        dialog.show()
    }

    /**
     * Changes the local state to -1 only after the server call succeeds, which stops getSurvey
     * from prompting again; a failure changes nothing.
     */
    private fun updateSurveyState() {
        vm.updateUserSurveyState({
            val userInfo = TudaApp.getUserInfo()
            if (userInfo != null) {
                userInfo.surveyState = -1
                TudaApp.updateBasicInfo(userInfo)
            }
        }, {})
    }
    /**
     * Limits the bluetooth request to this fragment instance's first resume, while data reloads on
     * every resume.
     */
    private var isFirst = true
    override fun onLifeEvent(even: Lifecycle.Event) {
        when (even) {
            Lifecycle.Event.ON_RESUME -> {
                autoFresh()
                if (isFirst) {
                    openBle()
                    isFirst = false
                }
            }
            else -> {}
        }
    }

    private fun openBle() {
        openBluetooth(object : PermissionCallback {
            override fun onResult(allSuccess: Boolean) {
                // Connects only when every requested permission was granted and BleWatchManager
                // reports no watch.
                if (allSuccess && !BleWatchManager.hasWatch()) {
                    connectWatch()
                }
            }
        })
    }

    private fun connectWatch() {
        // A null or empty stored address is skipped, because TextUtils.isEmpty treats both as
        // empty.
        val address = PropertyManager.getString("watch_address")
        if (!TextUtils.isEmpty(address)) {
            BleWatchManager.connect(address, null)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The type check limits clicks to the recommendation list, the only adapter this fragment
        // registers itself with.
        if (adapter is HomeRecommendAdapter) {
            val item = adapter.getItem(position)
            RecommendDetailActivity.startActivity(requireContext(), item.id)
        }
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun hideLoadingDialog() {
        hideLoading()
    }

    companion object {
        /**
         * Every access returns a new fragment, so no host's views or state pass to the next host.
         */
        val instance : DiscoverFragment get() = DiscoverFragment()
    }
}
