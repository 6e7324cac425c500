/*
 * Collects the user's height in feet and weight in pounds from two value pickers, keeps them in
 * fields, and copies them into the activity-scoped CourseVM survey when next() is called.
 * initViews must run before next(), because it creates vm and wires the pickers. The host decides
 * what to do when next() returns false.
 */
package com.pelvitro.android.tuda.ui.course

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.pelvitro.android.common.fragment.BaseFragment
import com.pelvitro.android.tuda.databinding.FragmentResearchHeightWeightBinding
import com.pelvitro.android.tuda.viewmodel.course.CourseVM
import java.math.BigDecimal

class ResearchHeightWeightFragment : BaseFragment() {
    private var height: Float = 0F
    private var weight: Float = 0F
    private lateinit var vb: FragmentResearchHeightWeightBinding
    private lateinit var vm: CourseVM

    /**
     * newInstance gives a fresh fragment each call, while instance is one lazily built object
     * shared by every caller.
     */
    companion object {
        fun newInstance() = ResearchHeightWeightFragment()
        val instance: ResearchHeightWeightFragment by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ResearchHeightWeightFragment()
        }
    }

    override fun bindingView(): View = FragmentResearchHeightWeightBinding.inflate(layoutInflater).apply {
        vb = this
    }.root

    /**
     * Returns false and shows a toast unless height is within 3 to 9 ft and weight within 60 to
     * 450 lb. Both fields start at zero, so the user must move both pickers first. If the survey
     * value is null, nothing is stored but true is still returned.
     */
    fun next(): Boolean {
        if (height < 3 || height > 9
            || weight < 60 || weight > 450
        ) {
            showToast("Please make a choice")
            return false
        }
        vm.survey.value = vm.survey.value?.apply {
            userWeight = weight
            userHeight = height
        }
        return true
    }

    override fun autoFresh() {

    }

    override fun initViews() {
        vm = ViewModelProvider(requireActivity()).get(CourseVM::class.java)
        // Resets both values on every view setup, so a rebuilt view needs fresh picker input
        // before next() passes.
        height = 0F
        weight = 0F
        vb.rvHeight.setOnValueChangedListener {
            requireActivity().runOnUiThread {
                // The picker value is in tenths of a foot, for example 58 gives 5.80 rounded
                // half-up, which is stored and shown as 5.8 ft.
                height = BigDecimal(it.toString()).divide(BigDecimal(10), 2, BigDecimal.ROUND_HALF_UP).toFloat()
                vb.tvHeight.text = "$height ft"
            }
        }
        vb.rvWeight.setOnValueChangedListener {
            requireActivity().runOnUiThread {
                weight = it.toFloat()
                vb.tvWeight.text = "$it lb"
            }
        }
    }
}
