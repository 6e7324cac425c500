/*
 * Shows the user's point total in a header and a paged list of welfare activities below it.
 * Pull-to-refresh resets pageNum to 1 and load-more raises it, and both then call autoFresh.
 * autoFresh asks MineVM for the total and for that page, replacing the list on page 1 and
 * appending on later pages. updateRefresh then closes whichever indicator is running and marks the
 * end of data once a page comes back short. Tapping a row opens the detail screen for that item's
 * id, and vb and vm must be set in bindingView and initViews before onStart calls autoFresh.
 */
package com.pelvitro.android.tuda.ui.mine.star

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.pelvitro.android.common.fragment.BaseFragment
import com.pelvitro.android.tuda.R
import com.pelvitro.android.tuda.common.PointMallDecoration
import com.pelvitro.android.tuda.databinding.FragmentPointMallBinding
import com.pelvitro.android.tuda.model.result.UserIntegralEntity
import com.pelvitro.android.tuda.model.result.WelfareEntity
import com.pelvitro.android.tuda.viewmodel.listener.LoadingListener
import com.pelvitro.android.tuda.viewmodel.listener.RequestCallback
import com.pelvitro.android.tuda.viewmodel.mine.MineVM

class PointMallFragment : BaseFragment(), OnItemClickListener, LoadingListener {
    private lateinit var adapter: PointMallAdapter
    /**
     * The adapter is given this same list instance, and it is cleared only when page 1 answers.
     */
    private val data = mutableListOf<WelfareEntity>()

    private lateinit var vb:FragmentPointMallBinding
    private lateinit var vm: MineVM
    /**
     * This is the 1-based number of the page last requested, and the callbacks compare against it.
     */
    private var pageNum = 1
    private val pageSize = 10
    override fun bindingView(): View {
        vb = FragmentPointMallBinding.inflate(layoutInflater)
        return vb.root
    }

    override fun initViews() {
        vm= ViewModelProvider(this).get(MineVM::class.java)
        vm.init(this)
        adapter = PointMallAdapter(R.layout.item_point_mall, data)
        vb.mRvList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        vb.mRvList.adapter = adapter
        vb.mRvList.addItemDecoration(PointMallDecoration())
        adapter.setOnItemClickListener(this)

        vb.refreshLayout.setOnRefreshListener {
            pageNum = 1
            autoFresh()
        }
        vb.refreshLayout.setOnLoadMoreListener {
            // It is raised before the request, and a failed answer lowers it again.
            pageNum++
            autoFresh()
        }

    }

    override fun onStart() {
        super.onStart()
        // Reloads from page 1 each time the fragment starts again, such as on return from the
        // detail screen.
        pageNum = 1
        vb.refreshLayout.setNoMoreData(false)
        autoFresh()
    }

    override fun autoFresh() {
       vm.getUserIntegral(object : RequestCallback<UserIntegralEntity>{
           override fun onSuccess(data: UserIntegralEntity?) {
               if(data != null){
                   vb.header.tvTotal.text= data.integralCount.toString()
               }
           }

           override fun onFail(msg: String) {

           }
       })

        // Each callback keeps the page it asked for. If load-more asks for page 3 and a refresh
        // then sets pageNum to 1, page 3's late answer sees 3 != 1 and is dropped.
        val page = pageNum
        vm.getWelfareList(page,pageSize,result@{
            // A page answered after the list restarted from page 1 is dropped.
            if(page != pageNum) return@result
            if(it != null){
                if(page == 1){
                    data.clear()
                }
                data.addAll(it)
                adapter.setNewInstance(data)
                adapter.notifyDataSetChanged()
                // With pageSize 10, a page of 7 items sets no-more-data, while exactly 10 items
                // leaves load-more open.
                updateRefresh(true,it.size)
            } else updateRefresh(true,0)
        },{
            // A failed later page is requested again on the next load-more.
            if(page > 1 && page == pageNum) pageNum--
            updateRefresh(false,0)
        })
    }

    /**
     * 更新刷新加载状态
     */
    private fun updateRefresh(success:Boolean,size:Int){
        if(success){
            // Whichever indicator is running decides whether the refresh or the load-more finish
            // call closes it.
            if(vb.refreshLayout.isRefreshing){
                vb.refreshLayout.finishRefresh(100,true,size < pageSize)
            }else{
                vb.refreshLayout.finishLoadMore(100,true,size < pageSize)
            }
        }else{
            if(vb.refreshLayout.isRefreshing){
                vb.refreshLayout.finishRefresh(false)
            }else{
                vb.refreshLayout.finishLoadMore(false)
            }
        }

    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (adapter is PointMallAdapter) {
            val item = adapter.getItem(position)
            PointProjectDetailActivity.startDetail(requireContext(),item.id)
        }
    }

    override fun showLoadingDialog() {
       showLoading()
    }

    override fun hideLoadingDialog() {
       hideLoading()
    }

    companion object{
        /**
         * A new fragment on each access, so no host's views or state pass to the next host.
         */
        val instance get() = PointMallFragment()
    }
}
