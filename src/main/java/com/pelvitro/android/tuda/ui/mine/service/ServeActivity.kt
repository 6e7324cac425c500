/*
 * A feedback form. It loads three dictionary lists, lets the user pick one entry from each through
 * a popup, then checks the input and submits it. onStart stores the lists in serveListEntity.
 * Tapping a selector opens ServePopup for that list, and the chosen entry is written to purchase,
 * feedType or productType, with its name shown. submit needs all three choices, a problem text and
 * a valid email, and it turns the entries' values into integers for ServeRequest. On success a
 * dialog appears, and its button closes the activity. The codes 1, 2 and 3 tie each selector to
 * its list, field and anchor view.
 */
package com.pelvitro.android.tuda.ui.mine.service

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.pelvitro.android.common.activity.BaseTitleBarActivity
import com.pelvitro.android.common.kotlins.setClickWithTrigger
import com.pelvitro.android.common.kotlins.toast
import com.pelvitro.android.tuda.callback.OneBtnCallback
import com.pelvitro.android.tuda.databinding.ActivityServeBinding
import com.pelvitro.android.tuda.dialog.ServeTipDialog
import com.pelvitro.android.tuda.model.request.ServeRequest
import com.pelvitro.android.tuda.model.result.DictEntity
import com.pelvitro.android.tuda.model.result.ServeListEntity
import com.pelvitro.android.tuda.popup.ServePopup
import com.pelvitro.android.tuda.utils.StringUtils
import com.pelvitro.android.tuda.viewmodel.listener.LoadingListener
import com.pelvitro.android.tuda.viewmodel.mine.MineVM

/**
 * @desc 意见反馈
 *
 */
class ServeActivity : BaseTitleBarActivity(), LoadingListener {
    override fun setTitle(): String {
        return "Help Center"
    }

    private lateinit var vb: ActivityServeBinding
    private lateinit var vm: MineVM
    /**
     * This stays null until queryServeList succeeds. While it is null the three selectors do
     * nothing.
     */
    private var serveListEntity: ServeListEntity? = null
    /**
     * A null value means nothing has been chosen yet. submit rejects the form until purchase,
     * feedType and productType are all set.
     */
    var purchase: DictEntity? = null
    var feedType: DictEntity? = null
    var productType: DictEntity? = null
    override fun onStart() {
        super.onStart()
        getList()
    }

    private fun getList() {
        // The failure lambda is empty, so a failed request leaves the earlier list, or null, in
        // place.
        vm.queryServeList( { serveListEntity = it }, {})
    }

    override fun bindLayout(): View {
        vb = ActivityServeBinding.inflate(layoutInflater)
        return vb.root
    }

    override fun initViews() {
        vm = ViewModelProvider(this).get(MineVM::class.java)
        vm.init(this)
        vb.btnSubmit.setClickWithTrigger {
            submit()
        }
        vb.tvPurchase.setClickWithTrigger {
            // The copy into a local value lets the null check smart-cast the mutable property.
            val serveListEntity = serveListEntity
            if (serveListEntity != null) {
                val purchaseMethodList = serveListEntity.purchaseMethodList
                // An empty list opens no popup.
                if (purchaseMethodList.isNotEmpty()) {
                    showServePopup(1, purchaseMethodList)
                }
            }
        }
        vb.tvFeedbackType.setClickWithTrigger {
            val serveListEntity = serveListEntity
            if (serveListEntity != null) {
                val feedbackTypeList = serveListEntity.feedbackTypeList
                if (feedbackTypeList.isNotEmpty()) {
                    showServePopup(2, feedbackTypeList)
                }
            }
        }
        vb.tvProductType.setClickWithTrigger {
            val serveListEntity = serveListEntity
            if (serveListEntity != null) {
                val feedbackProductTypeList = serveListEntity.feedbackProductTypeList
                if (feedbackProductTypeList.isNotEmpty()) {
                    showServePopup(3, feedbackProductTypeList)
                }
            }
        }
    }

    /**
     * The checks run in the order shown. The first one that fails shows its toast and returns
     * without sending anything.
     */
    private fun submit() {
        val purchase = purchase
        if (purchase == null) {
            toast("Please choose Purchase method")
            return
        }
        val feedType = feedType
        if (feedType == null) {
            toast("Please choose Feedback type")
            return
        }
        val productType = productType
        if (productType == null) {
            toast("Please choose Product type")
            return
        }
        // The text is trimmed, so input made only of whitespace counts as empty.
        val problem = vb.etProblem.text.toString().trim()
        if (TextUtils.isEmpty(problem)) {
            toast("Please input Problem description")
            return
        }
        val email = vb.etEmail.text.toString().trim()
        if (!StringUtils.isEmailValid(email)) {
            toast("Please input valid email")
            return
        }
        // Each dictDataValue must be an integer string, for example "2" becomes 2, or parseInt
        // throws. The arguments go in this order: email, feedback type, product type, problem,
        // purchase method.
        vm.insertServe(ServeRequest(email, Integer.parseInt(feedType.dictDataValue),
                Integer.parseInt(productType.dictDataValue), problem, Integer.parseInt(purchase.dictDataValue)), {
            // The failure lambda is empty, so the form and its entries stay as they are.
            showServeTipDialog()
        }, {

        })
    }

    private fun showServeTipDialog() {
        val serveTipDialog = ServeTipDialog(this)
        serveTipDialog.addCallback(object : OneBtnCallback {
            override fun onClickBtn() {
                // The activity closes only when the dialog's button is tapped.
                finish()
            }
        })
        serveTipDialog.show()
    }

    /**
     * Type 1 means purchase method and type 2 means feedback type. Any other type selects the
     * product-type field and anchor, but onChoose stores a value only for 3. The callers pass only
     * 1, 2 or 3.
     */
    private fun showServePopup(type: Int, purchaseMethodList: List<DictEntity>) {
        // The popup gets the current selection for this type along with the list.
        val servePopup = ServePopup(this, when (type) {
            1 -> purchase
            2 -> feedType
            else -> productType
        }, purchaseMethodList)
        servePopup.addCallback(object : ServePopup.OnServeChooseCallback {
            override fun onChoose(value: DictEntity) {
                when (type) {
                    1 -> {
                        purchase = value
                        vb.tvPurchase.text = value.dictDataName
                    }
                    2 -> {
                        feedType = value
                        vb.tvFeedbackType.text = value.dictDataName
                    }
                    3 -> {
                        productType = value
                        vb.tvProductType.text = value.dictDataName
                    }
                }
            }
        })
        // The popup is anchored to the text view that was tapped.
        servePopup.showPopupWindow(when (type) {
            1 -> {
                vb.tvPurchase
            }
            2 -> {
                vb.tvFeedbackType
            }
            else -> {
                vb.tvProductType
            }
        })
    }

    /**
     * The LoadingListener calls are forwarded to the base activity's loading UI.
     */
    override fun showLoadingDialog() {
        showLoading()
    }

    override fun hideLoadingDialog() {
        hideLoading()
    }
}
