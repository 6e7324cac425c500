/*
 * Shows a body-data screen with the latest weight and BMI, a line chart of weight or BMI over a
 * chosen period, a summary of that chart, and the latest heart rate, sleep, blood oxygen and
 * temperature readings. Two tab rows drive the view: the period tabs and each lifecycle start
 * trigger autoFresh, which fetches from MineVM. The weight/BMI tabs only redraw from the cached
 * report list. Each report response replaces that list and redraws the chart through setLineData,
 * which then fills the summary via setTableData. The edit icon reads saved weight and height,
 * opens an edit dialog, and refreshes after a successful save.
 */
package com.pelvitro.android.tuda.ui.mine.data

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.lifecycle.Lifecycle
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
import com.pelvitro.android.common.fragment.BaseFragment
import com.pelvitro.android.common.kotlins.setClickWithTrigger
import com.pelvitro.android.common.lifecycle.LifecycleCallback
import com.pelvitro.android.tuda.callback.WeightEditCallback
import com.pelvitro.android.tuda.databinding.FragmentBodyDataBinding
import com.pelvitro.android.tuda.dialog.EditWeightDialog
import com.pelvitro.android.tuda.model.request.UserWeightRequest
import com.pelvitro.android.tuda.model.result.WeightBmiEntity
import com.pelvitro.android.tuda.ui.mine.device.WatchDetailActivity
import com.pelvitro.android.tuda.viewmodel.listener.LoadingListener
import com.pelvitro.android.tuda.viewmodel.mine.MineVM
import com.pelvitro.android.tuda.views.ChartMarkerView

/**
 * 身體數據
 */
class BodyDataFragment : BaseFragment(), LoadingListener, LifecycleCallback {

    /**
     * A new fragment on each access, so its fields (vb, vm, entities) belong to one host.
     */
    companion object {
        val instance get() = BodyDataFragment()
    }

    private lateinit var vb: FragmentBodyDataBinding
    private lateinit var vm: MineVM
    /**
     * Latest report from getWeightAndBmiReport, in the order it was returned; null until the first
     * response arrives, and read by both setLineData and setTableData.
     */
    private var entities: List<WeightBmiEntity>? = null

    override fun bindingView(): View? {
        // Registering here lets onLifeEvent receive ON_START, so data is fetched again each time
        // the fragment becomes visible.
        registerLifecycle(this)
        vb = FragmentBodyDataBinding.inflate(layoutInflater)
        return vb.root
    }

    override fun onLifeEvent(even: Lifecycle.Event) {
        when (even) {
            Lifecycle.Event.ON_START -> {
                autoFresh()
            }
            else -> {}
        }
    }

    override fun initViews() {
        vm = ViewModelProvider(this).get(MineVM::class.java)
        // Passes this fragment as the LoadingListener, whose hooks are at the bottom of the class.
        vm.init(this)

        // Date tabs are set up before the weight/BMI tabs; both setup methods end by selecting
        // position 0, which is where selectedTabPosition reads start.
        initDateTab()
        initTab2()
        vb.clHeartRate.setOnClickListener {
            startActivity(Intent(requireContext(), HeartRateActivity::class.java))
        }
        vb.clSleep.setOnClickListener {
            startActivity(Intent(requireContext(), SleepActivity::class.java))
        }
        vb.clBlood.setOnClickListener {
            startActivity(Intent(requireContext(), BloodOxygenActivity::class.java))
        }
        vb.clTemperature.setOnClickListener {
            startActivity(Intent(requireContext(), BodyTemperatureActivity::class.java))
        }
        vb.tvMyWatch.setClickWithTrigger {
            startActivity(Intent(requireContext(), WatchDetailActivity::class.java))
        }
        vb.ivEdit.setClickWithTrigger {
            getWeightAndHeight()
        }
    }

    /**
     * A null survey result and a failed request both open the dialog with empty fields.
     */
    private fun getWeightAndHeight() {
        vm.getSurveyDetail(
            {
                if (it == null) {
                    showEditDialog(null, null)
                } else {
                    showEditDialog(it.userWeight, it.userHeight)
                }
            },
            {
                showEditDialog(null, null)
            }
        )
    }

    private fun showEditDialog(currentWeight: Float?, currentHeight: Float?) {
        val dialog = EditWeightDialog(requireContext(), currentWeight, currentHeight)
        dialog.addCallback(object : WeightEditCallback {
            override fun onResult(weight: Float, height: Float) {
                // The dialog is dismissed only when the update succeeds; on failure it stays open
                // with nothing shown.
                vm.updateUserWeight(
                    UserWeightRequest(height, weight),
                    {
                        dialog.dismiss()
                        autoFresh()
                    },
                    {

                    }
                )
            }
        })
        dialog.show()
    }

    private fun setTableData() {
        // With no report data, the summary keeps whatever it last showed.
        if (entities.isNullOrEmpty()) return
        val index = vb.mTabDate.selectedTabPosition
        val tabSelect = vb.mTab2.selectedTabPosition
        vb.clTotal.visibility = View.VISIBLE

        val entityS = entities!![0]
        val entityE = entities!![entities!!.size - 1]
        // The tip text is visible only on the "Total" period tab, position 4.
        vb.tvTotalTip.visibility = if (index != 4) View.INVISIBLE else View.VISIBLE
        if (tabSelect == 0) {
            vb.tvTotalTip.text = entityE.detectionTime + "\n" + entityE.userWeight + " lbs"
            // H shows the latest value truncated and M shows half of it truncated, e.g. a weight
            // of 151.6 gives "151" and "75".
            vb.tvTotalH.text = entityE.userWeight.toInt().toString()
            vb.tvTotalM.text = (entityE.userWeight/2).toInt().toString()
        } else {
            vb.tvTotalTip.text = entityE.detectionTime + "\n" + entityE.bodyMassIndex + " lb/ft^2"
            vb.tvTotalH.text = entityE.bodyMassIndex.toInt().toString()
            vb.tvTotalM.text = (entityE.bodyMassIndex/2).toInt().toString()
        }
        // The range labels come from the first and last entries, so they depend on the order of
        // the report list.
        vb.tvTimeStart.text = entityS.detectionTime
        vb.tvTimeEnd.text = entityE.detectionTime
    }

    private fun setLineData() {
        val index = vb.mTabDate.selectedTabPosition
        val tabSelect = vb.mTab2.selectedTabPosition
        // Returns before touching the chart, so an empty report leaves the previous chart on
        // screen.
        if (entities.isNullOrEmpty()) return
        val yValue = ArrayList<Entry>()
        val xValue = ArrayList<String>()

        // The lambda's index is the point's position in the list and shadows the tab index above;
        // it becomes the x value, and the formatter below maps it back to a time label.
        entities!!.forEachIndexed { index, it ->
            xValue.add(it.detectionTime)
            // Tab 0 plots weight and any other tab plots BMI, the same choice setTableData makes.
            yValue.add(Entry(index.toFloat(), if (tabSelect == 0) it.userWeight else it.bodyMassIndex))
        }

        val line = LineDataSet(yValue, "")
        line.color = Color.parseColor("#FFCF2121")
        line.setCircleColor(Color.parseColor("#FFCF2121"))
        line.valueTextColor = Color.TRANSPARENT
        line.lineWidth = 3f
        line.mode = LineDataSet.Mode.LINEAR

        val data = LineData(line)
        val chart = vb.lcData

        chart.legend.isEnabled = false
        chart.description.isEnabled = false
        chart.setDrawGridBackground(false)

        val mv = ChartMarkerView(requireContext())
        chart.setMarker(mv)
        chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                // Updates the marker with the tapped entry so it shows that point's content.
                chart.marker.refreshContent(e, h)
            }

            override fun onNothingSelected() {

            }

        })

        chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        chart.xAxis.setDrawGridLines(false)
        // With more than 15 points, labels are spaced at least 5 indexes apart, e.g. 30 points get
        // labels near 0, 5, 10 and so on; with 15 or fewer, each point can have a label.
        chart.xAxis.granularity = if (xValue.size > 15) 5f else 1f
        chart.xAxis.setLabelCount(xValue.size)
        chart.xAxis.textSize = 12f
        chart.xAxis.textColor = Color.BLACK
        chart.xAxis.yOffset = 1f
        chart.xAxis.xOffset = 1f
        chart.xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                val index = value.toInt()
                // Axis values outside the list's index range get an empty label instead of an
                // out-of-bounds lookup.
                return if (index in xValue.indices) {
                    xValue[index]
                } else {
                    ""
                }
            }
        }

        chart.axisLeft.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
        // The y axis always starts at zero. The next settings force 3 evenly spaced labels from
        // zero to the top value.
        chart.axisLeft.axisMinimum = 0f
        chart.axisLeft.gridColor = Color.parseColor("#0A000000")
        chart.axisLeft.gridLineWidth = 1f
        chart.axisLeft.axisLineColor = Color.TRANSPARENT
        chart.axisLeft.setLabelCount(3, true)
        chart.axisLeft.textSize = 14f
        chart.axisLeft.textColor = Color.BLACK

        chart.axisRight.isEnabled = false
        chart.setScaleEnabled(false)

        chart.data = data
        chart.animateX(500)
        // The summary is filled only after the chart, and only when there is data to draw.
        setTableData()

    }

    private fun initTab2() {
        vb.mTab2.addTab(vb.mTab2.newTab().setText("Weight"))
        vb.mTab2.addTab(vb.mTab2.newTab().setText("BMI"))
        vb.mTab2.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Only the series changes, so the cached entities are redrawn without a new
                // request.
                setLineData()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
        vb.mTab2.getTabAt(0)?.select()
    }

    private fun initDateTab() {
        vb.mTabDate.addTab(vb.mTabDate.newTab().setText("Day"))
        vb.mTabDate.addTab(vb.mTabDate.newTab().setText("Week"))
        vb.mTabDate.addTab(vb.mTabDate.newTab().setText("Month"))
        vb.mTabDate.addTab(vb.mTabDate.newTab().setText("Year"))
        vb.mTabDate.addTab(vb.mTabDate.newTab().setText("Total"))
        vb.mTabDate.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A different period needs a new report, so all of autoFresh runs again, not just
                // the chart.
                autoFresh()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
        vb.mTabDate.getTabAt(0)?.select()
    }

    override fun autoFresh() {
        // The tab position is shifted to a 1-based period code, e.g. "Month" at position 2 sends 3
        // and "Total" at position 4 sends 5.
        val index = vb.mTabDate.selectedTabPosition + 1

        // The three requests are independent; an empty failure handler leaves the views showing
        // their previous values.
        vm.getUserWeightBmi(
            {
                if (it != null) {
                    vb.tvWeightData.text = it.userWeight.toString()
                    vb.tvBMIData.text = it.bodyMassIndex.toString()
                }
            },
            {

            }
        )

        vm.getWeightAndBmiReport(index,
            {
                entities = it
                setLineData()
            },
            {

            }
        )

        vm.getBodyDataDetail(
            {
                if (it != null) {
                    vb.tvHeartRateData.text = it.heartRate.toString()
                    // sleepDuration is shown divided by 60.
                    vb.tvSleepData.text = (it.sleepDuration/60).toString()
                    vb.tvBloodData.text = it.bloodOxygen.toString()
                    vb.tvTemperatureData.text = it.temperature.toString()
                }
            },
            {

            }
        )
    }

    /**
     * LoadingListener hooks forwarded to BaseFragment's showLoading and hideLoading.
     */
    override fun showLoadingDialog() {
        showLoading()
    }

    override fun hideLoadingDialog() {
        hideLoading()
    }

}
