/*
 * Shows a sleep report screen in which a Month/Week/Day tab row selects the range, and each
 * selection reloads data from MineVM. Each reload redraws the four stage labels, the ring pie
 * chart, and either a stacked bar chart (Month/Week) or a day timeline view. The day to query
 * lives in selectDate, which is set to today at startup and changed only by the date picker. The
 * latest response is cached in sleepData, which the chart setters read, so it must be assigned
 * before they run. LoadingListener calls are forwarded to the base activity's loading indicator.
 */
package com.pelvitro.android.tuda.ui.mine.data

import android.app.DatePickerDialog
import android.graphics.Color
import android.text.SpannableString
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.google.android.material.tabs.TabLayout
import com.pelvitro.android.common.activity.BaseTitleBarActivity
import com.pelvitro.android.common.kotlins.setClickWithTrigger
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.databinding.ActivitySleepBinding
import com.pelvitro.android.tuda.model.result.SleepDataEntity
import com.pelvitro.android.tuda.utils.StringUtils
import com.pelvitro.android.tuda.viewmodel.listener.LoadingListener
import com.pelvitro.android.tuda.viewmodel.mine.MineVM

class SleepActivity : BaseTitleBarActivity(), LoadingListener {
    private lateinit var vb: ActivitySleepBinding
    private lateinit var vm: MineVM
    /**
     * Last response received; null until the first load succeeds, and while it is null every chart
     * setter does nothing.
     */
    private var sleepData: SleepDataEntity? = null
    /**
     * Must be assigned before initDateTab runs, because selecting the Day tab there triggers
     * loadData, which reads this in the day branch.
     */
    private lateinit var selectDate: String

    override fun bindLayout(): View {
        vb = ActivitySleepBinding.inflate(layoutInflater)
        return vb.root
    }

    override fun setTitle(): String {
        return "Sleep"
    }

    override fun initViews() {
        vm = ViewModelProvider(this)[MineVM::class.java]
        vm.init(this)

        vb.tvDate.setClickWithTrigger {
            showDataSelect()
        }

        // Today's date fills both the label and selectDate before the tabs are built, so the first
        // automatic load has a date to send.
        vb.tvDate.text = StringUtils.getCurrentMonthDay()
        selectDate = StringUtils.getCurrentDate()
        initDateTab()
    }

    private fun showDataSelect() {
        DatePickerDialog(this, R.style.CustomDatePicker).apply {
            setOnDateSetListener { _, year, month, dayOfMonth ->
                selectDate = StringUtils.getFullDate(year, month + 1, dayOfMonth)
                vb.tvDate.text = StringUtils.getMonthDay(month + 1, dayOfMonth)
                // Reloads for the currently selected tab; the label that opens this picker is only
                // visible on the Day tab.
                loadData()
            }
        }.show()
    }

    private fun initDateTab() {
        vb.mTab.addTab(vb.mTab.newTab().setText("Month"))
        vb.mTab.addTab(vb.mTab.newTab().setText("Week"))
        vb.mTab.addTab(vb.mTab.newTab().setText("Day"))

        vb.mTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Position 2 is the Day tab; INVISIBLE rather than GONE keeps the label's layout
                // space on the other tabs.
                vb.tvDate.visibility = if (tab.position == 2) View.VISIBLE else View.INVISIBLE
                loadData()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // TabLayout auto-selects the first tab added, so selecting Day here is a real change that
        // fires onTabSelected and performs the initial load.
        vb.mTab.getTabAt(2)?.select()
    }

    private fun loadData() {
        val position = vb.mTab.selectedTabPosition
        // Month tab -> 3, Week tab -> 2, Day tab -> 1
        val type = when (position) {
            // The server type code runs opposite to the tab order: e.g. tab 0 (Month) sends 3, and
            // anything past 1 (Day) sends 1.
            0 -> 3
            1 -> 2
            else -> 1
        }
        if (type == 1) {
            // The day view and the bar chart share the same area, so exactly one of them is shown
            // per range.
            vb.table.visibility = View.GONE
            vb.clSleepDay.visibility = View.VISIBLE
            // A null result is ignored, leaving the previous range's values on screen.
            vm.getSleepDayData(selectDate, type, { sleepData ->
                sleepData?.let {
                    vb.tvDeep.text = getSpanDuration("", it.deepSleepDuration, 22)
                    vb.tvLightSleep.text = getSpanDuration("", it.lightSleepDuration, 22)
                    vb.tvAwake.text = getSpanDuration("", it.wakeDuration, 22)
                    vb.tvEyeMove.text = getSpanDuration("", it.remSleepDuration, 22)
                    vb.tvSleepData.text = getSpanDuration("Average sleep: ", it.duration, 18)

                    // Stored before drawing, because setPieChart and setSleepDay read the field
                    // rather than taking a parameter.
                    this.sleepData = it
                    setPieChart()
                    setSleepDay()
                }
            }, {})
        } else {
            vb.table.visibility = View.VISIBLE
            vb.clSleepDay.visibility = View.GONE
            // The date argument is null here, so the picked date has no effect on the Week and
            // Month requests.
            vm.getSleepWeekMonthData(null, type, { sleepData ->
                sleepData?.let {
                    vb.tvDeep.text = getSpanDuration("", it.deepSleepDuration, 22)
                    vb.tvLightSleep.text = getSpanDuration("", it.lightSleepDuration, 22)
                    vb.tvAwake.text = getSpanDuration("", it.wakeDuration, 22)
                    vb.tvEyeMove.text = getSpanDuration("", it.remSleepDuration, 22)
                    vb.tvSleepData.text = getSpanDuration("Average sleep: ", it.duration, 18)

                    this.sleepData = it
                    setPieChart()
                    setBarChart()
                }
            })
        }
    }

    /**
     * Fills the timeline and start/end times only when the per-segment list is present; the total
     * duration is passed alongside the segments.
     */
    private fun setSleepDay() {
        sleepData?.let { sleepData ->
            sleepData.daySleepReportVoList?.let { data ->
                vb.scvSleepDay.setData(sleepData.duration, data)
                vb.tvSleepStart.text = sleepData.startTime
                vb.tvSleepEnd.text = sleepData.endTime
            }
        }
    }

    private fun setBarChart() {
        sleepData?.let { sleepData ->
            sleepData.sleepWeekAndMonthReportVoList?.let {
                val entries = ArrayList<BarEntry>()
                val xAxisValues = ArrayList<String>()

                // One stacked bar per report item, placed at x = list index, with segments ordered
                // deep, light, REM, awake. Durations are divided by 60 twice using integer math,
                // so 5400 becomes 1 and any remainder below a full hour is dropped.
                for (i in it.indices) {
                    val value = it[i]
                    xAxisValues.add(value.statisticsDateStr)
                    entries.add(
                        BarEntry(
                            i.toFloat(), floatArrayOf(
                                (value.deepSleepDuration / 60 / 60).toFloat(),
                                (value.lightSleepDuration / 60 / 60).toFloat(),
                                (value.remSleepDuration / 60 / 60).toFloat(),
                                (value.wakeDuration / 60 / 60).toFloat()
                            )
                        )
                    )
                }

                val set1 = BarDataSet(entries, "")
                set1.setDrawValues(false)

                // Colors map to stack segments in the same order as the values above.
                set1.colors = mutableListOf(
                    Color.parseColor("#FF5335D4"),
                    Color.parseColor("#FFAF62CC"),
                    Color.parseColor("#FFCF7371"),
                    Color.parseColor("#FFDEBE73")
                )


                val data = BarData(set1)
                // Bars sit one x-unit apart, so a width of 0.7 leaves a gap of 0.3 between
                // neighbours.
                data.barWidth = 0.7f

                vb.table.apply {
                    legend.isEnabled = false
                    description.isEnabled = false
                    setFitBars(true)
                    setDrawGridBackground(false)
                    xAxis.labelCount = 2
                    xAxis.position = XAxis.XAxisPosition.BOTTOM
                    xAxis.setDrawGridLines(false)
                    xAxis.textSize = 10f
                    xAxis.textColor = Color.BLACK
                    xAxis.yOffset = 0f

                    xAxis.valueFormatter = object : ValueFormatter() {
                        override fun getFormattedValue(value: Float): String {
                            // Converts an axis position back to its date label, relying on the
                            // entries' x values being exact list indices.
                            return xAxisValues[value.toInt()]
                        }
                    }

                    axisLeft.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
                    axisLeft.gridColor = Color.parseColor("#0A000000")
                    axisLeft.gridLineWidth = 1f
                    axisLeft.axisLineColor = Color.TRANSPARENT
                    axisLeft.axisMinimum = 0f
                    // Fixed 0–16 range; together with the forced five labels this gives ticks at
                    // 0, 4, 8, 12 and 16.
                    axisLeft.axisMaximum = 16f
                    axisLeft.setLabelCount(5, true)
                    axisLeft.textSize = 14f
                    axisLeft.textColor = Color.BLACK

                    axisRight.isEnabled = false
                    setScaleEnabled(false)
                    setData(data)
                    animateY(500)
                    invalidate()
                }
            }
        }
    }

    private fun setPieChart() {
        sleepData?.let {
            val entries = ArrayList<PieEntry>()
            // The pie order (deep, light, wake, REM) differs from the bar order, but the colors
            // below are reordered to match, so each stage keeps the same color in both charts.
            entries.add(PieEntry(it.deepSleepDuration.toFloat(), ""))
            entries.add(PieEntry(it.lightSleepDuration.toFloat(), ""))
            entries.add(PieEntry(it.wakeDuration.toFloat(), ""))
            entries.add(PieEntry(it.remSleepDuration.toFloat(), ""))

            val set1 = PieDataSet(entries, "")
            set1.setDrawValues(false)
            set1.setDrawIcons(false)

            set1.colors = mutableListOf(
                Color.parseColor("#FF5335D4"),
                Color.parseColor("#FFAF62CC"),
                Color.parseColor("#FFDEBE73"),
                Color.parseColor("#FFCF7371")
            )

            val data = PieData(set1)

            vb.pcProgress.apply {
                legend.isEnabled = false
                description.isEnabled = false
                // The hole covers 74 percent of the radius, leaving a thin ring with the center
                // text inside it.
                holeRadius = 74f
                setHoleColor(Color.TRANSPARENT)
                centerText = "Sleep Proportion"
                setCenterTextSize(16f)
                this.data = data
                animateXY(500, 500)
            }
        }
    }

    /**
     * Turns a duration in seconds into hours and minutes, dropping leftover seconds; e.g. 27000 →
     * 450 min → 7 h with 30 min left → "7h30min". The hour and minute strings are passed to
     * StringUtils.getSpanString along with the color and text size.
     */
    private fun getSpanDuration(head: String, duration: Int, textSize: Int): SpannableString {
        val min = duration / 60
        val remainMin = min % 60
        val h = (min - remainMin) / 60
        val content = "$head${h}h${remainMin}min"
        return StringUtils.getSpanString(content, h.toString(), remainMin.toString(), "#FF000000", textSize)
    }

    /**
     * Callback from LoadingListener; it maps onto the base activity's loading indicator.
     */
    override fun showLoadingDialog() {
        showLoading()
    }

    override fun hideLoadingDialog() {
        hideLoading()
    }
}
