/*
 * Collects a goal weight in pounds from a ruler view and stores it as goalWeight in the shared
 * survey when next accepts it, or clears it on skip. The value listener keeps the weight field and
 * the label in step. Since initViews resets weight to 0, next rejects the step until the user
 * moves the ruler.
 */
package com.pelvitro.android.tuda.ui.course

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.pelvitro.android.common.fragment.BaseFragment
import com.pelvitro.android.tuda.databinding.FragmentResearchGoalWeightBinding
import com.pelvitro.android.tuda.viewmodel.course.CourseVM

class ResearchGoalWeightFragment : BaseFragment() {
    companion object {
        val instance: ResearchGoalWeightFragment by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ResearchGoalWeightFragment()
        }

        fun newInstance(): ResearchGoalWeightFragment {
            return ResearchGoalWeightFragment()
        }
    }

    private lateinit var vm: CourseVM
    private var weight: Float = 0f
    private lateinit var vb: FragmentResearchGoalWeightBinding


    override fun bindingView(): View {
        vb = FragmentResearchGoalWeightBinding.inflate(layoutInflater)
        return vb.root
    }

    override fun autoFresh() {

    }

    override fun initViews() {
        vm = ViewModelProvider(requireActivity())[CourseVM::class.java]
        vb.rvWeight.setOnValueChangedListener {
            // The field and label are updated on the main thread whichever thread delivers the
            // value.
            requireActivity().runOnUiThread {
                weight = it
                vb.tvWeight.text = "$it lb"
            }
        }
        weight = 0f
    }

    fun next(): Boolean {
        // Both bounds are accepted, so 60 and 450 pass while 59.9 shows the toast and returns
        // false, which tells the caller not to advance.
        if(weight < 60 || weight > 450){
            showToast("Please make a choice or skip")
            return false
        }
        val info = vm.survey.value
        info?.goalWeight = weight
        vm.survey.value = info
        return true
    }

    fun skip() {
        val info = vm.survey.value
        info?.goalWeight = null
        vm.survey.value = info
    }


}
