/*
 * Shows heart-rate statistics for a month, week or day range and plots the readings as a line
 * chart. initViews creates the view model, sets the default date and builds the tabs. Selecting
 * the Day tab at the end of initDateTab fires the tab listener, which makes the first loadData
 * call; later tab changes and dialog date picks reload as well. loadData passes selectDate only
 * for daily queries. On success it fills the highest, lowest and average texts and hands the
 * readings to lineData, which rebuilds the chart; on failure it blanks the texts and clears the
 * chart.
 */
package com.pelvitro.android.tuda.ui.mine.data

import android.app.DatePickerDialog
import android.graphics.Color
import android.view.View
import android.widget.DatePicker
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
import com.pelvitro.android.common.utils.LogUtils
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.databinding.ActivityHeartRateBinding
import com.pelvitro.android.tuda.model.result.BodyReportData
import com.pelvitro.android.tuda.utils.StringUtils
import com.pelvitro.android.tuda.viewmodel.listener.LoadingListener
import com.pelvitro.android.tuda.viewmodel.mine.MineVM
import com.pelvitro.android.tuda.views.ChartMarkerView

class HeartRateActivity : BaseTitleBarActivity(), LoadingListener {
    private lateinit var vb : ActivityHeartRateBinding

    private lateinit var vm : MineVM

    /**
     * Must be assigned before initDateTab runs, because the initial tab selection calls loadData,
     * which reads it, and a lateinit property read before assignment throws.
     */
    private lateinit var selectDate : String //按天查询时使用的时间

    override fun bindLayout(): View {
        vb = ActivityHeartRateBinding.inflate(this.layoutInflater)
        return vb.root
    }

    override fun setTitle(): String {
        return "Heart Rate"
    }

    private fun loadData() {
        // 3: 按月, 2: 按周, 1: 按天
        val type = when(vb.mTab.selectedTabPosition){
            0-> 3
            1-> 2
            else-> 1
        }
        // Month and week queries send null instead of a date; the first lambda handles success and
        // the second handles failure.
        vm.getHeartRateData(if(type == 1)selectDate else null,type,{
            // A null result leaves the previous texts and chart unchanged.
            if(it != null){
                vb.tvHighest.text = it.maxData.toString()
                vb.tvLowest.text = it.minData.toString()
                vb.tvAverage.text = it.avgData.toString()
                lineData(it.reportDataList)
            }
        },{
            vb.tvHighest.text = ""
            vb.tvLowest.text = ""
            vb.tvAverage.text = ""
            vb.table.clear()
        })
    }

    private fun lineData(datas : List<BodyReportData>?) {
        // A null or empty list clears the chart.
        if(datas == null || datas.isEmpty()) {
            vb.table.clear()
            return
        }

        val entries = ArrayList<Entry>()
        val times = ArrayList<String>()
        // X values are list indices rather than times; times keeps each label at the same index so
        // the axis formatter can look it up.
        datas.forEachIndexed { index, data ->
            times.add(data.detectionTime)
            entries.add(Entry(index.toFloat(),data.detectionData))
        }
        val lineDataSet = LineDataSet(entries,"").apply {
            color = Color.parseColor("#FFCF2121") //修改折线颜色
            setCircleColor(Color.parseColor("#FFCF2121")) //修改圆点颜色
            valueTextColor = Color.TRANSPARENT //将圆点的值颜色设置为透明
            lineWidth = 3f //设置折线的宽
            mode = LineDataSet.Mode.LINEAR
        }
        val lineData = LineData(lineDataSet)

        vb.table.run {
            legend.isEnabled = false //不显示图例
            description.isEnabled = false  //不描述
            setDrawGridBackground(false) //不绘制网格背景
            marker = ChartMarkerView(this@HeartRateActivity)
            setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                // Refreshes the marker with the entry the user touched.
                override fun onValueSelected(e: Entry, h: Highlight) {
                    marker.refreshContent(e,h)
                }
                override fun onNothingSelected() {
                }
            })

            xAxis.run {
                position =
                    XAxis.XAxisPosition.BOTTOM //x轴所在的位置，默认是在顶部，这里设置为底部
                setDrawGridLines(false) //不显示x轴上的网格线
                // With 3 readings this gives 3 labels, and with 12 readings it caps them at 5.
                labelCount = if(times.size > 5)5 else times.size //设置最多显示的标签数
                textSize = 12F //x轴刻度字体大小
                textColor = Color.BLACK
                yOffset = 0f //x轴刻度距图表线之间距离，单位dp
                valueFormatter = object : ValueFormatter(){
                    override fun getFormattedValue(value: Float): String {
                        LogUtils.d("value: $value")
                        // The axis position is truncated to an index into times, so 2.0 shows the
                        // third reading's detectionTime.
                        return times[value.toInt()]
                    }
                } //自定义每一个刻度的内容
            }

            axisLeft.run {
                position =
                    YAxis.YAxisLabelPosition.OUTSIDE_CHART //y轴刻度位于图表外侧
                axisMinimum = 0F //设置最小值,若不设置最小值,y轴会自动根据数据判断刻度范围
                gridColor = Color.parseColor("#0A000000") //y轴网格线颜色
                gridLineWidth = 1f //y轴网格线的宽,单位dp
                axisLineColor = Color.TRANSPARENT //y轴线的颜色
                setLabelCount(5, true)//设置(强制)绘制的y轴刻度参考线数，boolean表示是否强制设置的数量
                textSize = 14f
                textColor = Color.BLACK
            }

            axisRight.isEnabled = false //禁用右轴
            setScaleEnabled(false) //禁止缩放
            data = lineData
            this.animateX(500)
        }
    }

    override fun initViews() {
        // The view model is created before initDateTab, because the tab selection there
        // immediately calls loadData, which uses vm.
        vm = ViewModelProvider(this)[MineVM::class.java].apply {
            init(this@HeartRateActivity)
        }
        vb.tvDate.setClickWithTrigger {
            showDataSelect()
        }
        vb.tvDate.text = StringUtils.getCurrentMonthDay()
        selectDate = StringUtils.getCurrentDate()
        initDateTab()
    }

    private fun showDataSelect() {
        val dialog = DatePickerDialog(this, R.style.CustomDatePicker)
        dialog.setOnDateSetListener { _: DatePicker, year: Int, month: Int, dayOfMonth: Int ->
            selectDate = StringUtils.getFullDate(year, month+1, dayOfMonth)
            vb.tvDate.text = StringUtils.getMonthDay(month + 1, dayOfMonth)
            loadData()
        }
        dialog.show()
    }

    private fun initDateTab() {
        vb.mTab.addTab(vb.mTab.newTab().setText("Month"))
        vb.mTab.addTab(vb.mTab.newTab().setText("Week"))
        vb.mTab.addTab(vb.mTab.newTab().setText("Day"))
        vb.mTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The date field is shown only on the Day tab. INVISIBLE rather than GONE keeps
                // its layout space, so the rest of the screen does not shift.
                vb.tvDate.visibility = if(tab.position == 2)View.VISIBLE else View.INVISIBLE
                loadData()
            }
            override fun onTabReselected(tab: TabLayout.Tab) {

            }
            override fun onTabUnselected(tab: TabLayout.Tab) {

            }
        })
        // The listener is attached after the tabs exist, so the automatic selection of the first
        // added tab does not load anything. This select call is what triggers the initial daily
        // load.
        vb.mTab.getTabAt(2)?.select()
    }

    /**
     * The LoadingListener callbacks forward to the base activity's loading indicator.
     */
    override fun showLoadingDialog() {
        showLoading()
    }

    override fun hideLoadingDialog() {
        hideLoading()
    }
}
