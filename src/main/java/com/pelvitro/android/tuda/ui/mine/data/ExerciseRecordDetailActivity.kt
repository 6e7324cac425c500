/*
 * Screen for one exercise record, opened through startDetail, which puts the record id into the
 * intent under the "id" key. initViews gets MineVM and registers this activity as its loading
 * listener, so the view model's show and hide calls reach the base activity's loading UI.
 */
package com.pelvitro.android.tuda.ui.mine.data

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.pelvitro.android.common.activity.BaseTitleBarActivity
import com.pelvitro.android.tuda.databinding.ActivityExerciseRecordDetailBinding
import com.pelvitro.android.tuda.viewmodel.listener.LoadingListener
import com.pelvitro.android.tuda.viewmodel.mine.MineVM

class ExerciseRecordDetailActivity  : BaseTitleBarActivity() , LoadingListener{
    companion object{
        /**
         * Any Context can start this screen, and the id travels as a String extra named "id".
         */
        fun startDetail(context: Context , id : String ){
            val intent = Intent(context , ExerciseRecordDetailActivity::class.java)
            intent.putExtra("id" , id)
            context.startActivity(intent)
        }
    }

    private lateinit var vb : ActivityExerciseRecordDetailBinding
    private lateinit var vm : MineVM
    private lateinit var id : String
    override fun bindLayout() : View{
        vb = ActivityExerciseRecordDetailBinding.inflate(layoutInflater)
        return vb.root
    }

    override fun initViews() {
        // ViewModelProvider returns the same MineVM for this activity across configuration
        // changes.
        vm = ViewModelProvider(this)[MineVM::class.java]
        vm.init(this)
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun hideLoadingDialog() {
        hideLoading()
    }

    override fun setTitle(): String {
        return "Exercise Record"
    }
}
