/*
 * Shows a vertical list of five body parts and stores the chosen title in the activity-scoped
 * CourseVM survey as goalPosition. initViews must run before next or skip, because it sets the
 * view model and adapter that those methods read. skip clears goalPosition instead of leaving an
 * earlier answer.
 */
package com.pelvitro.android.tuda.ui.course

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelvitro.android.common.fragment.BaseFragment
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.common.BottomDecoration
import com.pelvitro.android.tuda.databinding.FragmentResearchWantPartBinding
import com.pelvitro.android.tuda.model.ResearchItemEntity
import com.pelvitro.android.tuda.viewmodel.course.CourseVM

class ResearchWantPartFragment : BaseFragment() {
    companion object {
        /**
         * A lazily built single shared instance; newInstance still returns a new fragment on every
         * call.
         */
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            newInstance()
        }

        fun newInstance() =
            ResearchWantPartFragment()
    }

    private lateinit var adapter: ResearchItemAdapter
    private lateinit var vb: FragmentResearchWantPartBinding
    private lateinit var vm: CourseVM
    private var data: MutableList<ResearchItemEntity> = mutableListOf()

    override fun bindingView(): View {
        vb = FragmentResearchWantPartBinding.inflate(layoutInflater)
        return vb.root
    }

    /**
     * The index from adapter.selected is used directly on data, for example selected 2 stores
     * Buttocks.
     */
    fun next(): Boolean {
        if (adapter.selected == -1) {
            showToast("Please make a choice or skip")
            return false
        }

        // The object is written back through survey.value so readers of the shared view model get
        // the updated survey; a null survey stays null.
        val temp = vm.survey.value
        temp?.goalPosition = data[adapter.selected].title
        vm.survey.value = temp
        return true
    }

    fun skip() {
        val temp = vm.survey.value
        temp?.goalPosition = null
        vm.survey.value = temp
    }

    override fun initViews() {
        vm = ViewModelProvider(requireActivity())[CourseVM::class.java]
        adapter = ResearchItemAdapter(-1, R.layout.item_research_layout, data)
        vb.rvList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        vb.rvList.adapter = adapter

        vb.rvList.addItemDecoration(BottomDecoration(14))
        initData()
    }

    private fun initData() {
        // Clearing keeps exactly five entries when the view is built again, since data outlives
        // the view.
        data.clear()
        data.add(ResearchItemEntity("Arm", R.mipmap.pic_part_arm))
        data.add(ResearchItemEntity("Abdominal Muscles", R.mipmap.pic_part_abdominal_muscles))
        data.add(ResearchItemEntity("Buttocks", R.mipmap.pic_part_buttocks))
        data.add(ResearchItemEntity("Slim Legs", R.mipmap.pic_part_slim_legs))
        data.add(ResearchItemEntity("Shapely Figure", R.mipmap.pic_part_shapely_figure))

        adapter.setNewInstance(data)
    }

    override fun autoFresh() {

    }
}
