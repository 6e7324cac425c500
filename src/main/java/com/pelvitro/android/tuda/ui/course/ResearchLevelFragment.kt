/*
 * Lets the user pick a fitness level from three fixed options in a list and writes the chosen
 * title into the shared CourseVM survey as sportGrade. The adapter starts with row 0 selected, and
 * taps only move the selection between rows. As a result, next() reads a valid index once
 * initViews has run. initViews must come first, because it creates vm and the adapter that
 * initData and next() use.
 */
package com.pelvitro.android.tuda.ui.course

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvitro.android.common.fragment.BaseFragment
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.common.BottomDecoration
import com.pelvitro.android.tuda.databinding.FragmentResearchGoalBinding
import com.pelvitro.android.tuda.model.ResearchItemEntity
import com.pelvitro.android.tuda.viewmodel.course.CourseVM

class ResearchLevelFragment : BaseFragment() {
    private val data = mutableListOf<ResearchItemEntity>()
    private lateinit var adapter: ResearchItemAdapter
    private lateinit var vb: FragmentResearchGoalBinding
    private lateinit var vm: CourseVM

    companion object {
        fun newInstance() = ResearchLevelFragment()
        val instance: ResearchLevelFragment by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ResearchLevelFragment()
        }
    }

    override fun bindingView(): View = FragmentResearchGoalBinding.inflate(layoutInflater).apply {
        vb = this
    }.root

    override fun autoFresh() {

    }

    override fun initViews() {
        vm = ViewModelProvider(requireActivity()).get(CourseVM::class.java)
        // Selection starts at 0, so the first level is chosen until the user taps another row.
        adapter = ResearchItemAdapter(0, R.layout.item_research_layout, data)
        vb.rvList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        vb.rvList.adapter = adapter
        vb.rvList.addItemDecoration(BottomDecoration(14))
        // This runs after the adapter exists, because initData hands the list to it.
        initData()
    }

    private fun initData() {
        // Clearing first means a second initViews call rebuilds the three rows instead of adding
        // duplicates.
        data.clear()
        data.add(ResearchItemEntity("Newbie", 0, "A", "I haven’t worked out in a while or I’m new to fitness"))
        data.add(ResearchItemEntity("Around Average", 0, "B", "I work out from time to time but nothing consistent"))
        data.add(ResearchItemEntity("Pretty Fit", 0, "C", "I try to stay in shape and exercise reguarly"))
        adapter.setNewInstance(data)
    }

    fun next() {
        vm.survey.value = vm.survey.value?.apply {
            // Stores the selected row's title. If the survey value is null, nothing is written.
            sportGrade = data[adapter.selected].title
        }
    }
}
