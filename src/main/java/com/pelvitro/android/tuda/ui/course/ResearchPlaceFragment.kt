/*
 * Asks where the user exercises, using four title-only options in a list, and stores the chosen
 * title in the shared CourseVM survey as pastSport. It follows the same pattern as the other
 * survey steps. initViews creates the view model and the adapter, then fills the rows, and next()
 * reads the selected index. Row 0 is preselected and taps only move the selection among the rows,
 * so next() has a valid row to read.
 */
package com.pelvitro.android.tuda.ui.course

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvitro.android.common.fragment.BaseFragment
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.common.BottomDecoration
import com.pelvitro.android.tuda.databinding.FragmentResearchPlaceBinding
import com.pelvitro.android.tuda.model.ResearchItemEntity
import com.pelvitro.android.tuda.viewmodel.course.CourseVM

class ResearchPlaceFragment : BaseFragment() {
    private val data = mutableListOf<ResearchItemEntity>()
    private lateinit var adapter: ResearchItemAdapter
    private lateinit var vb: FragmentResearchPlaceBinding
    private lateinit var vm: CourseVM

    companion object {
        fun newInstance() = ResearchPlaceFragment()
        val instance: ResearchPlaceFragment by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ResearchPlaceFragment()
        }
    }

    override fun bindingView(): View = FragmentResearchPlaceBinding.inflate(layoutInflater).apply {
        vb = this
    }.root

    /**
     * Always returns true, because some row is always selected. A null survey value leaves nothing
     * stored.
     */
    fun next(): Boolean {
        vm.survey.value = vm.survey.value?.apply {
                    pastSport = data[adapter.selected].title
                }
        return true
    }

    override fun autoFresh() {

    }

    override fun initViews() {
        vm = ViewModelProvider(requireActivity()).get(CourseVM::class.java)
        // Starts with "At Home" selected, so next() can pass without a tap.
        adapter = ResearchItemAdapter(0,
            R.layout.item_research_layout, data)
        vb.rvList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        vb.rvList.adapter = adapter
        vb.rvList.addItemDecoration(BottomDecoration(14))
        initData()
    }

    private fun initData() {
        // Clears the list before adding, so repeated view setup keeps exactly four rows.
        data.clear()
        data.add(ResearchItemEntity("At Home"))
        data.add(ResearchItemEntity("At the gym"))
        data.add(ResearchItemEntity("Outside"))
        data.add(ResearchItemEntity("None of above/I hardly exercise"))
        adapter.setNewInstance(data)
    }
}
