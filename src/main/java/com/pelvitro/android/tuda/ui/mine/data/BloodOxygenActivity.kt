/*
 * Shows blood-oxygen readings for a chosen period as a line chart with highest, lowest and average
 * figures. initViews sets up the view model, date label and period tabs, and selecting the third
 * tab at the end of initDateTab fires the tab listener, which makes the first loadData call.
 * loadData turns the selected tab into a request type and passes selectDate only for the day view.
 * On a result it fills the summary text and hands the readings to lineData, which builds the
 * chart. Picking a date in the dialog updates selectDate and reloads.
 */
package com.pelvitro.android.tuda.ui.mine.data

import android.app.DatePickerDialog
import android.graphics.Color
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.material.tabs.TabLayout
import com.pelvitro.android.common.activity.BaseTitleBarActivity
import com.pelvitro.android.common.kotlins.setClickWithTrigger
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.databinding.ActivityBloodOxygenBinding
import com.pelvitro.android.tuda.model.result.BodyReportData
import com.pelvitro.android.tuda.utils.StringUtils
import com.pelvitro.android.tuda.viewmodel.listener.LoadingListener
import com.pelvitro.android.tuda.viewmodel.mine.MineVM
import com.pelvitro.android.tuda.views.ChartMarkerView

/**
 * 血氧
 */
class BloodOxygenActivity : BaseTitleBarActivity(), LoadingListener {
    private val vb by lazy { ActivityBloodOxygenBinding.inflate(layoutInflater) }
    override fun bindLayout(): View = vb.root

    private lateinit var vm: MineVM
    private lateinit var selectDate: String

    override fun initViews() {
        vm = ViewModelProvider(this)[MineVM::class.java]
        // Passes this activity, which implements LoadingListener, to the view model through init.
        vm.init(this)

        vb.tvDate.setClickWithTrigger {
            showDataSelect()
        }
        vb.tvDate.text = StringUtils.getCurrentMonthDay()
        // selectDate must be set before initDateTab, because the first load triggered there is a
        // day request that reads it.
        selectDate = StringUtils.getCurrentDate()

        initDateTab()
    }

    /**
     * 显示日期选择弹框(年月日)
     */
    private fun showDataSelect() {
        val dialog = DatePickerDialog(this, R.style.CustomDatePicker)
        dialog.setOnDateSetListener { view, year, month, day ->
            val date = month + 1
            selectDate = StringUtils.getFullDate(year, date, day)
            vb.tvDate.text = StringUtils.getMonthDay(date, day)
            loadData()
        }
        dialog.show()
    }

    private fun loadData() {
        // Tab positions 0, 1 and 2 (Month, Week, Day) map to request types 3, 2 and 1. Any other
        // position falls through to type 1.
        val type = when (vb.mTab.selectedTabPosition) {
            0 -> {
                //当月
                3
            }
            1 -> {
                //最近一周
                2
            }
            else -> {
                //指定日期
                1
            }
        }
        val date = if (type == 1) {
            selectDate
        } else {
            null
        }
        // A null result in the first callback changes nothing, so earlier figures stay on screen.
        // The second callback blanks the summary and clears the chart.
        vm.getBloodOxygenData(date, type, {
            it?.let {
                vb.tvHighest.text = "${it.maxData}"
                vb.tvLowest.text = "${it.minData}"
                vb.tvAverage.text = "${it.avgData}"
                lineData(it.reportDataList)
            }
        }, {
            vb.tvHighest.text = ""
            vb.tvLowest.text = ""
            vb.tvAverage.text = ""
            vb.table.clear()
        })
    }

    private fun lineData(reportDataList: List<BodyReportData>?) {
        // A null or empty list clears the chart and returns early.
        if (reportDataList.isNullOrEmpty()) {
            vb.table.clear()
            return
        }

        val lineList = ArrayList<Entry>()
        val lineXList = ArrayList<String>()
        // Each point's x value is its list index, not its time, so readings are evenly spaced.
        // lineXList keeps the times in the same order so the axis formatter can map an index back
        // to a label. For example, three readings get x values 0, 1 and 2.
        reportDataList.forEachIndexed { index, bodyReportData ->
            lineXList.add(bodyReportData.detectionTime)
            lineList.add(Entry(index.toFloat(), bodyReportData.detectionData.toFloat()))
        }

        val lineDataSet = LineDataSet(lineList, "").apply {
            //设置颜色
            color = Color.parseColor("#FFCF2121")
            setCircleColor(Color.parseColor("#FFCF2121"))
            setDrawValues(false)
            lineWidth = 3f
            mode = LineDataSet.Mode.LINEAR
        }

        val data = LineData(lineDataSet)
        vb.table.apply {
            //是否可见
            legend.isEnabled = false
            description.isEnabled = false
            //不显示表格颜色
            setDrawGridBackground(false)
            //设置点击标记
            setMarker(ChartMarkerView(this@BloodOxygenActivity))
            // Refreshes the marker with the tapped entry so it shows that point's value.
            setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onValueSelected(e: Entry?, h: Highlight?) {
                    marker.refreshContent(e, h)
                }

                override fun onNothingSelected() {}
            })

            xAxis.apply {
                //不显示竖方向上的刻线
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(false)
                // Caps the x-axis at five labels. With three readings the count is 3.
                labelCount = if (lineXList.size > 5) {
                    5
                } else {
                    lineXList.size
                }
                textSize = 12.toFloat()
                textColor = Color.BLACK
                yOffset = 0f
                valueFormatter = object : ValueFormatter() {
                    // Converts the axis value to an int and looks up that label, so 2.0 shows the
                    // third reading's time.
                    override fun getFormattedValue(value: Float): String = lineXList[value.toInt()]
                }
            }

            axisLeft.apply {
                //设置y轴文字显示在图表外侧
                position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
                //设置y轴刻线颜色
                gridColor = Color.parseColor("#0A000000")
                //设置y刻线线宽
                gridLineWidth = 1f
                //隐藏坐标线
                axisLineColor = Color.TRANSPARENT
                //设置显示的标签个数
                setLabelCount(5, true)
                //设置最小值
                axisMinimum = 0f
                //设置最大值
                axisMaximum = 120f
                valueFormatter = object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        // With forced label count 5 over the range 0 to 120, the labels are 0,
                        // 30%, 60%, 90% and 120%. Zero alone has no percent sign.
                        return if (value == 0f) "0" else "${value.toInt()}%"
                    }
                }
                textSize = 14f
                textColor = Color.BLACK
            }
            //隐藏右边纵轴
            axisRight.isEnabled = false
            //禁止手动缩放
            isScaleEnabled = false

            // Data is assigned after the axes are configured, and animateX then draws it with a
            // 500 ms animation along x.
            this.data = data

            animateX(500)
        }

    }

    private fun initDateTab() {
        vb.mTab.addTab(vb.mTab.newTab().setText("Month"))
        vb.mTab.addTab(vb.mTab.newTab().setText("Week"))
        vb.mTab.addTab(vb.mTab.newTab().setText("Day"))
        vb.mTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The date label only matters for the day view. INVISIBLE keeps its space in the
                // layout, so the layout does not shift when switching tabs.
                vb.tvDate.visibility = if (tab.position == 2) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
                loadData()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // Adding the first tab already selected position 0 before the listener existed. Selecting
        // position 2 here changes the selection, which fires onTabSelected and loads the day data.
        vb.mTab.getTabAt(2)?.select()
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun hideLoadingDialog() {
        hideLoading()
    }

    override fun setTitle(): String {
        return "Blood Oxygen"
    }
}
