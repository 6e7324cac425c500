/*
 * Shows goods from MineVM in a two-column grid with pull-to-refresh and load-more, and opens an
 * item's external link when it is tapped. initViews builds the adapter on the shared goodData list
 * and registers the refresh callbacks, and onStart restarts the list from page 1. Every fetch goes
 * through loadData, which records the page it asked for so stale answers are ignored. It then
 * merges results into goodData and lets updateRefresh close whichever spinner is active.
 */
package com.pelvitro.android.tuda.ui.mine.mall

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.pelvitro.android.common.activity.BaseFullScreenActivity
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.common.WatchShopDecoration
import com.pelvitro.android.tuda.databinding.ActivityShopMallBinding
import com.pelvitro.android.tuda.model.result.WatchGoodEntity
import com.pelvitro.android.tuda.viewmodel.listener.LoadingListener
import com.pelvitro.android.tuda.viewmodel.mine.MineVM
import com.zackratos.ultimatebarx.ultimatebarx.navigationBar
import com.zackratos.ultimatebarx.ultimatebarx.statusBar

class ShopMallActivity : BaseFullScreenActivity(), LoadingListener, OnItemClickListener {

    private lateinit var vm: MineVM
    private lateinit var vb: ActivityShopMallBinding
    /**
     * The adapter is built on this same list, and loadData clears it and appends to it in place.
     */
    private var goodData: MutableList<WatchGoodEntity> = ArrayList()
    private lateinit var adapter: ShopListAdapter
    /**
     * Page being requested, starting at 1; load-more raises it before loading, and a failed later
     * page lowers it again.
     */
    private var pageNum = 1
    private val pageSize = 10

    override fun bindLayout(): View {
        vb = ActivityShopMallBinding.inflate(layoutInflater)
        return vb.root
    }

    override fun initViews() {
        setBars()

        vm = ViewModelProvider(this).get(MineVM::class.java)
        vm.init(this)

        adapter = ShopListAdapter(R.layout.item_watch_shop, goodData)
        vb.rvList.layoutManager = GridLayoutManager(this, 2, RecyclerView.VERTICAL, false)
        vb.rvList.adapter = adapter
        vb.rvList.addItemDecoration(WatchShopDecoration())
        adapter.setOnItemClickListener(this)

        vb.refreshLayout.setOnRefreshListener {
            // A pull goes back to the first page, so its result replaces the list instead of
            // extending it.
            pageNum = 1
            loadData()
        }
        vb.refreshLayout.setOnLoadMoreListener {
            // Raised before loading; the failure callback in loadData undoes this if the page
            // fails.
            pageNum++
            loadData()
        }
    }

    /**
     * This runs every time the screen comes back to the front, and reloads the list from page 1.
     */
    override fun onStart() {
        super.onStart()
        pageNum = 1
        // Turns load-more back on, since an earlier short page may have marked the list as
        // complete.
        vb.refreshLayout.setNoMoreData(false)
        loadData()
    }

    private fun loadData(){
        // Captured so each callback knows which page it answers. For example, load-more asks for
        // page 3 and the user then pulls to refresh, so pageNum becomes 1 and the answer for page
        // 3 is discarded.
        val page = pageNum
        vm.getWatchShop(page, pageSize, result@{
            // A page answered after the list restarted from page 1 is dropped.
            if (page != pageNum) return@result
            it?.let {
                // Page 1 replaces the list; later pages are appended to it.
                if (page == 1) goodData.clear()
                goodData.addAll(it)
                adapter.setNewInstance(goodData)
                adapter.notifyDataSetChanged()
                updateRefresh(true, it.size)
            } ?: let {
                // A null result counts as a success with zero items, which marks the list as
                // complete.
                updateRefresh(true, 0)
            }
        }, {
            // Only the current later page is rolled back, so the next load-more asks for that page
            // again; page 1 stays at 1.
            if (page > 1 && page == pageNum) pageNum--
            updateRefresh(false, 0)
        })
    }

    private fun updateRefresh(success: Boolean, size: Int) {
        if (success) {
            // A page shorter than pageSize means there is nothing more to load
            if (vb.refreshLayout.isRefreshing) {
                // With pageSize 10, a 7-item page makes size < pageSize true and marks the list
                // complete, while a full 10-item page leaves loading open.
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

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (adapter) {
            is ShopListAdapter -> {
                val item: WatchGoodEntity = adapter.getItem(position)
                // Items without an external link do nothing when tapped; otherwise the URL opens
                // through ACTION_VIEW in whichever app handles it.
                if (!TextUtils.isEmpty(item.externalLinkUrl)) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.externalLinkUrl)))
                }
            }

        }
    }

    private fun setBars() {
        statusBar {
            setColorRes(R.color.black)
            setFitWindow(true)
            setLight(false)
        }
        navigationBar {
            setFitWindow(false)
            setLight(true)
        }
    }

    /**
     * Both LoadingListener callbacks pass straight through to the base activity's loading
     * indicator.
     */
    override fun showLoadingDialog() {
        showLoading()
    }

    override fun hideLoadingDialog() {
        hideLoading()
    }
}
