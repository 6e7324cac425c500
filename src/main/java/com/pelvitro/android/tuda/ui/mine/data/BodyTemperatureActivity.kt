/*
 * Shows body temperature readings as a line chart, with the highest, lowest and average values,
 * for a month, a week or one picked day. initViews gets MineVM, registers this activity as its
 * loading listener, sets the date label to today and builds the tabs. Selecting the Day tab at the
 * end of initDateTab fires the tab listener, which makes the first load. Tab changes and date
 * picks both go through loadData, which sends the request and passes the readings to lineData to
 * rebuild the chart.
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
import com.pelvitro.android.tuda.databinding.ActivityBodyTemperatureBinding
import com.pelvitro.android.tuda.model.result.BodyReportData
import com.pelvitro.android.tuda.utils.StringUtils
import com.pelvitro.android.tuda.viewmodel.listener.LoadingListener
import com.pelvitro.android.tuda.viewmodel.mine.MineVM
import com.pelvitro.android.tuda.views.ChartMarkerView

class BodyTemperatureActivity : BaseTitleBarActivity(), LoadingListener{
    private lateinit var vb : ActivityBodyTemperatureBinding
    private lateinit var vm : MineVM
    /**
     * Sent only when the Day tab is active; it must be set before initDateTab runs, or the first
     * Day load would read an uninitialized lateinit.
     */
    private lateinit var selectDate : String
    override fun bindLayout() : View{
        vb = ActivityBodyTemperatureBinding.inflate(layoutInflater)
        return vb.root
    }

    override fun initViews() {
        vm = ViewModelProvider(this)[MineVM::class.java]
        vm.init(this)
        vb.tvDate.setClickWithTrigger {
            showDataSelect()
        }
        vb.tvDate.text = StringUtils.getCurrentMonthDay()
        // Must come before initDateTab, because selecting the Day tab there calls loadData at
        // once.
        selectDate = StringUtils.getCurrentDate()
        initDateTab()
    }

    private fun showDataSelect() {
        val dialog = DatePickerDialog(this, R.style.CustomDatePicker)
        dialog.setOnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            val month = monthOfYear + 1
            // The picker's month is zero-based, so March arrives as 2 and becomes 3 before
            // formatting.
            selectDate = StringUtils.getFullDate(year, month, dayOfMonth)
            vb.tvDate.text = StringUtils.getMonthDay(month, dayOfMonth)
            loadData()
        }
        dialog.show()
    }

    private fun loadData(){
        // Maps the tab to the request type: Month (0) gives 3, Week (1) gives 2, Day (2) gives 1.
        val type = when(vb.mTab.selectedTabPosition){
            0 -> 3
            1 -> 2
            else -> 1
        }
        // Month and Week send a null date; only Day sends the picked date.
        val date = if(type == 1) selectDate else null
        // On success, labels and chart are filled only when a result came back; on failure, all
        // three labels and the chart are cleared.
        vm.getTemperatureData(date , type , {
            it?.let {
                vb.tvHighest.text = it.maxData.toString()
                vb.tvLowest.text = it.minData.toString()
                vb.tvAverage.text = it.avgData.toString()
                lineData(it.reportDataList)
            }
        }, {
            vb.tvHighest.text = ""
            vb.tvLowest.text = ""
            vb.tvAverage.text = ""
            vb.table.clear()
        })
    }

    private fun lineData(list: List<BodyReportData>?){
        // A null or empty list clears the chart and returns early.
        if(list.isNullOrEmpty()){
            vb.table.clear()
            return
        }
        // Each entry's x is its list index, so the x-axis formatter can turn x back into the
        // matching detection time in dateList.
        val va1 = java.util.ArrayList<Entry>()
        val dateList = java.util.ArrayList<String>()
        list.forEachIndexed { i, bodyReportData ->
            dateList.add(bodyReportData.detectionTime)
            va1.add(Entry(i.toFloat(), bodyReportData.detectionData))
        }

        //LineDataSet每一个对象就是一条连接线
        val set1  = LineDataSet(va1, "")
        set1.color = Color.parseColor("#FFCF2121")          //线条颜色
        set1.setCircleColor(Color.parseColor("#FFCF2121"))  //圆点颜色
        set1.valueTextColor = Color.TRANSPARENT
        set1.lineWidth = 3f
        set1.mode  = LineDataSet.Mode.LINEAR        //LINEAR是折线, CUBIC_BESIER曲线
        //将数据插入
        val data = LineData(set1)

        vb.table.apply {
            legend.isEnabled = false
            description.isEnabled = false
            setDrawGridBackground(false)
            // The same marker instance is set on the chart and refreshed with the tapped entry.
            val marker = ChartMarkerView(this@BodyTemperatureActivity)
            setMarker(marker)
            setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onNothingSelected() {

                }
                override fun onValueSelected(e: Entry, h: Highlight?) {
                    marker.refreshContent(e, h)
                }
            })
            xAxis.apply {
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(false)
                // Shows at most five x labels: 3 readings give 3 labels, 12 readings give 5.
                labelCount = if(dateList.size > 5)  5 else dateList.size
                textSize  = 12f
                textColor = Color.BLACK
                yOffset = 0f
                valueFormatter = object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        // Turns x back into a list index, so x = 2 shows dateList[2].
                        return dateList[value.toInt()]
                    }
                }
            }
            axisLeft.apply {
                position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
                axisMinimum = 0f
                gridColor   = Color.parseColor("#0A000000")
                gridLineWidth = 1f
                axisLineColor = Color.TRANSPARENT
                // Forcing exactly five labels across the 0 to 120 range puts ticks at 0, 30, 60,
                // 90 and 120.
                setLabelCount(5, true)
                axisMinimum = 0f
                axisMaximum = 120f
                valueFormatter = object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        // Drops the fraction, so 97.6 shows as "97℉".
                        return "${value.toInt()}℉"
                    }
                }
                textSize  = 14f
                textColor = Color.BLACK
            }
            axisRight.isEnabled = false
            setScaleEnabled(false)
            this.data = data
            animateX(500)
        }

    }

    private fun initDateTab(){
        vb.mTab.addTab(vb.mTab.newTab().setText("Month"))
        vb.mTab.addTab(vb.mTab.newTab().setText("Week"))
        vb.mTab.addTab(vb.mTab.newTab().setText("Day"))
        vb.mTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {

            }
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The date label is shown only for the Day tab; INVISIBLE keeps its space in the
                // layout.
                vb.tvDate.visibility = if (tab.position == 2)  View.VISIBLE else View.INVISIBLE
                loadData()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }
        })
        // Opens on the Day tab; moving the selection from the first tab fires onTabSelected.
        vb.mTab.getTabAt(2)?.select()
    }

    /**
     * Called by MineVM through LoadingListener; both callbacks pass through to the base activity's
     * loading UI.
     */
    override fun showLoadingDialog() {
        showLoading()
    }

    override fun hideLoadingDialog() {
        hideLoading()
    }

    override fun setTitle(): String {
        return "Body Temperature"
    }
}
