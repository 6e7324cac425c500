/*
 * Runs a user survey as eight fragments shown in turn in one container. A seek bar shows progress,
 * and some pages have a Skip button. CourseVM holds the shared state: currentPage is the index
 * into fragments, and survey is the UserSurveyRequest that will be sent. Next and Skip go through
 * runNext. It asks the current fragment to validate with next() or to skip(). If that passes, it
 * raises the page index and adds the next fragment. On the last page the survey is sent, and the
 * activity finishes on success. initViews must run before any click, because it creates vm,
 * fragments and currentFragment.
 */
package com.pelvitro.android.tuda.ui.course

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.pelvitro.android.common.activity.BaseFullActivity
import com.pelvitro.android.common.fragment.BaseFragment
import com.pelvitro.android.common.kotlins.toast
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.databinding.ActivityCourseResearchBinding
import com.pelvitro.android.tuda.model.request.UserSurveyRequest
import com.pelvitro.android.tuda.model.result.UserSurveyEntity
import com.pelvitro.android.tuda.viewmodel.course.CourseVM
import com.pelvitro.android.tuda.viewmodel.listener.LoadingListener

/**
 * 调研界面
 */
class CourseResearchActivity : BaseFullActivity(), LoadingListener {

    private lateinit var vm: CourseVM
    private lateinit var vb: ActivityCourseResearchBinding
    /**
     * The order of this list defines the page index, and currentPage points into it.
     */
    private lateinit var fragments: List<BaseFragment>
    /**
     * runNext and onBackPressed keep this in step with vm.currentPage. runNext picks its branch by
     * this fragment's type.
     */
    private lateinit var currentFragment: BaseFragment

    companion object {
        /**
         * 开始研究
         */
        fun startResearch(context: Context, oldSurvey: UserSurveyEntity?) {
            with(Intent(context, CourseResearchActivity::class.java)) {
                context.startActivity(this)
            }
        }
    }

    override fun bindLayout(): View {
        vb = ActivityCourseResearchBinding.inflate(layoutInflater)
        return vb.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {
        vm = ViewModelProvider(this)[CourseVM::class.java]
        // Passes this activity, which implements LoadingListener through showLoadingDialog and
        // hideLoadingDialog below.
        vm.init(this)
        fragments = mutableListOf(
            ResearchHeightWeightFragment.newInstance(),
            ResearchPlaceFragment.newInstance(),
            ResearchGoalFragment.newInstance(),
            ResearchWantPartFragment.newInstance(),
            ResearchGoalWeightFragment.newInstance(),
            ResearchWantFragment.newInstance(),
            ResearchAgeFragment.newInstance(),
            ResearchLevelFragment.newInstance()
        )
        // Returning true consumes every touch on the seek bar. The user cannot drag it, so it
        // moves only through setProgress in the observer.
        vb.sbSeek.setOnTouchListener { v, event ->
            true
        }
        vb.btnNext.setOnClickListener { runNext(false) }
        vb.tvSkip.setOnClickListener { runNext(true) }
        vb.mIvBack.setOnClickListener { onBackPressed() }
        // Page 0 goes in with replaceFragment. Later pages are stacked with addFragment in
        // runNext.
        currentFragment = fragments[0]
        replaceFragment(R.id.flContainer, currentFragment)
        // The index is set before observing, so the first update sets progress to 1 and hides
        // Skip.
        vm.currentPage.value = 0
        vm.currentPage.observe(this) {
            runOnUiThread {
                // Skip is visible only for pages 3 to 6: WantPart, GoalWeight, Want and Age.
                // Progress is page plus one, so page 0 shows 1 and page 7 shows 8.
                vb.tvSkip.visibility = if (3 <= it && it < 7) View.VISIBLE else View.GONE
                vb.sbSeek.setProgress(it + 1)
            }
        }
        // Each opening of the screen starts from a new, empty request. updateSurvey later sends
        // it.
        vm.survey.value = UserSurveyRequest()
    }

    /**
     * Moves the index and currentFragment back one page before super handles the back press. For
     * example, page 3 becomes page 2 with fragments[2]. On page 0 only super runs.
     */
    override fun onBackPressed() {
        vm.currentPage.value?.let {
            if (it > 0) {
                vm.currentPage.value = it - 1
                currentFragment = fragments[it - 1]
            }
        }
        super.onBackPressed()
    }

    /**
     * 进入下一页
     */
    private fun runNext(isSkip: Boolean) {
        // If a fragment's next() returns false, the method returns here and the page does not
        // advance. Pages 0 to 2 ignore isSkip. On pages 3 to 6, skip() is called and the page then
        // advances without validation.
        when (currentFragment) {
            is ResearchHeightWeightFragment -> {
                if (!(currentFragment as ResearchHeightWeightFragment).next()) return
            }
            is ResearchPlaceFragment -> {
                if (!(currentFragment as ResearchPlaceFragment).next()) return
            }
            is ResearchGoalFragment -> {
                if (!(currentFragment as ResearchGoalFragment).next()) return
            }
            is ResearchWantPartFragment -> {
                if (isSkip) {
                    (currentFragment as ResearchWantPartFragment).skip()
                } else {
                    if (!(currentFragment as ResearchWantPartFragment).next()) return
                }
            }
            is ResearchGoalWeightFragment -> {
                if (isSkip) {
                    (currentFragment as ResearchGoalWeightFragment).skip()
                } else {
                    if (!(currentFragment as ResearchGoalWeightFragment).next()) return
                }
            }
            is ResearchWantFragment -> {
                if (isSkip) {
                    (currentFragment as ResearchWantFragment).skip()
                } else {
                    if (!(currentFragment as ResearchWantFragment).next()) return
                }
            }
            is ResearchAgeFragment -> {
                if (isSkip) {
                    (currentFragment as ResearchAgeFragment).skip()
                } else {
                    if (!(currentFragment as ResearchAgeFragment).next()) return
                }
            }
            is ResearchLevelFragment -> {
                (currentFragment as ResearchLevelFragment).next()
                // On the level page, the survey is sent right after next(). Paging does not go
                // further below, because the index is already 7.
                updateSurvey()
            }
        }
        vm.currentPage.value?.let {
            // Index 7 is the last of the eight fragments. This return keeps fragments[it + 1]
            // within range.
            if (it == 7) return
            runOnUiThread {
                vm.currentPage.value = it + 1
                addFragment(R.id.flContainer, fragments[it + 1])
                currentFragment = fragments[it + 1]
            }
        }
    }

    /**
     * 更新调研信息
     */
    private fun updateSurvey() {
        // Does nothing when survey is null. It sets step to "8" and sends the request. The success
        // callback clears survey, shows a toast and closes the screen.
        vm.survey.value?.let {
            it.step = "8"
            vm.updateUserSurvey(it, {
                vm.survey.value = null
                toast(this, "Success")
                this.finish()
            })
        }
    }

    /**
     * These LoadingListener methods hand off to the loading UI of the base activity.
     */
    override fun showLoadingDialog() {
        this.showLoading()
    }

    override fun hideLoadingDialog() {
        this.hideLoading()
    }
}
