/*
 * Shows a paged list of consults. onStart and pull-to-refresh load page 1, load-more loads the
 * next page, and each result replaces or extends recommendData, the list the adapter shares.
 * pageNum is the shared state: the listeners change it before calling loadData, and each request
 * captures its page so that answers to an older load can be recognized. updateRefresh closes
 * whichever indicator is running and marks no more data when a page returns fewer than pageSize
 * items. Tapping a row opens RecommendDetailActivity with that item's id.
 */
package com.pelvitro.android.tuda.ui.discover

import android.content.Context
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.pelvitro.android.common.activity.BaseTitleBarActivity
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.common.BottomDecoration
import com.pelvitro.android.tuda.databinding.ActivityRecommendListBinding
import com.pelvitro.android.tuda.model.result.ConsultEntity
import com.pelvitro.android.tuda.viewmodel.discover.DiscoverVM
import com.pelvitro.android.tuda.viewmodel.listener.LoadingListener
import com.pelvitro.android.tuda.viewmodel.listener.RequestCallback

class RecommendListActivity : BaseTitleBarActivity(), LoadingListener,
    OnItemClickListener {

    /**
     * Handed to the adapter, then cleared and refilled in place rather than replaced.
     */
    private val recommendData: MutableList<ConsultEntity> = mutableListOf()
    private lateinit var vb: ActivityRecommendListBinding
    private lateinit var recommendAdapter: RecommendListAdapter

    /**
     * Page being requested, starting at 1; it is moved before each load and rolled back when a
     * later page fails.
     */
    private var pageNum = 1
    private val pageSize = 10

    private lateinit var vm: DiscoverVM

    override fun bindLayout(): View {
        vb = ActivityRecommendListBinding.inflate(layoutInflater)
        return vb.root
    }

    override fun initViews() {
        vm = ViewModelProvider(this)[DiscoverVM::class.java]
        // Passes this activity to the view model; as a LoadingListener, it maps showLoadingDialog
        // and hideLoadingDialog onto showLoading and hideLoading.
        vm.init(this)
        recommendAdapter = RecommendListAdapter(R.layout.item_recommend_item, recommendData)
        vb.rvList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        vb.rvList.adapter = recommendAdapter
        vb.rvList.addItemDecoration(BottomDecoration(11))

        recommendAdapter.setOnItemClickListener(this)
        vb.refreshLayout.setOnRefreshListener {
            pageNum = 1
            loadData()
        }
        vb.refreshLayout.setOnLoadMoreListener {
            // Incremented before loading, so a failed load-more must undo it in onFail.
            pageNum++
            loadData()
        }
    }

    /**
     * Every start reloads the list from page 1.
     */
    override fun onStart() {
        super.onStart()
        pageNum = 1
        // Clears any no-more-data mark left by an earlier short page, so load-more works again
        // after a restart.
        vb.refreshLayout.setNoMoreData(false)
        loadData()
    }

    private fun loadData() {
        // Captured so the callback knows which page it answered even if pageNum has moved since;
        // e.g. load-more sets pageNum to 3, then onStart resets it to 1, so the page-3 answer
        // finds 3 != 1.
        val page = pageNum
        vm.getConsultList(page, pageSize, object : RequestCallback<List<ConsultEntity>> {
            override fun onSuccess(data: List<ConsultEntity>?) {
                // A page answered after the list restarted from page 1 is dropped.
                if (page != pageNum) return
                data?.let {
                    // Page 1 replaces the whole list; later pages are appended.
                    if (page == 1) {
                        recommendData.clear()
                    }
                    recommendData.addAll(data)
                    // setNewInstance gets the same list object back, and notifyDataSetChanged then
                    // redraws every row.
                    recommendAdapter.setNewInstance(recommendData)
                    recommendAdapter.notifyDataSetChanged()
                    // With pageSize 10, a page of 7 items gives 7 < 10 and marks no more data,
                    // while a full page of 10 keeps load-more open; a null result passes 0 and
                    // also marks no more data.
                    updateRefresh(true, it.size)
                } ?: run {
                    updateRefresh(true, 0)
                }
            }

            override fun onFail(msg: String) {
                // Only a later page that is still current is rolled back; e.g. a load-more for
                // page 3 fails, pageNum returns to 2, and the next load-more asks for 3 again.
                if (page > 1 && page == pageNum) {
                    pageNum--
                }
                updateRefresh(false, 0)
            }

        })
    }

    private fun updateRefresh(isSuccess: Boolean, size: Int) {
        if (isSuccess) {
            // isRefreshing decides which indicator to close, so any load that is not a pull
            // refresh, including the one from onStart, is closed as a load-more.
            if (vb.refreshLayout.isRefreshing) {
                vb.refreshLayout.finishRefresh(
                    100, true,
                    size < pageSize
                )
            } else {
                vb.refreshLayout.finishLoadMore(
                    100,
                    true,
                    size < pageSize
                )
            }
        } else {
            if (vb.refreshLayout.isRefreshing) {
                vb.refreshLayout.finishRefresh(false)
            } else {
                vb.refreshLayout.finishLoadMore(false)
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only taps from RecommendListAdapter are handled; the item at the tapped position
        // supplies the id for the detail screen.
        if (adapter is RecommendListAdapter) {
            val item = adapter.getItem(position)
            RecommendDetailActivity.startActivity(this@RecommendListActivity, item.id)
        }
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun hideLoadingDialog() {
        hideLoading()
    }

    override fun setTitle(): String {
        return "Recommend"
    }
}
