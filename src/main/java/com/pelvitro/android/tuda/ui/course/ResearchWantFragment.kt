/*
 * Shows a vertical list of four improvement goals and stores the chosen title in the
 * activity-scoped CourseVM survey as wantWhat. initViews gets the view model, builds the adapter
 * over data and fills it, choosing each goal's image by isMan. next and skip read vm and adapter,
 * so they can only run after initViews.
 */
package com.pelvitro.android.tuda.ui.course

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelvitro.android.common.fragment.BaseFragment
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.app.TudaApp
import com.pelvitro.android.tuda.common.BottomDecoration
import com.pelvitro.android.tuda.databinding.FragmentResearchWantBinding
import com.pelvitro.android.tuda.model.ResearchItemEntity
import com.pelvitro.android.tuda.viewmodel.course.CourseVM

class ResearchWantFragment : BaseFragment() {
    companion object {
        /**
         * One shared fragment, built on first access under a lock, separate from the fresh objects
         * newInstance returns.
         */
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            newInstance()
        }

        fun newInstance() =
            ResearchWantFragment()
    }

    private lateinit var adapter: ResearchItemAdapter
    private var isMan: Boolean = false
    private lateinit var vb: FragmentResearchWantBinding
    private lateinit var vm: CourseVM
    /**
     * The same list object is handed to the adapter, so positions reported by adapter.selected
     * index straight into it.
     */
    private var data: MutableList<ResearchItemEntity> = mutableListOf()

    override fun bindingView(): View {
        vb = FragmentResearchWantBinding.inflate(layoutInflater)
        return vb.root
    }

    fun next(): Boolean {
        // A selected value of -1 means nothing is picked, so false tells the caller that nothing
        // was recorded.
        if (adapter.selected == -1) {
            showToast("Please make a choice or skip")
            return false
        }

        // If survey holds no object, the safe call skips the write and null is assigned back.
        val temp = vm.survey.value
        temp?.wantWhat = data[adapter.selected].title
        vm.survey.value = temp

        return true
    }

    /**
     * Clears any earlier wantWhat answer instead of leaving it in the survey.
     */
    fun skip() {
        val temp = vm.survey.value
        temp?.wantWhat = null
        vm.survey.value = temp
    }

    override fun initViews() {
        vm = ViewModelProvider(requireActivity())[CourseVM::class.java]
        adapter = ResearchItemAdapter(-1, R.layout.item_research_layout, data)
        vb.rvList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        vb.rvList.adapter = adapter

        vb.rvList.addItemDecoration(BottomDecoration(14))

        // Keep the previous value when no user info is available
        TudaApp.userInfo?.let {
            // Image variants for isMan are used only when sex equals 2.
            isMan = it.sex == 2
        }

        initData()
    }

    /**
     * Clearing first keeps the list at exactly four entries if initViews runs again, since data
     * outlives the view.
     */
    private fun initData() {
        data.clear()
        data.add(ResearchItemEntity("Look more charming", if (isMan) R.mipmap.pic_man_want_charming else R.mipmap.pic_woman_want_charming))
        data.add(ResearchItemEntity("Look more confident", if (isMan) R.mipmap.pic_man_want_confident else R.mipmap.pic_woman_want_confident))
        data.add(ResearchItemEntity("Improve sleeping", if (isMan) R.mipmap.pic_man_want_sleeping else R.mipmap.pic_woman_want_sleeping))
        data.add(ResearchItemEntity("Alleviating sedentary issues", if (isMan) R.mipmap.pic_man_want_alleviating_sedentary else R.mipmap.pic_woman_want_alleviating_sedentary))

        adapter.setNewInstance(data)
        adapter.notifyDataSetChanged()
    }

    override fun autoFresh() {

    }
}
