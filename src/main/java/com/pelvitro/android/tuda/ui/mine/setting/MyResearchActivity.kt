/*
 * Shows the user's saved survey answers as value rows and offers a button that opens the survey
 * form. initViews creates the MineVM and hands it this activity as its loading listener. onResume
 * then asks it for the survey detail and copies each answer into its row.
 */
package com.pelvitro.android.tuda.ui.mine.setting

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.pelvitro.android.common.activity.BaseTitleBarActivity
import com.pelvitro.android.tuda.databinding.ActivityMyResearchBinding
import com.pelvitro.android.tuda.ui.course.CourseResearchActivity
import com.pelvitro.android.tuda.viewmodel.listener.LoadingListener
import com.pelvitro.android.tuda.viewmodel.mine.MineVM

class MyResearchActivity : BaseTitleBarActivity(), LoadingListener {
    private lateinit var vb: ActivityMyResearchBinding
    private lateinit var vm: MineVM

    override fun bindLayout(): View {
        vb = ActivityMyResearchBinding.inflate(layoutInflater)
        return vb.root
    }

    override fun setTitle(): String {
        return ""
    }

    override fun initViews() {
        vm = ViewModelProvider(this).get(MineVM::class.java)
        // The activity implements LoadingListener, so the view model can show and hide the loading
        // dialog through showLoadingDialog and hideLoadingDialog while the request runs.
        vm.init(this)
        vb.btnFill.setOnClickListener {
            CourseResearchActivity.startResearch(this, null)
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetching in onResume rather than initViews reloads the answers each time the screen
        // returns to the foreground, including after the survey form is closed.
        getData()
    }

    private fun getData() {
        vm.getSurveyDetail({
            // A null result skips every row, so the rows keep whatever they showed before.
            it?.let { result ->
                vb.rivHeight.setValue(result.userHeight?.toString())
                vb.rivWeight.setValue(result.userWeight?.toString())
                vb.rivPastSports.setValue(result.pastSport)
                vb.rivMainTarget.setValue(result.mainGoal)
                vb.rivTargetSite.setValue(result.goalPosition)
                vb.rivTargetWeight.setValue(result.goalWeight?.toString())
                vb.rivWant.setValue(result.wantWhat)
                vb.rivAge.setValue(result.age)
                vb.rivLevel.setValue(result.sportGrade)
            }
        })
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun hideLoadingDialog() {
        hideLoading()
    }
}
