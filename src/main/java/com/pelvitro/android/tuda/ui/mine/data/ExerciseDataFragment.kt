/*
 * Shows exercise statistics for a chosen period: four summary figures in text fields, plus either
 * a bar chart or a single-total panel for the chosen metric. Each date-tab selection and each
 * ON_START event calls autoFresh, which makes two MineVM requests keyed by the date tab. The
 * statistics callback stores its list in sportData and redraws through setTableData. A type-tab
 * selection only redraws from the stored sportData and sends no request. bindingView must run
 * before initViews, because the tab setup reads vb and can reach vm.
 */
package com.pelvitro.android.tuda.ui.mine.data

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.google.android.material.tabs.TabLayout
import com.pelvitro.android.common.fragment.BaseFragment
import com.pelvitro.android.common.lifecycle.LifecycleCallback
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.databinding.FragmentExerciseDataBinding
import com.pelvitro.android.tuda.model.result.SportDataStatisticEntity
import com.pelvitro.android.tuda.viewmodel.listener.LoadingListener
import com.pelvitro.android.tuda.viewmodel.mine.MineVM

/**
 * explain:运动数据Fragment
 */
class ExerciseDataFragment : BaseFragment(), LoadingListener, LifecycleCallback {

    private val TAG = "ExerciseDataFragment"
    private lateinit var vb: FragmentExerciseDataBinding
    private lateinit var vm: MineVM

    /**
     * Last list delivered by getSportDataStatistic; it stays null until the first response, and
     * setTableData treats null like an empty list.
     */
    private var sportData: List<SportDataStatisticEntity>? = null
    private var selectedBackground: Drawable? = null

    companion object {
        /**
         * Every access returns a new fragment, so no host's views or state pass to the next host.
         */
        val instance: ExerciseDataFragment get() = ExerciseDataFragment()
    }

    override fun bindingView(): View {
        // Registers this fragment as a LifecycleCallback so onLifeEvent receives lifecycle events.
        registerLifecycle(this)
        vb = FragmentExerciseDataBinding.inflate(layoutInflater)
        return vb.root
    }

    /**
     * Only ON_START reloads data, so both requests repeat each time the fragment starts again;
     * every other event is ignored.
     */
    override fun onLifeEvent(even: Lifecycle.Event) {
        when (even) {
            Lifecycle.Event.ON_START -> {
                autoFresh()
            }

            else -> {}
        }
    }

    override fun initViews() {
        // vm is assigned before initDateTab runs, because a date-tab selection calls autoFresh,
        // which uses vm; vm.init gets this fragment as its LoadingListener.
        vm = ViewModelProvider(this).get(MineVM::class.java)
        vm.init(this)
        selectedBackground = ContextCompat.getDrawable(requireContext(), R.drawable.bg_btn_black_12)
        initDateTab()
        initTypeTab()

        vb.clExerciseRecords.setOnClickListener {
            startActivity(Intent(requireContext(), ExerciseRecordsActivity::class.java))
        }
    }

    /**
     * Picks the layout from the two selected tab positions; a null or empty sportData hides the
     * total panel and clears the chart.
     */
    private fun setTableData() {
        if (sportData.isNullOrEmpty()) {
            vb.clTotal.visibility = View.INVISIBLE
            vb.bcData.clear()
            return
        }
        val dateTab = vb.mTabDate.selectedTabPosition
        val typeTab = vb.mTabType.selectedTabPosition
        // Position 4 is the "Total" date tab; only the first entry of sportData is shown, as text
        // instead of the chart.
        if (dateTab == 4) {
            vb.clTotal.visibility = View.VISIBLE
            vb.bcData.visibility = View.INVISIBLE
            val data = sportData!![0]
            var total = 0
            var unit = "times"
            when (typeTab) {
                0 -> {
                    // Integer division truncates, so a duration of 125 becomes 2.
                    total = data.duration / 60
                    unit = "minutes"
                }

                1 -> {
                    total = data.consume
                    unit = "Cals"
                }

                2 -> {
                    total = data.days
                    unit = "days"
                }

                else -> {
                    total = data.times
                    unit = "times"
                }
            }
            vb.tvTotalTip.text = data.sportEndTime + "\n" + total + " " + unit
            vb.tvTotalH.text = total.toString()
            // Integer half of total, so a total of 7 shows 3.
            vb.tvTotalM.text = (total / 2).toString()
            vb.tvTimeStart.text = data.sportTime
        } else {
            vb.clTotal.visibility = View.INVISIBLE
            vb.bcData.visibility = View.VISIBLE
            val entrys = ArrayList<BarEntry>()
            val xValues = ArrayList<String>()
            // Each bar's x value is its list index, so the axis formatter can map it back to
            // xValues.
            for (i in sportData!!.indices) {
                val data = sportData!![i]
                xValues.add(data.sportTime)
                var y = 0
                when (typeTab) {
                    // Same metric mapping as the total panel: any type position other than 0–2
                    // falls to times.
                    0 -> y = (data.duration / 60)
                    1 -> y = (data.consume)
                    2 -> y = (data.days)
                    else -> y = (data.times)
                }
                entrys.add(BarEntry(i.toFloat(), y.toFloat()))
            }
            val barSet = BarDataSet(entrys, "")
            barSet.color = Color.parseColor("#FFCF2121")
            barSet.valueTextSize = 12f
            barSet.valueTextColor = Color.parseColor("#FF626262")

            val data = BarData(barSet)
            data.barWidth = 0.7f //柱子宽度占比

            val bdc = vb.bcData
            bdc.legend.isEnabled = false
            bdc.description.isEnabled = false
            bdc.isFitBars = true
            bdc.isDrawGridBackground = false

            //X轴设定
            bdc.xAxis.labelRotationAngle =
                if (dateTab == 1) 45f else 0f //X轴文字角度
            // Labels are rotated 45 degrees only for the Week tab (position 1); the label count
            // equals the number of bars.
            bdc.xAxis.labelCount = xValues.size //X轴刻度个数
            bdc.xAxis.position = XAxis.XAxisPosition.BOTTOM //x轴显示在最下面
            bdc.xAxis.isDrawGridLines = false
            bdc.xAxis.textSize = 10f //X轴文字大小
            bdc.xAxis.textColor = Color.BLACK
            bdc.xAxis.yOffset = 0f
            // Converts an x value back to the sportTime label at that index; toInt truncates
            // fractional values.
            bdc.xAxis.valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    return xValues[value.toInt()]
                }
            }

            //左侧Y轴设定
            bdc.axisLeft.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
            // The zero minimum keeps bars anchored at the axis, and setLabelCount(3, true) forces
            // exactly three evenly spaced labels.
            bdc.axisLeft.axisMinimum = 0f
            bdc.axisLeft.gridColor = Color.parseColor("#0A000000") //Y轴的刻度线的颜色
            bdc.axisLeft.gridLineWidth = 1f
            bdc.axisLeft.axisLineColor = Color.TRANSPARENT
            bdc.axisLeft.setLabelCount(3, true)
            bdc.axisLeft.textSize = 14f
            bdc.axisLeft.textColor = Color.BLACK

            //右侧Y轴不显示
            bdc.axisRight.isEnabled = false

            //禁止缩放
            bdc.isScaleEnabled = false
            // The data is set only after the axes are configured, and the animation and invalidate
            // then redraw the chart.
            bdc.data = data
            bdc.animateY(500)
            bdc.invalidate()
        }
    }

    /**
     * Tab order fixes the typeTab indexes read by setTableData: 0 Duration, 1 Consume, 2 Days, 3
     * Times.
     */
    private fun initTypeTab() {
        vb.mTabType.addTab(vb.mTabType.newTab().setText("Duration"))
        vb.mTabType.addTab(vb.mTabType.newTab().setText("Consume"))
        vb.mTabType.addTab(vb.mTabType.newTab().setText("Days"))
        vb.mTabType.addTab(vb.mTabType.newTab().setText("Times"))
        vb.mTabType.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                setTableData()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        vb.mTabType.getTabAt(0)?.select()
    }

    /**
     * Positions 0–4 map to Day through Total; autoFresh sends position + 1, so Day requests 1 and
     * Total requests 5.
     */
    private fun initDateTab() {
        vb.mTabDate.addTab(vb.mTabDate.newTab().setText("Day"))
        vb.mTabDate.addTab(vb.mTabDate.newTab().setText("Week"))
        vb.mTabDate.addTab(vb.mTabDate.newTab().setText("Month"))
        vb.mTabDate.addTab(vb.mTabDate.newTab().setText("Year"))
        vb.mTabDate.addTab(vb.mTabDate.newTab().setText("Total"))
        vb.mTabDate.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                autoFresh()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        vb.mTabDate.getTabAt(0)?.select()
    }

    override fun autoFresh() {
        // For example, the Month tab (position 2) requests type 3.
        val type = vb.mTabDate.selectedTabPosition + 1
        // Both failure callbacks are empty, so a failed request leaves the previous figures and
        // chart on screen.
        vm.getTotalSportData(type, { data ->
            data?.apply {
                // A null result skips this block and leaves the four fields unchanged; duration is
                // shown after integer division by 60.
                vb.tvDurationData.text = (this.duration / 60).toString()
                vb.tvConsumeData.text = this.consume.toString()
                vb.tvDaysData.text = this.days.toString()
                vb.tvTimesData.text = this.times.toString()
            }
        }, {})
        vm.getSportDataStatistic(type, { data ->
            sportData = data
            // Redraws with the current type tab, so switching the date tab keeps the chosen
            // metric.
            setTableData()
        }, {})
    }

    /**
     * LoadingListener callbacks go to the BaseFragment loading helpers.
     */
    override fun showLoadingDialog() {
        showLoading()
    }

    override fun hideLoadingDialog() {
        hideLoading()
    }
}
