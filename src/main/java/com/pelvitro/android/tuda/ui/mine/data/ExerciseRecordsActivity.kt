/*
 * Shows a paged list of exercise records fetched through MineVM, with pull-to-refresh and
 * load-more. initViews wires the adapter, click handlers and refresh listeners; onStart restarts
 * from page 1. Every request goes through loadData, whose callbacks fill the shared dataList and
 * close the refresh state through updateRefresh. pageNum is the shared page cursor: refresh sets
 * it to 1, load-more raises it, and a failed load-more lowers it again. Tapping a record opens its
 * detail screen, and the title-bar action opens the goal screen.
 */
package com.pelvitro.android.tuda.ui.mine.data

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.pelvitro.android.common.activity.BaseTitleBarActivity
import com.pelvitro.android.common.kotlins.setClickWithTrigger
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.common.BottomDecoration
import com.pelvitro.android.tuda.databinding.ActivityExerciseRecordsBinding
import com.pelvitro.android.tuda.model.result.ExerciseRecordEntity
import com.pelvitro.android.tuda.ui.mine.setting.GoalActivity
import com.pelvitro.android.tuda.viewmodel.listener.LoadingListener
import com.pelvitro.android.tuda.viewmodel.mine.MineVM

class ExerciseRecordsActivity : BaseTitleBarActivity(), LoadingListener, OnItemClickListener {

    private lateinit var vb: ActivityExerciseRecordsBinding
    private lateinit var vm: MineVM

    private lateinit var recordAdapter: ExerciseRecordAdapter
    /**
     * The adapter is built on this list and every load changes it in place: page 1 replaces its
     * contents and later pages append to it.
     */
    private var dataList: MutableList<ExerciseRecordEntity> = mutableListOf()
    /**
     * One-based page cursor; after two load-mores from a fresh start it is 3.
     */
    private var pageNum = 1
    private val pageSize = 10

    override fun bindLayout(): View {
        vb = ActivityExerciseRecordsBinding.inflate(layoutInflater)
        return vb.root
    }

    override fun initViews() {
        vm = ViewModelProvider(this)[MineVM::class.java]
        vm.init(this)

        getTitleRight().visibility = View.VISIBLE
        getTitleRight().text = "Goal"
        getTitleRight().setClickWithTrigger { startActivity(Intent(this, GoalActivity::class.java)) }

        initDateTab()

        // 初始化RecyclerView
        recordAdapter = ExerciseRecordAdapter(R.layout.item_exercise_record, dataList)
        vb.rvList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        vb.rvList.adapter = recordAdapter
        vb.rvList.addItemDecoration(BottomDecoration(10))
        recordAdapter.setOnItemClickListener(this@ExerciseRecordsActivity)
        // 添加刷新加载
        vb.refreshLayout.setOnRefreshListener {
            pageNum = 1
            loadData()
        }
        vb.refreshLayout.setOnLoadMoreListener {
            // Raised before the request so that loadData sends the new page; the failure callback
            // in loadData lowers it again.
            pageNum += 1
            loadData()
        }
    }

    override fun onStart() {
        super.onStart()
        // Loads again from page 1 each time the screen becomes visible.
        pageNum = 1
        vb.refreshLayout.setNoMoreData(false)
        loadData()
    }

    private fun loadData() {
        // Keeps the requested page so both callbacks can compare it with pageNum once the response
        // arrives.
        val page = pageNum
        vm.getExerciseRecordList(
            page,
            pageSize,
            result@{
                // A page answered after the list restarted from page 1 is dropped.
                if (page != pageNum) return@result
                if (it != null) {
                    if (page == 1) {
                        dataList.clear()
                    }
                    dataList.addAll(it)
                    recordAdapter.setNewInstance(dataList)
                    recordAdapter.notifyDataSetChanged()
                    // A page shorter than pageSize signals no more data; for example, 7 records
                    // with pageSize 10 give size < pageSize as true.
                    updateRefresh(true, it.size)
                } else {
                    // A null result counts as a success with zero items, so it also signals no
                    // more data.
                    updateRefresh(true, 0)
                }
            },
            {
                // A failed load-more for the current page undoes its increment, so the next
                // load-more asks for the same page again; a failed page 1 leaves pageNum at 1.
                if (page > 1 && page == pageNum) {
                    pageNum -= 1
                }
                updateRefresh(false, 0)
            }
        )
    }

    /**
     * isRefreshing decides which action to end: the refresh when the layout is refreshing,
     * otherwise the load-more.
     */
    private fun updateRefresh(success: Boolean, size: Int) {
        if (success) {
            if (vb.refreshLayout.isRefreshing) {
                vb.refreshLayout.finishRefresh(100, true, size < pageSize)
            } else {
                vb.refreshLayout.finishLoadMore(100, true, size < pageSize)
            }
        } else {
            if (vb.refreshLayout.isRefreshing) {
                vb.refreshLayout.finishRefresh(false)
            } else {
                vb.refreshLayout.finishLoadMore(false)
            }
        }
    }

    override fun showLoadingDialog() = showLoading()

    override fun hideLoadingDialog() = hideLoading()

    /**
     * Reacts only to clicks from an ExerciseRecordAdapter and passes the tapped record's id to the
     * detail screen.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (adapter is ExerciseRecordAdapter) {
            val entity = adapter.getItem(position)
            ExerciseRecordDetailActivity.startDetail(this, entity.id)
        }
    }

    private fun initDateTab() {

    }

    override fun setTitle(): String = "Records"
}
