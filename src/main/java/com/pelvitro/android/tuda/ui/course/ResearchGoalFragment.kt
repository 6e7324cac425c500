/*
 * Shows four fixed goal choices in a vertical list and, on next, stores the title of the selected
 * row as mainGoal in the survey shared through the activity-scoped CourseVM. initViews creates the
 * adapter over the data list, attaches it, and then calls initData to fill that list. next indexes
 * data with adapter.selected, so the selection must point at one of the four entries.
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

class ResearchGoalFragment : BaseFragment() {
    private val data = mutableListOf<ResearchItemEntity>()
    private lateinit var vm: CourseVM
    private lateinit var vb: FragmentResearchGoalBinding
    private lateinit var adapter: ResearchItemAdapter
    companion object {
        val instance: ResearchGoalFragment by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ResearchGoalFragment()
        }

        fun newInstance(): ResearchGoalFragment {
            return ResearchGoalFragment()
        }

        fun saveData() {

        }
    }

    fun next(): Boolean {
        val info = vm.survey.value
        // The selection is an index into data, so a selection of 2 stores "Gain muscle".
        info?.mainGoal = data[adapter.selected].title
        vm.survey.value = info
        return true
    }

    override fun bindingView(): View {
        vb = FragmentResearchGoalBinding.inflate(layoutInflater)
        return vb.root
    }

    override fun autoFresh() {

    }

    override fun initViews() {
        vm = ViewModelProvider(requireActivity())[CourseVM::class.java]
        // The adapter is given the same list object that initData fills afterwards.
        adapter = ResearchItemAdapter(0, R.layout.item_research_layout,data)
        vb.rvList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        vb.rvList.adapter = adapter
        vb.rvList.addItemDecoration(BottomDecoration(14))
        initData()
    }
    private fun initData() {
        // Clearing first keeps the list at four entries if initViews runs again, for example when
        // the view is recreated.
        data.clear()
        data.add(ResearchItemEntity("Lose weight"))
        data.add(ResearchItemEntity("Keep Fit"))
        data.add(ResearchItemEntity("Gain muscle"))
        data.add(ResearchItemEntity("Just keep exercise"))
        adapter.setNewInstance(data)
    }
}
