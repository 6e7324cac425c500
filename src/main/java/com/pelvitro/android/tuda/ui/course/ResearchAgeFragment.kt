/*
 * Shows a non-cyclic wheel of birth years, from 1900 through the current year, and writes the
 * chosen year into the survey held by the activity-scoped CourseVM. initViews must run before next
 * or skip, because both use the lateinit vm and next reads the wheel. Both methods reassign
 * survey.value so that observers of the shared survey see the change.
 */
package com.pelvitro.android.tuda.ui.course

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.pelvitro.android.common.fragment.BaseFragment
import com.pelvitro.android.common.utils.LogUtils
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.databinding.FragmentResearchAgeBinding
import com.pelvitro.android.tuda.viewmodel.course.CourseVM
import java.util.Calendar

class ResearchAgeFragment : BaseFragment() {
    private lateinit var vb: FragmentResearchAgeBinding
    private lateinit var vm: CourseVM
    private val options = mutableListOf<String>()
    companion object {
        // A single lazily created fragment shared by all callers, unlike newInstance, which builds
        // a new one each time.
        val instance: ResearchAgeFragment by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ResearchAgeFragment()
        }

        fun newInstance(): ResearchAgeFragment {
            return ResearchAgeFragment()
        }
    }

    fun next(): Boolean {
        val info = vm.survey.value
        // Wheel items start at year 1900
        val year = 1900 + vb.wvWheel.currentItem
        info?.birthday = year
        LogUtils.d("age year:" + year)
        // Setting the same object back into survey is what tells observers that birthday changed.
        vm.survey.value = info
        return true
    }

    fun skip() {
        val info = vm.survey.value
        info?.birthday = null
        vm.survey.value = info
    }

    override fun bindingView(): View {
        vb = FragmentResearchAgeBinding.inflate(layoutInflater)
        return vb.root
    }

    override fun autoFresh() {

    }

    override fun initViews() {
        vm = ViewModelProvider(requireActivity())[CourseVM::class.java]
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        // The range includes both ends, so the wheel holds one entry per year from 1900 up to and
        // including the current one.
        for (i in 1900..currentYear) {
            options.add("$i year")
        }
        vb.wvWheel.apply {
            setTextColorCenter(context.getColor(R.color.black))
            setTextColorOut(context.getColor(R.color.black))
            setAlphaGradient(true)
            setLineSpacingMultiplier(30f)
            setDividerColor(context.getColor(R.color.ruler_selected))
            setCyclic(false)
            setItemsVisibleCount(5)
            setAdapter(ArrayWheelAdapter(options))
            setOnItemSelectedListener{}
            // The wheel starts on the last entry, which is the current year.
            currentItem = options.count() - 1
        }
    }
}
