/*
 * Shows the star acquisition rules as HTML content of type 3, fetched again each time the activity
 * starts. initViews creates the view model and makes the text view scroll, and onStart fetches.
 * getIntroData uses vm, so initViews must have run before onStart.
 */
package com.pelvitro.android.tuda.ui.mine.star

import android.text.Html
import android.text.method.ScrollingMovementMethod
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.pelvitro.android.common.activity.BaseTitleBarActivity
import com.pelvitro.android.tuda.databinding.ActivityStarIntroBinding
import com.pelvitro.android.tuda.model.result.ContentTypeResponse
import com.pelvitro.android.tuda.utils.HtmlTagHandler
import com.pelvitro.android.tuda.utils.ImageGetterUtils
import com.pelvitro.android.tuda.utils.StringUtils
import com.pelvitro.android.tuda.viewmodel.listener.LoadingListener
import com.pelvitro.android.tuda.viewmodel.listener.RequestCallback
import com.pelvitro.android.tuda.viewmodel.mine.MineVM

class StarIntroActivity : BaseTitleBarActivity(), LoadingListener {

    private lateinit var vb: ActivityStarIntroBinding
    private lateinit var vm: MineVM

    override fun bindLayout(): View {
        vb = ActivityStarIntroBinding.inflate(layoutInflater)
        return vb.root
    }

    override fun onStart() {
        super.onStart()
        getIntroData()
    }

    private fun getIntroData() {
        // A failed request leaves the text as it was.
        vm.getContentByType(3, object : RequestCallback<ContentTypeResponse> {
            override fun onFail(msg: String) {

            }

            override fun onSuccess(data: ContentTypeResponse?) {
                if (data != null) {
                    // Line breaks are rewritten before HTML parsing. The image getter is given
                    // tvContent, and the tag handler receives tags the parser does not handle
                    // itself.
                    vb.tvContent.text = Html.fromHtml(StringUtils.replaceLineBreak(data.content), Html.FROM_HTML_MODE_COMPACT, ImageGetterUtils.MyImageGetter(this@StarIntroActivity, vb.tvContent), HtmlTagHandler())
                }
            }

        })
    }

    override fun initViews() {
        vm = ViewModelProvider(this)[MineVM::class.java]
        vm.init(this)
        // Lets the long rules text scroll inside the view itself.
        vb.tvContent.movementMethod = ScrollingMovementMethod.getInstance()
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun hideLoadingDialog() {
        hideLoading()
    }

    override fun setTitle(): String {
        return "Star Acquisition Rules"
    }
}
