/*
 * Fetches the content of type 1 from MineVM and shows it as HTML in a scrollable text view. The
 * text view is reached through vb, so bindLayout must inflate vb before initViews or the callback
 * use it. initViews creates the MineVM and passes the activity to it as the loading listener.
 * onStart asks for the content each time the activity becomes visible.
 */
package com.pelvitro.android.tuda.ui.mine.privacy

import android.text.Html
import android.text.method.ScrollingMovementMethod
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.pelvitro.android.common.activity.BaseTitleBarActivity
import com.pelvitro.android.tuda.databinding.ActivitySecurityCenterBinding
import com.pelvitro.android.tuda.model.result.ContentTypeResponse
import com.pelvitro.android.tuda.utils.HtmlTagHandler
import com.pelvitro.android.tuda.utils.ImageGetterUtils
import com.pelvitro.android.tuda.utils.StringUtils
import com.pelvitro.android.tuda.viewmodel.listener.LoadingListener
import com.pelvitro.android.tuda.viewmodel.listener.RequestCallback
import com.pelvitro.android.tuda.viewmodel.mine.MineVM

/**
 * @desc 安全中心 - 展示隐私协议的界面
 *
 */
class SecurityCenterActivity : BaseTitleBarActivity(), LoadingListener {
    override fun setTitle(): String {
        return "Security Center"
    }

    private lateinit var vm: MineVM
    private lateinit var vb: ActivitySecurityCenterBinding

    override fun initViews() {
        vm = ViewModelProvider(this).get(MineVM::class.java)
        vm.init(this)
        // Lets the TextView scroll its own text.
        vb.tvPrivacy.movementMethod = ScrollingMovementMethod.getInstance()
    }

    override fun bindLayout(): View {
        vb = ActivitySecurityCenterBinding.inflate(layoutInflater)
        return vb.root
    }

    override fun onStart() {
        super.onStart()
        // This runs on every onStart, so coming back to the screen requests the content again and
        // redraws it.
        getPrivacyData()
    }

    private fun getPrivacyData() {
        vm.getContentByType(1, object : RequestCallback<ContentTypeResponse> {
            override fun onSuccess(data: ContentTypeResponse?) {
                if (data != null) {
                    // The image getter is given tvPrivacy and the tag handler goes with it into
                    // Html.fromHtml. A null response leaves the text as it was.
                    vb.tvPrivacy.text = Html.fromHtml(StringUtils.replaceLineBreak(data.content),
                            Html.FROM_HTML_MODE_COMPACT, ImageGetterUtils.MyImageGetter(this@SecurityCenterActivity,
                            vb.tvPrivacy), HtmlTagHandler())
                }
            }

            // A failure is ignored, so any text already shown stays.
            override fun onFail(msg: String) {
            }
        })
    }

    /**
     * The LoadingListener calls from the view model go to the base activity's loading UI.
     */
    override fun showLoadingDialog() {
        showLoading()
    }

    override fun hideLoadingDialog() {
        hideLoading()
    }
}
