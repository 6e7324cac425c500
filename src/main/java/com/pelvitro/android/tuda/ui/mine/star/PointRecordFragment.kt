/*
 * Shows the user's point total and a paged list of point records, driven by pull-to-refresh and
 * load-more on refreshLayout. Each start, refresh or load-more sets pageNum and calls autoFresh,
 * which requests the total and that page. pageNum is shared between the gesture listeners and the
 * request callbacks, so a callback checks it to drop answers for a page the list has moved past.
 * updateRefresh then ends whichever gesture is active.
 */
package com.pelvitro.android.tuda.ui.mine.star

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvitro.android.common.fragment.BaseFragment
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.databinding.FragmentPointRecordBinding
import com.pelvitro.android.tuda.model.result.UserIntegralEntity
import com.pelvitro.android.tuda.model.result.UserIntegralRecordEntity
import com.pelvitro.android.tuda.viewmodel.listener.LoadingListener
import com.pelvitro.android.tuda.viewmodel.listener.RequestCallback
import com.pelvitro.android.tuda.viewmodel.mine.MineVM

class PointRecordFragment : BaseFragment(), LoadingListener {

    private lateinit var vb: FragmentPointRecordBinding
    private lateinit var vm: MineVM
    private lateinit var adapter: StarRecordAdapter

    /**
     * The same list is given to the adapter and changed in place, so appended pages extend what
     * the adapter shows.
     */
    private var data: MutableList<UserIntegralRecordEntity> = mutableListOf()
    /**
     * Page numbers start at 1; refresh resets this to 1, load-more adds one and a failed load-more
     * takes that one back.
     */
    private var pageNum = 1
    private val pageSize = 10

    companion object {

        /**
         * A new fragment on each access, so no host's views or state pass to the next host.
         */
        val instance: PointRecordFragment get() = PointRecordFragment()
    }

    override fun bindingView(): View {
        vb = FragmentPointRecordBinding.inflate(layoutInflater)
        return vb.root
    }

    override fun initViews() {
        vm = ViewModelProvider(this)[MineVM::class.java]
        // Passes this fragment to the view model as its LoadingListener.
        vm.init(this)
        adapter = StarRecordAdapter(R.layout.item_star_record, data)
        vb.rvList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        vb.rvList.adapter = adapter

        // Each listener sets pageNum before calling autoFresh because autoFresh reads the page to
        // request from it.
        vb.refreshLayout.setOnRefreshListener {
            pageNum = 1
            autoFresh()
        }
        vb.refreshLayout.setOnLoadMoreListener {
            pageNum += 1
            autoFresh()
        }
    }

    override fun onStart() {
        super.onStart()
        // Reloads from page 1 each time the fragment starts again.
        pageNum = 1
        // Clears a no-more-data state left by a short last page, so load-more works again after
        // the reload.
        vb.refreshLayout.setNoMoreData(false)
        autoFresh()
    }

    override fun autoFresh() {
        // The total is requested again on every page load, load-more included; a failure leaves
        // the shown total unchanged.
        vm.getUserIntegral(object : RequestCallback<UserIntegralEntity> {
            override fun onFail(msg: String) {

            }

            override fun onSuccess(data: UserIntegralEntity?) {
                if (data != null) {
                    vb.tvTotal.text = data.integralCount.toString()
                }
            }
        })
        // Captured so the callbacks can compare the page they asked for with pageNum when the
        // answer arrives.
        val page = pageNum
        vm.getUserIntegralRecords(page, pageSize, result@{
            // A page answered after the list restarted from page 1 is dropped.
            if (page != pageNum) return@result
            if (it != null) {
                // Page 1 replaces the list and later pages are appended to it.
                if (page == 1) {
                    data.clear()
                }
                data.addAll(it)
                adapter.setNewInstance(data)
                adapter.notifyDataSetChanged()
                // Size of the loaded page decides whether more pages remain
                updateRefresh(true, it.size)
            } else {
                // A null page counts as a successful, empty load, so the layout is told that no
                // more data remains.
                updateRefresh(true, 0)
            }
        }, {
            // A failed request ends the active refresh or load-more as failed.
            // The failed page is requested again on the next load-more.
            if (page > 1 && page == pageNum) {
                pageNum -= 1
            }
            updateRefresh(false, 0)
        })
    }

    /**
     * Ends an active refresh if one is running, else a load-more, after 100 ms on success. On
     * success a page shorter than pageSize marks no more data: 7 of 10 rows ends paging, while a
     * full page of 10 allows another load-more, even if that one returns nothing.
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

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun hideLoadingDialog() {
        hideLoading()
    }
}
